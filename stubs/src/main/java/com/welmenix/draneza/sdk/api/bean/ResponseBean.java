// Stand-in for the login SDK's ResponseBean: the base class of the beans the sign-in service answers with.
package com.welmenix.draneza.sdk.api.bean;

import java.io.Serializable;

public class ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
