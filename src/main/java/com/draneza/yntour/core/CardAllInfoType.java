/*
 * Gson TypeToken subclass whose getType() gives the CardAllInfo type that CardNoRequestCallback
 * uses when it parses its JSON response.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.model.CardAllInfo;
import com.google.gson.reflect.TypeToken;

final class CardAllInfoType extends TypeToken<CardAllInfo> {
    final CardNoRequestCallback outer;

    CardAllInfoType(CardNoRequestCallback outer) {
        this.outer = outer;
    }
}
