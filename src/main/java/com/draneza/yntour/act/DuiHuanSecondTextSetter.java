/*
 * Message callback that writes each received message into BusinessDuiHuanActivity's end date
 * field; its start date counterpart is DuiHuanFirstTextSetter.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.MessageCallback;

final class DuiHuanSecondTextSetter implements MessageCallback
{
    /** DuiHuanSecondTextSetter 的宿主Activity */
    final BusinessDuiHuanActivity activity;

    DuiHuanSecondTextSetter(final BusinessDuiHuanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMessage(String message)
    {
        activity.endDateEdit.setText(message);
    }
}
