/*
 * Posted to the UI thread when a card-number response parses to null; it shows a toast saying
 * payment failed because the card number could not be obtained.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.popup.DialogHelper;

final class CardFetchFailedTask implements Runnable {
    final CardNoRequestCallback outer;

    CardFetchFailedTask(CardNoRequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        DialogHelper.showToast("支付失败(获取卡号异常)");
    }
}
