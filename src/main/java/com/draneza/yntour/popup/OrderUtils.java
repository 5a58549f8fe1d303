/*
 * Converts labels chosen in the UI into codes for goods and order queries, maps PicInfo records to
 * PictureInfo, and picks the empty-list message for an order status code. The codes produced by
 * mapOrderStatusToCode are what getEmptyOrderMessage takes.
 */
package com.draneza.yntour.popup;

import com.draneza.yntour.model.PicInfo;
import com.draneza.yntour.model.PictureInfo;

import java.util.ArrayList;
import java.util.List;

public final class OrderUtils {
    /**
     * 将用户选择的商品属性（类型）名称转换为对应的编号
     */
    public static String mapCategoryToCode(final String goodsAttr) {
        // A blank label falls back to "AA", the same code as the all-merchants label, while a
        // label not listed below returns null.
        if (goodsAttr == null || goodsAttr.trim().length() == 0) return "AA";
        String attrValue = null;
        if      ("全部商户".equals(goodsAttr))  attrValue = "AA";
        else if ("最惠(惊爆)".equals(goodsAttr)) attrValue = "2";
        else if ("最惠(抢卷)".equals(goodsAttr)) attrValue = "3";
        else if ("积分".equals(goodsAttr))       attrValue = "1";
        else if ("景点".equals(goodsAttr))       attrValue = "01";
        else if ("酒店".equals(goodsAttr))       attrValue = "02";
        else if ("美食".equals(goodsAttr))       attrValue = "03";
        else if ("购物".equals(goodsAttr))       attrValue = "04";
        else if ("娱乐".equals(goodsAttr))       attrValue = "05";
        else if ("交通".equals(goodsAttr))       attrValue = "06";
        return attrValue;
    }

    /**
     * 转换图片信息集合
     * PicInfo => PictureInfo
     */
    public static List<PictureInfo> toPictureInfos(final List<PicInfo> picInfos) {
        // Null or empty input returns null rather than an empty list; otherwise order is kept, and
        // each record's notes become the title.
        if (picInfos == null || picInfos.size() == 0) return null;
        List<PictureInfo> pictures = new ArrayList<PictureInfo>();
        for (PicInfo picInfo : picInfos) {
            PictureInfo pictureInfo = new PictureInfo();
            pictureInfo.setTitle( picInfo.getNotes() );
            pictureInfo.setPicurl( picInfo.getPicurl() );
            pictures.add(pictureInfo);
        }
        return pictures;
    }

    /**
     * 将用户选择的订单状态名称转换为对应的编号
     */
    public static String mapOrderStatusToCode(String orderStatus) {
        // Blank input returns null, as does any unlisted label; the paid and to-be-used labels
        // both map to "1".
        if (orderStatus == null || orderStatus.trim().length() == 0) return null;
        String code = null;
        if ("全部订单".equals(orderStatus)) {
            code = "A";
        } else if ("待支付订单".equals(orderStatus)) {
            code = "0";
        } else if ("已付款订单".equals(orderStatus) || "待使用订单".equals(orderStatus)) {
            code = "1";
        } else if ("已使用订单".equals(orderStatus)) {
            code = "2";
        } else if ("已使用".equals(orderStatus)) {
            code = "3";
        } else if ("退款/删除".equals(orderStatus)) {
            code = "D";
        }
        return code;
    }

    /**
     * 获取提示信息
     */
    public static String getEmptyOrderMessage(String orderStatus) {
        // Takes a status code, not a label: blank input, "A" and any code without its own message,
        // such as "2" or "D", get the general no-orders text.
        if (orderStatus == null || orderStatus.trim().length() == 0) {
            return "您暂时还没有订单信息";
        } else if ("A".equals(orderStatus)) {
            return "您暂时还没有订单信息";
        } else if ("0".equals(orderStatus)) {
            return "您暂时还没有未支付的订单信息";
        } else if ("1".equals(orderStatus)) {
            return "您暂时还没有付款成功的订单信息";
        } else if ("3".equals(orderStatus)) {
            return "您暂时还没有的交易成功订单信息";
        } else {
            return "您暂时还没有订单信息";
        }
    }
}
