/*
 * Receives a selected card number as a string; CardSelectedTask delivers it.
 */
package com.draneza.yntour.callback;

// 卡号回调
public interface CardNoCallback {
    void onCardNoSelected(String cardno);
}
