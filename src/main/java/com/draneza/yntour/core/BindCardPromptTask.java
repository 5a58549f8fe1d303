/*
 * Shows the dialog saying that no payment card is bound; its bind button runs BindCardConfirmTask,
 * and its decline button has no action attached.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.popup.DialogHelper;

final class BindCardPromptTask implements Runnable {
    final CardListRequestCallback outer;

    BindCardPromptTask(CardListRequestCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        DialogHelper.showOperationDialog("您尚未绑定支付卡", "绑定", new BindCardConfirmTask(this), "不绑定", null);
    }
}
