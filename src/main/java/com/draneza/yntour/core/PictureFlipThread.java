/*
 * Repeatedly, until stopped, waits five seconds after a recorded page change and then sends empty
 * message 5 to the activity's handler.
 */
package com.draneza.yntour.core;

final class PictureFlipThread extends StoppableThread {

	final BaseActivity activity;

	PictureFlipThread(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		for (;;) {
			if (isStopped()) {
				return;
			}
			if (activity.lastPageChangeTime == 0L) {
				continue;
			}
			long time;
			try {
				// 10*500L is 5000 ms; an exception just ends the wait early.
				sleep(10*500L);
			} catch (Exception e) {
			}
			// The time is read again after sleeping, so a change cleared to 0 in the meantime
			// sends nothing.
			time = activity.lastPageChangeTime;
			if (time == 0L) {
				continue;
			}
			activity.lastPageChangeTime = time;
			activity.handler.sendEmptyMessage(5);
		}
	}
}
