/*
 * Button listener that dismisses the dialog for any button; DialogHelper.showViewDialog uses it
 * for its close button.
 */
package com.draneza.yntour.popup;

import android.content.DialogInterface;

/**
 * 关闭视图点击事件
 *
 */
final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
