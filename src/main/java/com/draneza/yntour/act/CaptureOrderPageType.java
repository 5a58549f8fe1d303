/*
 * Gson type token for CaptureOrderData held by CaptureOrderActivity, used to obtain the Type for
 * parsing a response into that model.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CaptureOrderData;
import com.google.gson.reflect.TypeToken;

final class CaptureOrderPageType extends TypeToken<CaptureOrderData>
{
    /** CaptureOrderPageType 的宿主Activity */
    final CaptureOrderActivity activity;

    CaptureOrderPageType(final CaptureOrderActivity activity)
    {
        this.activity = activity;
    }
}
