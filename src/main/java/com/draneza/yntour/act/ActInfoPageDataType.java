/*
 * Gson type token that captures ActInfoPageData as a reflected generic Type, kept alongside the
 * request that created it.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.ActInfoPageData;
import com.google.gson.reflect.TypeToken;

final class ActInfoPageDataType extends TypeToken<ActInfoPageData> {
final CouponCardRequest owner;

ActInfoPageDataType(CouponCardRequest owner) {
	this.owner = owner;
}
}
