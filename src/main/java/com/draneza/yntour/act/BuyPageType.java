/*
 * Gson type token for BuyPageData, created by BuyCardNoCallback to supply the Type for the APP005
 * response.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.BuyPageData;
import com.google.gson.reflect.TypeToken;

final class BuyPageType extends TypeToken<BuyPageData>
{
    /** BuyPageType 的持有者 */
    final BuyCardNoCallback owner;

    BuyPageType(final BuyCardNoCallback owner)
    {
        this.owner = owner;
    }
}
