/*
 * Gson type token that parses the order-cancel reply as OrderCancelPageData; the parent reference
 * is only stored.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderCancelPageData;
import com.google.gson.reflect.TypeToken;

final class OrderCancelPageType extends TypeToken<OrderCancelPageData> {
    final OrderCancelRequestRunnable parent;
    OrderCancelPageType(OrderCancelRequestRunnable parent){
        this.parent=parent;
    }
}
