/*
 * Gson type token for BuyPageData, used by BuyConfirmActivity to get the generic Type for parsing
 * a response.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.BuyPageData;
import com.google.gson.reflect.TypeToken;

final class BuyConfirmPageType extends TypeToken<BuyPageData>
{
	/** 宿主Activity */
	final BuyConfirmActivity activity;

	BuyConfirmPageType(final BuyConfirmActivity activity)
	{
		this.activity = activity;
	}
}
