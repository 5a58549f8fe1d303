/*
 * When a card is chosen, sends the APP014 request with that card number through
 * CardIntegralActivity, using a CardIntegralPageData type token so the reply can be parsed into
 * that model.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class CardIntegralCallback implements CardNoCallback
{
    /** CardIntegralCallback 的宿主Activity */
    final CardIntegralActivity activity;

    CardIntegralCallback(final CardIntegralActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCardNoSelected(String cardNo)
    {
        // 获取Page数据类型
        final Type type = new CardIntegralPageType(this).getType();

        // 请求参数
        Map<String, Object> params = new HashMap<String, Object>();
        // The card number is the only parameter.
        params.put("cardno", cardNo);

        activity.request("APP014", params, type, "03", true);
    }
}
