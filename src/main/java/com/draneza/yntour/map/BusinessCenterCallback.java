/*
 * Handles the reply to the merchant-center query that MyFragment.queryBusinessCenter sends. A null
 * or empty body, a status other than "0000000", and a transport error all end the same way: a
 * Message with what = 1 and a text in obj goes to the fragment's Handler. Only a parsed reply
 * whose head status equals "0000000" opens BusinessCenterActivity.
 */
package com.draneza.yntour.map;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.draneza.yntour.act.BusinessCenterActivity;
import com.draneza.yntour.core.ResponseCallback;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.JsonUtils;

import java.lang.reflect.Type;

final class BusinessCenterCallback implements ResponseCallback {
    private final Handler handler;
    final MyFragment fragment;

    BusinessCenterCallback(MyFragment f, Handler handler) {
        this.fragment = f;
        this.handler = handler;
    }

    @Override
    public final void onSuccess(String response, int requestId) {
        // Gson needs the full generic type for parsing, so it is read from a TypeToken subclass;
        // the token keeps a reference to this callback.
        Type type = new RespResultTypeToken(this).getType();
        // A null body and an empty body are treated alike, and no parse is attempted for either.
        if (response == null || "".equals(response)) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = "暂时没有商户信息";
            handler.sendMessage(msg);
        } else {
            RespResult result = JsonUtils.fromJson(response, type);
            if (result.getHead().getStat().equals("0000000")) {
                Intent intent = new Intent(fragment.context, BusinessCenterActivity.class);
                fragment.startActivity(intent);
            } else {
                Message msg = new Message();
                msg.what = 1;
                // On a non-success status, the server's own result text from the head is what gets
                // shown.
                msg.obj = result.getHead().getResult();
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public final void onError(int code, String errorMessage, int requestId) {
        // A failed request is shown with the error text as given; the code and requestId are not
        // used.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = errorMessage;
        handler.sendMessage(msg);
    }
}
