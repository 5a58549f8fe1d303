/*
 * Gson type token for RespResult; BaseFragment.onSuccess uses it when no response type was set.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.model.RespResult;
import com.google.gson.reflect.TypeToken;

final class RespResultType extends TypeToken<RespResult> {

    final BaseFragment fragment;


    RespResultType(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
