// Stand-in for the login SDK's ResponseListener: how the sign-in dialog reports its outcome.
package com.welmenix.draneza.sdk.api.event;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

public interface ResponseListener {
    void onComplete(ResponseBean bean);

    void onError(Error error);

    void onException(Exception e);

    void onCancel();
}
