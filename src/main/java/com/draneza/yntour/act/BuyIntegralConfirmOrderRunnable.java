package com.draneza.yntour.act;

final class BuyIntegralConfirmOrderRunnable implements Runnable
{
    /** BuyIntegralConfirmOrderRunnable 的持有者 */
    final BuyIntegralConfirmMessageRunnable owner;

    /** 消息 */
    private final String                    message;

    BuyIntegralConfirmOrderRunnable(final BuyIntegralConfirmMessageRunnable owner, final String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run()
    {
        // Reads the order number at run time, so integral must already be set when this executes.
        owner.activity.requestSmsCode(message, owner.activity.integral.getJf_orderno());
    }
}
