/*
 * Message callback that writes each message it receives into BusinessShongHuoActivity's start date
 * field, replacing any text already there.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.MessageCallback;

final class ShongHuoFirstTextSetter implements MessageCallback
{
    /** ShongHuoFirstTextSetter 的宿主Activity */
    final BusinessShongHuoActivity activity;

    ShongHuoFirstTextSetter(final BusinessShongHuoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMessage(String message)
    {
        activity.startDateEdit.setText(message);
    }
}
