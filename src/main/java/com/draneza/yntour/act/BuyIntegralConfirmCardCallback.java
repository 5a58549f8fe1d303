package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

/**
 * Card selection step before SMS verification; both order numbers are fixed at construction.
 */
final class BuyIntegralConfirmCardCallback implements CardNoCallback
{
    /** BuyIntegralConfirmCardCallback 的宿主 */
    final BuyIntegralConfirmActivity activity;

    /** 订单号 */
    private final String             orderNo;

    /** 订单号 */
    private final String             payOrderNo;

    BuyIntegralConfirmCardCallback(final BuyIntegralConfirmActivity activity, final String orderNo, final String payOrderNo)
    {
        this.activity = activity;
        this.orderNo = orderNo;
        this.payOrderNo = payOrderNo;
    }

    @Override
    public final void onCardNoSelected(String cardNo)
    {
        // Stores the card first, so it is already set when the SMS code request is made.
        activity.cardNo = cardNo;

        activity.sendSmsCode(orderNo, payOrderNo);
    }
}
