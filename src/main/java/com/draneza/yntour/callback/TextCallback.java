/*
 * Delivers one selected string value to the listener.
 */
package com.draneza.yntour.callback;

// 选择回调
public interface TextCallback {
    void onTextSelected(String value);
}
