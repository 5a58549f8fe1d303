/*
 * Button listener that dismisses the dialog whichever button was pressed and runs no other action.
 */
package com.draneza.yntour.popup;

import android.content.DialogInterface;

/**
 * 关闭视图点击事件
 *
 */
final class CloseClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
