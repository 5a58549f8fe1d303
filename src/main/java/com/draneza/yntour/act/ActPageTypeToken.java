/*
 * Gson type token for reading JSON as ActPageData; it also keeps a reference to the ActActivity
 * that created it.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.ActPageData;
import com.google.gson.reflect.TypeToken;

final class ActPageTypeToken extends TypeToken<ActPageData> {
	final ActActivity activity;

	ActPageTypeToken(ActActivity activity) {
		super();
		this.activity = activity;
	}
}
