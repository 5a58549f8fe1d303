/*
 * Gson type token capturing CityPageData as a Type for response parsing, holding a reference to
 * its host activity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CityPageData;
import com.google.gson.reflect.TypeToken;

final class ActCityPageType extends TypeToken<CityPageData>
{
    /** 宿主Activity */
    final ActActivity activity;

    ActCityPageType(final ActActivity activity)
    {
        this.activity = activity;
    }
}
