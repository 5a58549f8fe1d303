/*
 * Gson type token capturing CaptureOrderData, which CaptureOrderActivity uses as the Type for
 * parsing a response into that model.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CaptureOrderData;
import com.google.gson.reflect.TypeToken;

final class CaptureOrderDetailPageType extends TypeToken<CaptureOrderData>
{
    /** CaptureOrderDetailPageType 的宿主Activity */
    final CaptureOrderActivity activity;

    CaptureOrderDetailPageType(final CaptureOrderActivity activity)
    {
        this.activity = activity;
    }
}
