/*
 * Receives the CardInfo a user picked, passed whole to the listener.
 */
package com.draneza.yntour.callback;

import com.draneza.yntour.model.CardInfo;

/**
 * 点击卡回调
 */
public interface CardInfoCallback {
    void onCardInfoSelected(CardInfo cardInfo);
}
