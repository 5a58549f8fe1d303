/*
 * Handler for the message center screen that turns a what value of 1 into a call to showMessages
 * on the handler's thread.
 */
package com.draneza.yntour.act;

import android.os.Handler;
import android.os.Message;

final class MessageCenterHandler extends Handler {
	final MessageCenterActivity activity;
	MessageCenterHandler(MessageCenterActivity a) {
		activity = a;
	}
	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
        // MessageLoadThread sends 1 after filling messagePage; any other what value is passed on
        // without effect here.
        case 1:
        	activity.showMessages();
            break;
        }
        super.handleMessage(msg);
    }
}
