/*
 * Body type of CaptureOrderData, holding a trace string, a product name and a quantity; unlike
 * most body types here it does not implement Serializable.
 */
package com.draneza.yntour.model;

/**
 * 扫描二维码：获取订单信息
 */
public class CaptureOrder {

    private String front_trace; // 前台流水号
    private String product_name; // 产品名称
    /**
     * Boxed Integer: null until set, and unboxing it then throws NullPointerException.
     */
    private Integer sysl; // 数量

    public String getFront_trace() {
        return front_trace;
    }

    public String getProduct_name() {
        return product_name;
    }

    public Integer getSysl() {
        return sysl;
    }

    public void setFront_trace(String front_trace) {
        this.front_trace = front_trace;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSysl(Integer sysl) {
        this.sysl = sysl;
    }
    
}
