/*
 * Confirm action for code 7 dialogs; it finishes the page that owns the handler.
 */
package com.draneza.yntour.core;

/**
 * 由页面管理的弹出对话框，并且确认关闭页面的Runnable。
 */
final class FinishRunnable implements Runnable
{
	final ActivityHandler parent;

	FinishRunnable(ActivityHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		parent.activity.finish();
	}
}
