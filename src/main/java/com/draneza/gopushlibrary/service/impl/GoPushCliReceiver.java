/*
 * Turns broadcasts into client actions: connectivity changes tell the listener whether the network
 * is up (1) or down (0) and reconnect an idle client, heartbeat broadcasts write "h" to the
 * client's writer, and start and stop broadcasts only log. It reads and changes no state of its
 * own beyond a change counter and a network flag.
 */
package com.draneza.gopushlibrary.service.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.draneza.gopushlibrary.util.SocketIo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;

/** 广播接收器 */
public class GoPushCliReceiver extends BroadcastReceiver {
	/**
	 * Counts connectivity broadcasts, so the first (delivered on registering) can be told apart.
	 */
	int changeCount = 0;
	/**
	 * Set from EXTRA_NO_CONNECTIVITY on each connectivity broadcast; a missing extra counts as
	 * network up.
	 */
	boolean networkDown;
	final GoPushCli client;

	public GoPushCliReceiver(GoPushCli cli) {
		super();
		client = cli;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {

				if (intent.getBooleanExtra(
						ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
					networkDown = true;
				} else {
					networkDown = false;
				}

			}
			if (networkDown) {
				Log.i("GoPush", "网络断开");
				client.listener.onNetWotkChange(0);
			} else {
				// With count 0 nothing is reported, so registering causes no reconnect; from count
				// 1 on, a network-up broadcast reports 1 and reconnects only if the client is
				// idle.
				if (changeCount != 0) {
					client.listener.onNetWotkChange(1);
					if (client.state == client.stateIdle) {
						client.reconnect();
					}
				}
			}
			// Counted whether the network is up or down.
			changeCount++;
		} else if (client.startAction.equals(action)) {
			Log.i("GoPush", "Start heart");
		} else if (GoPushCli.heartbeatAction.equals(action)) {
			// 发送心跳
			try {
				SocketIo.write(client.writer,"h");
				Log.i("GoPush", "心跳包'h'");
			} catch (IOException e) {
				Log.i("GoPush", "心跳异常...");
				client.listener.onError(e, e.getMessage());
				// Only socket-level failures lead to a reconnect, and only when close has already
				// set the client idle; a NullPointerException or any other exception is just
				// reported.
				if (e instanceof ConnectException
						|| e instanceof SocketException) {
					// 网络断开时重连
					Log.i("GoPush", "心跳异常，准备重连！");
					if (client.state == client.stateIdle) {
						client.reconnect();
					}
				}
			} catch (NullPointerException noPointExcept){
				Log.i("GoPush", "心跳异常..." + noPointExcept.getMessage());
				client.listener.onError(noPointExcept, noPointExcept.getMessage());
			}catch(Exception e) {
				Log.i("GoPush", "心跳异常..." + e.getMessage());
				client.listener.onError(e, e.getMessage());
			}
		}  else if (client.stopAction.equals(action)) {
			Log.i("GoPush", "Stop heart");
		}
	}
}
