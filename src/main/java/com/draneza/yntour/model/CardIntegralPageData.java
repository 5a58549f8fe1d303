/*
 * Response wrapper from RespResult whose Body is a CardIntegralData with jf_sum and the two trace
 * strings.
 */
package com.draneza.yntour.model;

public class CardIntegralPageData extends RespResult {

    private static final long serialVersionUID = 2675855946107368249L;
    
    private CardIntegralData Body;

    public CardIntegralData getBody() {
        return Body;
    }

    public void setBody(CardIntegralData body) {
        Body = body;
    }

}
