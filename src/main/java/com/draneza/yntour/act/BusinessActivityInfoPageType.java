/*
 * Gson type token that parses a reply into ActInfoPageData, the same target as ActInfoPageType;
 * the activity is only stored.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.ActInfoPageData;
import com.google.gson.reflect.TypeToken;

final class BusinessActivityInfoPageType extends TypeToken<ActInfoPageData> {
   
	final BusinessActivityInfoActivity activity;
    
    BusinessActivityInfoPageType(BusinessActivityInfoActivity activity){
        this.activity = activity;
    }

}
