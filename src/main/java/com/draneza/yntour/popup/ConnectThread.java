/*
 * Worker thread that calls connect on the manager's client, so PushManager.connect returns without
 * waiting on the network.
 */
package com.draneza.yntour.popup;

final class ConnectThread extends Thread {
	final PushManager manager;

	ConnectThread(PushManager pushManager) {
		this.manager = pushManager;
	}

	@Override
	public final void run() {
		this.manager.client.connect();
	}
}
