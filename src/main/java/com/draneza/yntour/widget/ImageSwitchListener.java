package com.draneza.yntour.widget;

/**
 * 图片切换监听
 */
public interface ImageSwitchListener {
	/**
	 * Called by ImageSwitcherWidget with the index of the picture just shown.
	 */
	void onPageChanged(int index);
}
