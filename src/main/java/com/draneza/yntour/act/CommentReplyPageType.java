/*
 * Gson type token that yields CommentPageData's Type for parsing a response, holding the
 * CommentActivity that built it.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CommentPageData;
import com.google.gson.reflect.TypeToken;

final class CommentReplyPageType extends TypeToken<CommentPageData>
{
    /** CommentReplyPageType 的宿主Activity */
    final CommentActivity activity;
    
    CommentReplyPageType(final CommentActivity activity)
    {
        this.activity = activity;
    }
}
