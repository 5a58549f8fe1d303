package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

/**
 * Card selection step before SMS verification; the phone and order number are fixed at construction.
 */
final class BuyIntegralConfirmCardCallback implements CardNoCallback
{
    /** BuyIntegralConfirmCardCallback 的宿主 */
    final BuyIntegralConfirmActivity activity;

    /** 手机号 */
    private final String             phone;

    /** 订单号 */
    private final String             orderNo;

    BuyIntegralConfirmCardCallback(final BuyIntegralConfirmActivity activity, final String phone, final String orderNo)
    {
        this.activity = activity;
        this.phone = phone;
        this.orderNo = orderNo;
    }

    @Override
    public final void onCardNoSelected(String cardNo)
    {
        // Stores the card first, so it is already set when the SMS code request is made.
        activity.cardNo = cardNo;

        activity.sendSmsCode(phone, orderNo);
    }
}
