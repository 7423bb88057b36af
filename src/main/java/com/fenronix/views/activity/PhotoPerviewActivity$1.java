package com.fenronix.views.activity;

import android.support.v4.view.dr;

class PhotoPerviewActivity$1 implements dr
{
	final PhotoPerviewActivity activity;

	PhotoPerviewActivity$1(PhotoPerviewActivity paramPhotoPerviewActivity)
	{
		this.activity = paramPhotoPerviewActivity;
	}

	@Override
	public void a(int state)
	{
	}

	@Override
	public void a(int position, float positionOffset,
			int positionOffsetPixels)
	{
	}

	/**
	 * Only this callback has an effect: it stores the position passed in as currentIndex.
	 */
	@Override
	public void b(int position)
	{
		this.activity.currentIndex = position;
	}
}
