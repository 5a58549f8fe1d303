package com.draneza.yntour.act;

import com.draneza.yntour.model.WelcomePageData;
import com.google.gson.reflect.TypeToken;

/**
 * Type token so Gson parses WelcomePageData, the same target type as SplashWelcomeReplyType.
 */
final class SplashWelcomePageType extends TypeToken<WelcomePageData> {
	final SplashActivity activity;
    SplashWelcomePageType(SplashActivity activity){
        this.activity = activity;
    }
}
