/*
 * Runs when a code 4 dialog is confirmed, and calls login() on the handler's page.
 */
package com.draneza.yntour.core;

/**
 * 由页面管理的弹出对话框，并且确认后重到登录页面的Runnable。
 */
final class ActivityRefreshRunnable implements Runnable
{
	final ActivityHandler parent;

	ActivityRefreshRunnable(ActivityHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		parent.activity.login();
	}
}
