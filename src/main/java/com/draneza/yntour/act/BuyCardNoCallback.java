/*
 * Once a payment card is chosen, builds the APP005 order request from the host BuyActivity's
 * goods, count field and phone field and sends it with a BuyPageData type token. The card number
 * is stored on the activity, and on the goods when present, before the request is built.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BuyCardNoCallback implements CardNoCallback
{
    /** BuyCardNoCallback 的宿主Activity */
    final BuyActivity activity;

    BuyCardNoCallback(final BuyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCardNoSelected(String cardNo)
    {
        // 设置支付卡卡号
        activity.cardNoAll = cardNo;

        final String count = activity.countText.getText().toString().trim();

        final Map<String, Object> params = new HashMap<String, Object>();
        // Without goods, no wares list is sent and the price below falls back to 0.
        if (activity.goods != null)
        {
            final List<Map<String, String>> wares = new ArrayList<Map<String, String>>();
            final Map<String, String> ware = new HashMap<String, String>();
            activity.goods.setCardNo(activity.cardNoAll);
            activity.goods.setCount(count);
            ware.put("merchant_code", activity.goods.getMerchant_code());
            ware.put("code", activity.goods.getProduct_code());
            ware.put("count", count);
            wares.add(ware);
            params.put("wares", wares);
        }
        params.put("cardno", cardNo);

        // 数量
        final String tmpCount = activity.countText.getText().toString();
        // Defaults stand when parsing fails: missing goods or an unparsable price leaves 0, and
        // unparsable count text leaves 1.
        Double price = Double.valueOf(0);
        Integer quantity = Integer.valueOf(1);
        try
        {
            price = Double.valueOf(activity.goods.getPrice());
        }
        catch (Exception ex)
        {}
        try
        {
            quantity = Integer.valueOf(tmpCount);
        }
        catch (Exception ex)
        {}
        // Counts of zero or below are raised to 1.
        if (quantity.intValue() <= 1)
        {
            quantity = 1;
        }
        // Example: price 12.5 and count 3 give 37.5; count text 0 with the same price gives 12.5.
        params.put("total_price", quantity* price.doubleValue());

        params.put("tel", activity.phoneEdit.getText().toString().trim());

        // 获取Page数据类型
        final Type type = new BuyPageType(this).getType();

        activity.request("APP005", params, type, "03", true);
    }
}
