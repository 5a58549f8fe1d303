/*
 * Gson TypeToken subclass whose getType() yields RespResult; it keeps a reference to a
 * CommentAddActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.RespResult;
import com.google.gson.reflect.TypeToken;

final class RespResultToken extends TypeToken<RespResult> {
	final CommentAddActivity activity;
	RespResultToken(CommentAddActivity a) {
		activity = a;
	}
}
