/*
 * Runnable that closes the held ActInfoActivity by calling its finish method when run.
 */
package com.draneza.yntour.act;

final class ActInfoFinishRunnable implements Runnable {
	final ActInfoActivity activity;
	ActInfoFinishRunnable(ActInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.finish();
	}
}
