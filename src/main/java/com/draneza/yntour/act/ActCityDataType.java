/*
 * Gson type token for CityPageData, used to obtain the response's generic Type; it keeps the host
 * activity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.CityPageData;
import com.google.gson.reflect.TypeToken;

final class ActCityDataType extends TypeToken<CityPageData>
{
    /** 宿主Activity */
    final ActActivity activity;

    ActCityDataType(final ActActivity activity)
    {
        this.activity = activity;
    }
}
