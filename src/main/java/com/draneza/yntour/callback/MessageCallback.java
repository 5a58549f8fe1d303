/*
 * Delivers one message string to the listener through onMessage.
 */
package com.draneza.yntour.callback;

// 确认回调
public interface MessageCallback {
    void onMessage(String message);
}
