/*
 * Shows a confirm dialog saying the shipping details could not be completed; closing it runs
 * OrderIntegralFailDismissRunnable, which does nothing.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.popup.DialogHelper;

final class OrderIntegralFailRunnable implements Runnable
{
    /** OrderIntegralFailRunnable 的持有者 */
    final OrderIntegralInfoCallback owner;

    OrderIntegralFailRunnable(final OrderIntegralInfoCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        DialogHelper.showConfirmDialog("完善发货信息失败", new OrderIntegralFailDismissRunnable(this));
    }
}
