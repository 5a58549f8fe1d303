/*
 * Shows a message dialog saying the card list failed to load; BuyCardLoadRunnable posts it to the
 * UI thread and is kept as owner.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.popup.DialogHelper;

final class BuyCardLoadFailRunnable implements Runnable
{
    /** BuyCardLoadFailRunnable 的持有对象 */
    final BuyCardLoadRunnable owner;

    BuyCardLoadFailRunnable(final BuyCardLoadRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        DialogHelper.showMessageDialog("卡列表加载失败!");
    }
}
