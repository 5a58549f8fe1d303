/*
 * Button listener that holds separate optional actions for the positive and negative buttons;
 * DialogHelper.showOperationDialog uses it.
 */
package com.draneza.yntour.popup;

import android.content.DialogInterface;

final class DualRunnableListener implements DialogInterface.OnClickListener {
    private final Runnable positive;
    private final Runnable negative;

    DualRunnableListener(Runnable runnable1, Runnable runnable2) {
        this.positive = runnable1;
        this.negative = runnable2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each button runs its own action if one is set, then both dismiss rather than cancel, so
        // no cancel listener fires for the negative button. Other button codes are ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // 确定
                if (positive != null) {
                    positive.run();
                }
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // 取消
                if (negative != null) {
                    negative.run();
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
