/*
 * Gson type token that parses a reply into ActPageData; the activity reference is held but not
 * used here.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.ActPageData;
import com.google.gson.reflect.TypeToken;

final class ActPageType extends TypeToken<ActPageData> {
	final BusinessActivitiesListActivity activity;
    ActPageType(BusinessActivitiesListActivity activity){
        this.activity = activity;
    }
}
