/*
 * Background thread that loads one page of messages through MessageDao, then notifies the
 * activity's uiHandler so the page can be shown.
 */
package com.draneza.yntour.act;

import android.os.Message;

import com.draneza.yntour.db.MessageDao;

final class MessageLoadThread extends Thread {
	private final int pageNo;
	final MessageCenterActivity activity;
	MessageLoadThread(MessageCenterActivity act, int pageNo) {
		activity = act;
		this.pageNo = pageNo;
	}
	@Override
	public final void run() {
		// The page is stored before the message is sent, so when the handler's case 1 calls
		// showMessages, the new page is already in place.
		activity.messagePage = MessageDao.getMessages(pageNo);
		Message msg = activity.uiHandler.obtainMessage();
		msg.what = 1;
		activity.uiHandler.sendMessage(msg);
	}
}
