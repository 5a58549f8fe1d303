/*
 * Gson type token for IndexPageData, used when IndexFragment requests the home banner data.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.IndexPageData;
import com.google.gson.reflect.TypeToken;

final class IndexPageTypeToken extends TypeToken<IndexPageData>
{
	final IndexFragment	fragment;

	IndexPageTypeToken(IndexFragment indexFragment)
	{
		this.fragment = indexFragment;
	}
}
