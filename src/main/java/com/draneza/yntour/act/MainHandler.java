package com.draneza.yntour.act;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	final MainActivity activity;
	MainHandler(MainActivity a) {
		activity = a;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message clears the first back press, whatever its what value.
		activity.backPressed = false;
	}
}
