/*
 * Runnable that shows a message dialog saying the user's card list could not be obtained; the
 * parent reference it stores is not read in run.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.popup.DialogHelper;

final class CardListEmptyNotice implements Runnable {

    final CardListFailedRunnable parent;


    CardListEmptyNotice(CardListFailedRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogHelper.showMessageDialog("未获取到用户卡列表信息");
    }
}
