/*
 * Gson type token for CityPageData, used when IndexFragment requests the city list with APP001.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.CityPageData;
import com.google.gson.reflect.TypeToken;

final class RemoteCityPageType extends TypeToken<CityPageData>
{
	final IndexFragment	fragment;

	RemoteCityPageType(IndexFragment indexFragment)
	{
		this.fragment = indexFragment;
	}
}
