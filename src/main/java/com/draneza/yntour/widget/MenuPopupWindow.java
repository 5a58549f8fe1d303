package com.draneza.yntour.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉菜单: a focusable popup that closes on an outside touch.
 */
public class MenuPopupWindow extends PopupWindow {

	public MenuPopupWindow(View content, int width) {
		super(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setOutsideTouchable(true);
	}

	public void setBackground(Drawable background) {
		setBackgroundDrawable(background);
	}

	/** Shows the menu below anchor, right edges aligned. */
	public void show(View anchor) {
		showAsDropDown(anchor, anchor.getWidth() - getWidth(), 0);
	}
}
