/*
 * Gson type token for CityPageData that IndexFragment uses to parse city-list JSON from the local
 * cache.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.CityPageData;
import com.google.gson.reflect.TypeToken;

final class CachedCityPageType extends TypeToken<CityPageData>
{
	final IndexFragment	fragment;

	CachedCityPageType(IndexFragment indexFragment)
	{
		this.fragment = indexFragment;
	}
}
