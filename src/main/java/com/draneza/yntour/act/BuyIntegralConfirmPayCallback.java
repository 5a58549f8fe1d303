/*
 * After a card is chosen, stores it on BuyIntegralConfirmActivity and sends the APP016 payment
 * request with the integral order number, the card, the SMS code given at construction and the
 * order's amount.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

import java.util.HashMap;
import java.util.Map;

final class BuyIntegralConfirmPayCallback implements CardNoCallback
{
    /** BuyIntegralConfirmPayCallback 的宿主 */
    final BuyIntegralConfirmActivity activity;

    /** 验证码 */
    private final String             smsCode;

    BuyIntegralConfirmPayCallback(final BuyIntegralConfirmActivity activity, final String smsCode)
    {
        this.activity = activity;
        this.smsCode = smsCode;
    }

    @Override
    public final void onCardNoSelected(String cardNo)
    {
        activity.cardNo = cardNo;

        // Each parameter is a string taken from the integral order, the chosen card or the stored
        // SMS code.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("jf_orderno", activity.integral.getJf_orderno());
        params.put("pay_cardno", cardNo);
        params.put("dxyzm", smsCode);
        // The amount is the integral order's total, not user input; integral must be set before
        // this runs.
        params.put("jf_payamt", activity.integral.getJf_payamt());

        // Unlike the APP005 and APP014 requests, this one passes null instead of a type token and
        // adds 10122 as a final argument.
        activity.request("APP016", params, null, "03", true, 10122);
    }
}
