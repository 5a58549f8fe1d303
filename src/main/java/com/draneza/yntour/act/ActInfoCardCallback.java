/*
 * Handles a picked card number by sending request APP027 with the act's hd_id and that card
 * number, and has the reply parsed as ActInfoPageData through ActInfoPageType.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择卡之后的回调处理
 */
final class ActInfoCardCallback implements CardNoCallback{
	final ActInfoActivity activity;
    ActInfoCardCallback(ActInfoActivity activity){
        this.activity = activity;
    }
	@Override
	public void onCardNoSelected(String cardNo) {
		Type type = new ActInfoPageType(this).getType();

		 Map<String, Object> params = new HashMap<String, Object>();
		 params.put("hd_id", activity.act.getHd_id());
		 params.put("cardno", cardNo);
		// The "03" argument is passed to request unchanged, and its meaning lies in that method.
		activity.request("APP027", params, type, "03");
	}
}
