/*
 * Gson type token for OrderIntegralPageData that BusinessIntegralStatusListActivity uses as the
 * Type when parsing a response into that model.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.OrderIntegralPageData;
import com.google.gson.reflect.TypeToken;

final class IntegralStatusPageType extends TypeToken<OrderIntegralPageData>
{
    /** IntegralStatusPageType 的宿主Activity */
    final BusinessIntegralStatusListActivity activity;

    IntegralStatusPageType(final BusinessIntegralStatusListActivity activity)
    {
        this.activity = activity;
    }
}
