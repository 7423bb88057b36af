package com.fenronix.views.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.fenronix.util.BitmapUtil;

class PersonActivity$3 implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
	final PersonActivity activity;

	PersonActivity$3(PersonActivity paramPersonActivity)
	{
		this.activity = paramPersonActivity;
	}

	@Override
	public void onLoadingStarted(String s, View view)
	{
	}

	@Override
	public void onLoadingFailed(String s, View view,
			FailReason failReason)
	{
	}

	/**
	 * Only this callback, which receives the Bitmap, acts. The others are empty, so a failed
	 * avatar load leaves imgCover unchanged.
	 */
	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap)
	{
		this.activity.imgCover.setImageBitmap(BitmapUtil.createCoverBitmap(
				this.activity, bitmap));
	}

	@Override
	public void onLoadingCancelled(String s, View view)
	{
	}
}
