/*
 * Asks the host activity for an SMS code using the phone it was given and the integral order
 * number read when it runs.
 */
package com.draneza.yntour.act;

final class BuyIntegralConfirmOrderRunnable implements Runnable
{
    /** BuyIntegralConfirmOrderRunnable 的持有者 */
    final BuyIntegralConfirmMessageRunnable owner;

    /** 手机号 */
    private final String                    phone;

    BuyIntegralConfirmOrderRunnable(final BuyIntegralConfirmMessageRunnable owner, final String phone)
    {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public final void run()
    {
        // The activity's integral must be set before this runs.
        owner.activity.requestSmsCode(phone, owner.activity.integral.getJf_orderno());
    }
}
