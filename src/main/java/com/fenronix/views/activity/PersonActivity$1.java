package com.fenronix.views.activity;

import android.view.View;

class PersonActivity$1 implements View.OnClickListener
{
	final PersonActivity activity;

	PersonActivity$1(PersonActivity paramPersonActivity)
	{
		this.activity = paramPersonActivity;
	}

	@Override
	public void onClick(View v)
	{
		// Tapping the back image closes the profile screen.
		this.activity.finish();
	}
}
