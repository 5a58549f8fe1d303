/*
 * Subclassing Gson's TypeToken fixes RespResult as the type this token carries for
 * deserialization.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.model.RespResult;
import com.google.gson.reflect.TypeToken;

/**
 * 响应的数据结果
 */
final class RespResultTypeToken extends TypeToken<RespResult> {
	final BaseActivity activity;

	RespResultTypeToken(BaseActivity activity) {
		this.activity = activity;
	}
}
