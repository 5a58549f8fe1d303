/*
 * Response wrapper from RespResult whose Body is a BuyBodyData with the order number, the total
 * price and the trace strings.
 */
package com.draneza.yntour.model;

/**
 * 支付：发起提交订单、订单支付
 */
public class BuyPageData extends RespResult {

    private static final long serialVersionUID = 5735806800201015501L;

    private BuyBodyData Body;

    public BuyBodyData getBody() {
        return Body;
    }

    public void setBody(BuyBodyData body) {
        Body = body;
    }
    
}
