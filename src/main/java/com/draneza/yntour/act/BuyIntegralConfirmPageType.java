/*
 * Gson type token for BuyPageData that BuyIntegralConfirmActivity uses to get the Type needed to
 * parse a response into that model.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.BuyPageData;
import com.google.gson.reflect.TypeToken;

final class BuyIntegralConfirmPageType extends TypeToken<BuyPageData>
{
    /** BuyIntegralConfirmPageType 的宿主 */
    final BuyIntegralConfirmActivity activity;

    BuyIntegralConfirmPageType(final BuyIntegralConfirmActivity activity)
    {
        this.activity = activity;
    }
}
