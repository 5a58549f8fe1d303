/*
 * Response wrapper from RespResult whose Body field holds one CaptureOrder, set and returned
 * unchanged.
 */
package com.draneza.yntour.model;

public class CaptureOrderData extends RespResult {

    private static final long serialVersionUID = -6948959870781004399L;

    private CaptureOrder Body;

    public CaptureOrder getBody() {
        return Body;
    }

    public void setBody(CaptureOrder body) {
        Body = body;
    }

}
