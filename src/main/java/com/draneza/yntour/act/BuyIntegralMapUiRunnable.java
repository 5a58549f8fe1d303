/*
 * Second half of the BuyIntegralMapRunnable hand-off: when run, it calls submitExchange on the
 * owner's activity with the map it was built with.
 */
package com.draneza.yntour.act;

import java.util.Map;

/**
 * <p>
 * 在UI线程中用参数发起积分请求
 * 
 */
final class BuyIntegralMapUiRunnable implements Runnable
{
    /** BuyIntegralMapUiRunnable 的持有对象 */
    final BuyIntegralMapRunnable owner;

    /** 服务请求参数 */
    private final Map            params;

    BuyIntegralMapUiRunnable(final BuyIntegralMapRunnable owner, final Map params)
    {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run()
    {
        owner.activity.submitExchange(params);
    }
}
