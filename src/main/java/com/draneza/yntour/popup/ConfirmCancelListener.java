/*
 * Button listener shared by the two buttons of DialogHelper.showConfirmCancelDialog. The positive
 * button runs the optional action and then dismisses. The negative button only cancels the dialog,
 * without running the action, and any other button code is ignored.
 */
package com.draneza.yntour.popup;

import android.content.DialogInterface;

final class ConfirmCancelListener implements DialogInterface.OnClickListener {
    private final Runnable action;

    ConfirmCancelListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // 确定
                if (action != null) {
                    action.run();
                }
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // 取消
                dialog.cancel();
                break;
            default:
                break;
        }
    }

}
