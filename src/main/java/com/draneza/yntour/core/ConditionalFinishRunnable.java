/*
 * Confirm action for code 1 dialogs. It finishes the handler's page only when
 * BaseActivity.activities holds at least two pages, the code is not 1001, and
 * shouldHandleCode(code) returns true.
 */
package com.draneza.yntour.core;

import android.os.Message;

final class ConditionalFinishRunnable implements Runnable
{
	final ActivityHandler parent;
	private final Message message;
	private final int arg;

	ConditionalFinishRunnable(ActivityHandler parent, Message message, int arg)
	{
		this.parent = parent;
		this.message = message;
		this.arg = arg;
	}

	@Override
	public final void run()
	{
		if (BaseActivity.activities.size() >= 2) {
			if (arg != 1001) {
				if (parent.activity.shouldHandleCode(arg)) {
					parent.activity.finish();
				}
			}
		}
	}
}
