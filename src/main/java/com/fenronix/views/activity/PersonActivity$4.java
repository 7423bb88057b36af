package com.fenronix.views.activity;

import android.content.Intent;
import android.view.View;

import com.fenronix.views.adapter.OnItemClickListener;

import java.io.Serializable;

class PersonActivity$4 implements OnItemClickListener
{
	final PersonActivity activity;

	PersonActivity$4(PersonActivity paramPersonActivity)
	{
		this.activity = paramPersonActivity;
	}

	@Override
	public void onItemClick(View v, int position)
	{
		Intent intent = new Intent(this.activity,
				SkillDetailsActivity.class);
		// The extra named product_id carries the whole Product, so the receiver must read it as
		// Serializable. position must index products.
		intent.putExtra("product_id", 
				(Serializable) this.activity.products.get(
				position));
		this.activity.startActivityForResult(intent, 1);
	}
}
