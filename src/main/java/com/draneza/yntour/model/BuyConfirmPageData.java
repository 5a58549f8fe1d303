/*
 * Response wrapper from RespResult whose Body is a BuyConfirmBodyData carrying just the two trace
 * strings.
 */
package com.draneza.yntour.model;

public class BuyConfirmPageData extends RespResult {

    private static final long serialVersionUID = -5079703543751474881L;

    private BuyConfirmBodyData Body;

    public BuyConfirmBodyData getBody() {
        return Body;
    }

    public void setBody(BuyConfirmBodyData body) {
        Body = body;
    }

}
