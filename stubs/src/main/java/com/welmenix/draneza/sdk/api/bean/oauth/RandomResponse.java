// Stand-in for the login SDK's RandomResponse: the random challenge a password is encrypted with.
package com.welmenix.draneza.sdk.api.bean.oauth;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

public class RandomResponse extends ResponseBean {
    private static final long serialVersionUID = 1L;
    private final String random;
    private final String randomid;

    public RandomResponse(String random, String randomid) {
        this.random = random;
        this.randomid = randomid;
    }

    public String getRandom() {
        return random;
    }

    public String getRandomid() {
        return randomid;
    }
}
