/*
 * Sends request APP034 carrying the order's jf_orderno, and has the reply parsed as
 * OrderCancelPageData.
 */
package com.draneza.yntour.act;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class OrderCancelRequestRunnable implements Runnable{
    final OrderIntegralInfoActivity activity;
    OrderCancelRequestRunnable(OrderIntegralInfoActivity activity){
        this.activity = activity;
    }
	@Override
	public void run(){
		// activity.integral must be non-null for the order number.
		Type type = new OrderCancelPageType(this).getType();

		 Map<String, Object> params = new HashMap<String, Object>();
		 params.put("jf_orderno", activity.integral.getJf_orderno());
		 
		// The "03" and true arguments go to the activity's request unchanged, and their meaning
		// lies in that method.
		activity.request("APP034", params, type, "03", true);
		 
	}
}
