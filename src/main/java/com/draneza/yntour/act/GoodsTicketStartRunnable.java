/*
 * Starts the Intent left in pendingIntent by GoodsTicketIntentRunnable, if one is waiting.
 */
package com.draneza.yntour.act;

final class GoodsTicketStartRunnable implements Runnable {
	final GoodsTicketActivity activity;
	GoodsTicketStartRunnable(GoodsTicketActivity act) {
		activity = act;
	}
	@Override
	public final void run() {
		if (activity.pendingIntent != null) {
			activity.startActivity(activity.pendingIntent);
			// Clearing the field makes each prepared Intent start at most once; a second run does
			// nothing until a new one is stored.
			activity.pendingIntent = null;
		}
	}
}
