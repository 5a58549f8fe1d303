/*
 * Gson type token that parses a reply into OrderIntegralPageData; the OrderIntegralActivity
 * reference is only stored.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderIntegralPageData;
import com.google.gson.reflect.TypeToken;

final class OrderIntegralPageType extends TypeToken<OrderIntegralPageData> {
	final OrderIntegralActivity activity;
    OrderIntegralPageType(OrderIntegralActivity activity){
        this.activity = activity;
    }

}
