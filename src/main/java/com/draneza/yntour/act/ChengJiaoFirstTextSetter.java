/*
 * Message callback that writes each message it receives into BusinessChengJiaoActivity's start
 * date field, replacing any text already there.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.MessageCallback;

final class ChengJiaoFirstTextSetter implements MessageCallback
{
    /** ChengJiaoFirstTextSetter 的宿主Activity */
    final BusinessChengJiaoActivity activity;

    ChengJiaoFirstTextSetter(final BusinessChengJiaoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMessage(String message)
    {
        activity.startDateEdit.setText(message);
    }
}
