package com.draneza.yntour.core;

import com.draneza.yntour.popup.DialogHelper;

final class CardNoErrorTask implements Runnable {
    final CardNoRequestCallback outer;

    CardNoErrorTask(CardNoRequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Shown when the card number request fails; the card callback is not called.
        DialogHelper.showToast("支付失败(获取卡号异常)");
    }
}
