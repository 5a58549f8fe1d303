/*
 * Gson TypeToken subclass whose getType() supplies the UserCardData type for parsing; it holds the
 * BaseActivity that created it.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.model.UserCardData;
import com.google.gson.reflect.TypeToken;

final class UserCardDataType extends TypeToken<UserCardData> {
    final BaseActivity activity;

    UserCardDataType(BaseActivity activity) {
        this.activity = activity;
    }
}
