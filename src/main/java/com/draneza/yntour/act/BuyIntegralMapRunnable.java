/*
 * Moves an exchange request onto the UI thread: run posts a BuyIntegralMapUiRunnable carrying the
 * same parameter map, which calls submitExchange there.
 */
package com.draneza.yntour.act;

import java.util.Map;

final class BuyIntegralMapRunnable implements Runnable
{
    /** BuyIntegralMapRunnable 的宿主Activity */
    final BuyIntegralActivity activity;

    /** 服务请求参数 */
    private final Map          params;

    BuyIntegralMapRunnable(final BuyIntegralActivity activity, final Map params)
    {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void run()
    {
        activity.runOnUiThread(new BuyIntegralMapUiRunnable(this, params));
    }
}
