package com.fenronix.views.activity;

import android.support.v4.view.ViewPager;

class PhotoPerviewActivity$1 implements ViewPager.OnPageChangeListener
{
	final PhotoPerviewActivity activity;

	PhotoPerviewActivity$1(PhotoPerviewActivity paramPhotoPerviewActivity)
	{
		this.activity = paramPhotoPerviewActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{
	}

	/**
	 * Only this callback has an effect: it stores the position passed in as currentIndex.
	 */
	@Override
	public void onPageSelected(int position)
	{
		this.activity.currentIndex = position;
	}
}
