package com.draneza.yntour.core;

/**
 * 开放接口（卡列表、卡号）的回调，与ResponseCallback同形，以便经UrlPostThread发送。
 */
interface RequestCallback extends ResponseCallback {
}
