/*
 * Serializable holder for five of the hd_ fields also found in Act, leaving out hd_cnt and all
 * fields not starting with hd_.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class Coupons implements Serializable {

    private static final long serialVersionUID = -7974520478072126578L;
    
    /**
     * hd_card and hd_id are separate values; nothing here links or checks them against each other.
     */
    private String hd_card; // 活动卡号
    /**
     * All counts are strings: parse hd_count and hd_sycnt before comparing them, since as text
     * "10" sorts before "9".
     */
    private String hd_count;
    private String hd_id; // 活动id
    private String hd_name; // 活动名称
    private String hd_sycnt; // 剩余数量

    public String getHd_card() {
        return hd_card;
    }

    public String getHd_count() {
        return hd_count;
    }

    public String getHd_id() {
        return hd_id;
    }

    public String getHd_name() {
        return hd_name;
    }

    public String getHd_sycnt() {
        return hd_sycnt;
    }

    public void setHd_card(String hd_card) {
        this.hd_card = hd_card;
    }

    public void setHd_count(String hd_count) {
        this.hd_count = hd_count;
    }

    public void setHd_id(String hd_id) {
        this.hd_id = hd_id;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    public void setHd_sycnt(String hd_sycnt) {
        this.hd_sycnt = hd_sycnt;
    }
    
}
