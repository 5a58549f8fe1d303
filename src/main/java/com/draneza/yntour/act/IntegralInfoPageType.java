/*
 * Gson type token for IntegralInfoPageData, giving BuyIntegralActivity the Type needed to parse a
 * response into that model.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.IntegralInfoPageData;
import com.google.gson.reflect.TypeToken;

final class IntegralInfoPageType extends TypeToken<IntegralInfoPageData>
{
    /** IntegralInfoPageType 的宿主 */
    final BuyIntegralActivity activity;

    IntegralInfoPageType(final BuyIntegralActivity activity)
    {
        this.activity = activity;
    }
}
