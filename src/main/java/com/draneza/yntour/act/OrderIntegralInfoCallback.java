/*
 * Response callback for BusinessOrderIntegralInfoActivity: an error posts the failure dialog and a
 * success posts the success dialog to the UI thread; code, message and request id are not used.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.core.ResponseCallback;

final class OrderIntegralInfoCallback implements ResponseCallback
{
    /** OrderIntegralInfoCallback 的宿主Activity */
    final BusinessOrderIntegralInfoActivity activity;

    OrderIntegralInfoCallback(final BusinessOrderIntegralInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String errorMessage, int requestId)
    {
        activity.runOnUiThread(new OrderIntegralFailRunnable(this));
    }

    @Override
    public final void onSuccess(String message, int requestId)
    {
        activity.runOnUiThread(new OrderIntegralSuccessRunnable(this));
    }
}
