package com.draneza.yntour.core;

import android.os.Message;

final class StackFinishRunnable implements Runnable {
	final ActivityHandler parent;
	/**
	 * 消息的对象
	 */
	private final Message message;

	StackFinishRunnable(ActivityHandler parent, Message message) {
		this.parent = parent;
		// A copy: the looper recycles the handled message before the dialog is answered.
		this.message = Message.obtain(message);
	}

	@Override
	public final void run() {
		if (BaseActivity.activities.size() >= 2) {
			if (message.arg1 != 1001) {
				parent.activity.finish();
			}
		}
	}
}
