/*
 * Gson type token that captures GoPushMsg, so PushHandler can pass its getType to
 * JsonUtils.fromJson.
 */
package com.draneza.yntour.popup;

import com.draneza.yntour.model.GoPushMsg;
import com.google.gson.reflect.TypeToken;

final class GoPushMsgTypeToken extends TypeToken<GoPushMsg> {
    final PushHandler handler;

    GoPushMsgTypeToken(PushHandler pushHandler) {
        this.handler = pushHandler;
    }
}
