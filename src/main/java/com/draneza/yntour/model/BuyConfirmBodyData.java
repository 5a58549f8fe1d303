/*
 * Serializable body of a BuyConfirmPageData response that holds only the two trace strings,
 * without the order number or price found in BuyBodyData.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

/**
 * BuyConfirmPageData对应的ResponseBody标记bean
 */
public class BuyConfirmBodyData implements Serializable {

    private static final long serialVersionUID = 6516843114579803864L;
    /**
     * Uses the font_trace spelling, matching BuyBodyData.
     */
    private String font_trace;
    private String plat_trace;

    public String getFont_trace() {
        return font_trace;
    }

    public String getPlat_trace() {
        return plat_trace;
    }

    public void setFont_trace(String font_trace) {
        this.font_trace = font_trace;
    }

    public void setPlat_trace(String plat_trace) {
        this.plat_trace = plat_trace;
    }

}
