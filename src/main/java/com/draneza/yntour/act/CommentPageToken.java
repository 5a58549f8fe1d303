/*
 * Gson TypeToken subclass whose getType() yields CommentPageData; it keeps a reference to a
 * CommentActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CommentPageData;
import com.google.gson.reflect.TypeToken;

final class CommentPageToken extends TypeToken<CommentPageData> {
	final CommentActivity activity;
	CommentPageToken(CommentActivity a) {
		activity = a;
	}
}
