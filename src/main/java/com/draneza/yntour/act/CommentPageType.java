/*
 * Gson type token for CommentPageData that keeps a reference to its host CommentActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CommentPageData;
import com.google.gson.reflect.TypeToken;

final class CommentPageType extends TypeToken<CommentPageData>
{
	/** 宿主Activity */
	final CommentActivity activity;

	CommentPageType(final CommentActivity activity)
	{
		this.activity = activity;
	}
}
