/*
 * When a card number is chosen, builds the parameters for request APP027 from the activity's
 * current act id and that card. It hands them to the activity's request together with the
 * ActInfoPageData type.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class CouponCardRequest implements CardNoCallback{
final BusinessActivityInfoActivity activity;
CouponCardRequest(BusinessActivityInfoActivity activity) {
    this.activity = activity;
}
@Override
public final void onCardNoSelected(String cardNo) {
	Type type = new ActInfoPageDataType(this).getType();

	Map<String, String> map = new HashMap<String, String>();
	map.put("hd_id", activity.act.getHd_id());
	map.put("cardno", cardNo);
	activity.request("APP027", map, type, "03");
}
}
