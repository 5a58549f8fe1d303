package com.draneza.gopushlibrary.service.impl;

import android.util.Log;

final class ReconnectThread extends Thread {

	final GoPushCli client;

	ReconnectThread(GoPushCli cli) {
		super();
		client = cli;
	}

	@Override
	public final void run() {
		try {
			// Checked again on this thread, under the client's lock, so a connect finished or
			// running meanwhile is not repeated.
			synchronized (client) {
				if (client.state == client.stateIdle) {
					Log.i("GoPush", "正在重新连接...");
					client.connect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
