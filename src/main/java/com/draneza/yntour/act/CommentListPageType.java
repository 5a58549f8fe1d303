/*
 * Gson type token capturing CommentPageData; it holds its CommentActivity and yields the Type for
 * response parsing.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CommentPageData;
import com.google.gson.reflect.TypeToken;

final class CommentListPageType extends TypeToken<CommentPageData>
{
    /** CommentListPageType 的宿主Activity */
    final CommentActivity activity;
    
    CommentListPageType(final CommentActivity activity)
    {
        this.activity = activity;
    }
}
