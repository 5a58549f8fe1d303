/*
 * Gson type token for CommentPageData, giving CommentActivity the Type needed to parse a response
 * into that model.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CommentPageData;
import com.google.gson.reflect.TypeToken;

final class CommentDetailPageType extends TypeToken<CommentPageData>
{
    /** CommentDetailPageType 的宿主Activity */
    final CommentActivity activity;
    
    CommentDetailPageType(final CommentActivity activity)
    {
        this.activity = activity;
    }
}
