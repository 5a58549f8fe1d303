/*
 * Gson type token that parses a welcome reply into WelcomePageData; the SplashActivity reference
 * is only stored.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.model.WelcomePageData;
import com.google.gson.reflect.TypeToken;

final class SplashWelcomeReplyType extends TypeToken<WelcomePageData> {
	final SplashActivity activity;
    SplashWelcomeReplyType(SplashActivity activity){
        this.activity = activity;
    }
}
