/*
 * On success, turns on auto login in the app, then shows a confirm dialog saying the shipping
 * details were completed; confirming finishes the activity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.popup.DialogHelper;

final class OrderIntegralSuccessRunnable implements Runnable
{
    /** OrderIntegralSuccessRunnable 的持有者 */
    final OrderIntegralInfoCallback owner;

    OrderIntegralSuccessRunnable(final OrderIntegralInfoCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        ((YnBocApp)owner.activity.getApplication()).setAutoLogin(true);
        
        // The flag is set before the dialog, so it holds even if the dialog is never confirmed.
        DialogHelper.showConfirmDialog("完善发货信息成功", new OrderIntegralSuccessFinishRunnable(this));
    }
}
