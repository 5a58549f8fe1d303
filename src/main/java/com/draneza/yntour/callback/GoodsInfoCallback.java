/*
 * Receives the GoodsInfo item a user selected, passed as one object.
 */
package com.draneza.yntour.callback;

import com.draneza.yntour.model.GoodsInfo;

/**
 * 点击商品回调
 *
 */

public interface GoodsInfoCallback {
    void onGoodsSelected(GoodsInfo goods);
}
