/*
 * Gson type token capturing BuyConfirmPageData as a Type for response parsing; it keeps its host
 * BuyConfirmActivity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.BuyConfirmPageData;
import com.google.gson.reflect.TypeToken;

final class BuyConfirmPageDataType extends TypeToken<BuyConfirmPageData>
{
	/** 宿主Acitivity */
	final BuyConfirmActivity activity;

	BuyConfirmPageDataType(final BuyConfirmActivity activity)
	{
		this.activity = activity;
	}
}
