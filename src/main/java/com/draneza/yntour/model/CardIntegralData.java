/*
 * Serializable body of a CardIntegralPageData response: the jf_sum value plus the two trace
 * strings.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

/**
 * 卡积分查询ResponseBody实体类
 */
public class CardIntegralData implements Serializable {

    private static final long serialVersionUID = 6445894674620730430L;
    /**
     * Spelled front_trace here, while BuyBodyData uses font_trace.
     */
    private String front_trace;
    /**
     * jf_sum is a string, so it must be parsed before adding or comparing, and it is null until
     * set.
     */
    private String jf_sum;
    private String plat_trace;

    public String getFront_trace() {
        return front_trace;
    }

    public String getJf_sum() {
        return jf_sum;
    }

    public String getPlat_trace() {
        return plat_trace;
    }

    public void setFront_trace(String front_trace) {
        this.front_trace = front_trace;
    }

    public void setJf_sum(String jf_sum) {
        this.jf_sum = jf_sum;
    }

    public void setPlat_trace(String plat_trace) {
        this.plat_trace = plat_trace;
    }

}
