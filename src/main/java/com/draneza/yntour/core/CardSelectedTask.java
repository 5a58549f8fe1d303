/*
 * Runnable posted once the card response has parsed; it passes only the card number from
 * CardAllInfo to the CardNoCallback, and its only caller creates it with a non-null cardInfo.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.callback.CardNoCallback;
import com.draneza.yntour.model.CardAllInfo;

final class CardSelectedTask implements Runnable {
    final CardNoRequestCallback outer;
    private final CardNoCallback callback;
    private final CardAllInfo cardInfo;

    CardSelectedTask(CardNoRequestCallback outer, CardNoCallback callback, CardAllInfo cardInfo) {
        this.outer = outer;
        this.callback = callback;
        this.cardInfo = cardInfo;
    }

    @Override
    public void run() {
        callback.onCardNoSelected(cardInfo.getCardno());
    }
}
