/*
 * Button listener that runs one optional action for either the positive or the negative button,
 * then dismisses or cancels the dialog; DialogHelper.showConfirmDialog gives it only a positive
 * button.
 */
package com.draneza.yntour.popup;

import android.content.DialogInterface;

/**
 * 自定义事件
 *
 */
final class ConfirmRunnableListener implements DialogInterface.OnClickListener {
    private final Runnable action;

    ConfirmRunnableListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Other button codes match no case and leave the dialog open.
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
                if (action != null) {
                    action.run();
                }
                dialog.cancel();
                break;
        }
    }
}
