/*
 * Gson TypeToken subclass whose getType yields RespResult, used by BusinessCenterCallback for
 * parsing; the token does not read the callback it stores.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.RespResult;
import com.google.gson.reflect.TypeToken;

final class RespResultTypeToken extends TypeToken<RespResult> {
    final BusinessCenterCallback callback;

    RespResultTypeToken(BusinessCenterCallback callback) {
        this.callback = callback;
    }
}
