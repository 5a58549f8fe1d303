/*
 * Gson type token that parses a reply as ActInfoPageData; the parent reference is only stored.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.ActInfoPageData;
import com.google.gson.reflect.TypeToken;

final class ActInfoPageType extends TypeToken<ActInfoPageData> {
	final ActInfoCardCallback parent;
    ActInfoPageType(ActInfoCardCallback parent){this.parent=parent;}
}
