/*
 * Serializable body of a BuyPageData response, carrying the order number, the total price and two
 * trace strings.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

/**
 * BuyPageData对应的ResponseBody标记bean
 */
public class BuyBodyData implements Serializable {

    private static final long serialVersionUID = -4579772705158707205L;
    /**
     * Named font_trace, unlike front_trace in Act and CaptureOrder, so values copied between these
     * types must be mapped by hand.
     */
    private String font_trace;
    private String orderno;
    private String plat_trace;
    /**
     * The price is text; parse it before any arithmetic, and expect null until it is set.
     */
    private String total_price;

    public String getFont_trace() {
        return font_trace;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPlat_trace() {
        return plat_trace;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setFont_trace(String font_trace) {
        this.font_trace = font_trace;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPlat_trace(String plat_trace) {
        this.plat_trace = plat_trace;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

}
