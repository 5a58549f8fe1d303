/*
 * Runnable that closes the held FeedbackActivity by calling finish when run.
 */
package com.draneza.yntour.act;

final class FeedbackFinishRunnable implements Runnable {
	final FeedbackActivity activity;
	FeedbackFinishRunnable(FeedbackActivity act) {
		activity = act;
	}
	@Override
	public final void run() {
		activity.finish();
	}
}
