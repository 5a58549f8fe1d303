/*
 * Message callback that writes each received message into BusinessShongHuoActivity's end date
 * field; its start date counterpart is ShongHuoFirstTextSetter.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.MessageCallback;

final class ShongHuoSecondTextSetter implements MessageCallback
{
    /** ShongHuoSecondTextSetter 的宿主Activity */
    final BusinessShongHuoActivity activity;

    ShongHuoSecondTextSetter(final BusinessShongHuoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMessage(String message)
    {
        activity.endDateEdit.setText(message);
    }
}
