/*
 * Image-loader callback given to the banner switcher. Each action hides IndexFragment's loading
 * layout and shows the switcher.
 */
package com.draneza.yntour.map;

import android.view.View;

import com.draneza.yntour.callback.ActionCallback;

final class LoadFinishListener implements ActionCallback
{
	final IndexFragment	fragment;

	LoadFinishListener(IndexFragment indexFragment)
	{
		this.fragment = indexFragment;
	}

	@Override
	public void onAction()
	{
		fragment.loadLayout.setVisibility(View.GONE);
		fragment.switcher.setVisibility(View.VISIBLE);
	}
}
