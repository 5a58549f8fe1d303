/*
 * Message callback that writes each received message into BusinessChengJiaoActivity's end date
 * field; its start date counterpart is ChengJiaoFirstTextSetter.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.MessageCallback;

final class ChengJiaoSecondTextSetter implements MessageCallback
{
    /** ChengJiaoSecondTextSetter 的宿主Activity */
    final BusinessChengJiaoActivity activity;

    ChengJiaoSecondTextSetter(final BusinessChengJiaoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMessage(String message)
    {
        activity.endDateEdit.setText(message);
    }
}
