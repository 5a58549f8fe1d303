/*
 * Runnable that finishes the held business activity when run, so closing it can be handed to
 * anything that runs Runnables.
 */
package com.draneza.yntour.act;

final class FinishBusinessActivityTask implements Runnable {
final BusinessActivityInfoActivity activity;
FinishBusinessActivityTask(BusinessActivityInfoActivity activity) {
    this.activity = activity;
}
@Override
public final void run() {
	activity.finish();
}
}
