/*
 * Gson type token for MorePageData, used by MoreFragment's APP010 update-check request.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.MorePageData;
import com.google.gson.reflect.TypeToken;

final class MorePageTypeToken extends TypeToken<MorePageData>
{
	final MoreFragment	fragment;

	MorePageTypeToken(MoreFragment moreFragment)
	{
		this.fragment = moreFragment;
	}
}
