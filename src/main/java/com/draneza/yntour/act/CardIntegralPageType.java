/*
 * Gson type token for CardIntegralPageData, built by CardIntegralCallback to give the APP014
 * request its response Type.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CardIntegralPageData;
import com.google.gson.reflect.TypeToken;

final class CardIntegralPageType extends TypeToken<CardIntegralPageData>
{
    /** CardIntegralPageType 的持有对象 */
    final CardIntegralCallback owner;

    CardIntegralPageType(final CardIntegralCallback owner)
    {
        this.owner = owner;
    }
}
