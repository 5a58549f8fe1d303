/*
 * Handler that turns BaseFragment's message codes into fragment calls: errors show a dialog or
 * close dialogs, ticks call onTick, and request ends call onRequestEnd with arg1.
 */
package com.draneza.yntour.map;

import android.os.Handler;
import android.os.Message;

import com.draneza.yntour.popup.DialogHelper;

final class FragmentHandler extends Handler {

    final BaseFragment fragment;


    FragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case BaseFragment.MSG_ERROR: {
                Object message = msg.obj;
                // Null text, such as a stat failure whose result is null, falls back to a fixed
                // default message.
                if (message == null) {
                    message = "操作失败";
                }
                // When the fragment returns false from shouldShowErrorToast, any open dialogs are
                // dismissed instead of a new one being shown.
                if (fragment.shouldShowErrorToast()) {
                    DialogHelper.showMessageDialog(message.toString());
                    break;
                }
                DialogHelper.dismissAll();
                break;
            }

            case BaseFragment.MSG_TICK: {
                fragment.onTick();
                break;
            }

            case BaseFragment.MSG_REQUEST_END: {
                Object message = msg.obj;
                int arg = msg.arg1;
                // Both branches call onRequestEnd with the same id; the text in obj is converted
                // but not passed on.
                if (message != null) {
                    message.toString();
                    fragment.onRequestEnd(arg);
                } else {
                    fragment.onRequestEnd(arg);
                }
                break;
            }

            default:
                break;
        }
    }
}
