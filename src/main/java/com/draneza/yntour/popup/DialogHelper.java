/*
 * Shows and closes the app's toasts, alert dialogs and loading spinners on the activity that
 * AppUtils.getCurrentActivity returns, and tracks the latest of each in static fields. Most show
 * methods call dismissAll first, so a new popup replaces the previous one. A cancelable loading
 * dialog works with bindThread and InterruptOnCancelListener: showLoading must come first, then
 * bindThread stores the worker, and cancelling the spinner interrupts it. Every method touches
 * views, so calls belong on the UI thread.
 */
package com.draneza.yntour.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.yntour.R;
import com.draneza.yntour.core.StoppableThread;
import com.draneza.yntour.widget.LoadingDialog;

/**
 * 封装弹出窗管理类
 */
public final class DialogHelper {

    /**
     * 提示框
     */
    private static Dialog dialog = null;
    /**
     * 提示加载等等
     */
    private static LoadingDialog loadingDialog = null;

    /**
     * 提示框
     */
    private static Toast toast = null;
    /**
     * 最后一次弹出提示框的时间
     */
    private static long lastToastTime = 0;

    /**
     * Worker stored by bindThread; InterruptOnCancelListener interrupts it when a cancelable
     * loading dialog is cancelled.
     */
    static StoppableThread thread = null;

    /**
     * 显示加载提示框
     */
    public static void showLoading() {
        showLoading(true);
    }

    public static void bindThread(StoppableThread t) {
        // The thread is stored only while a loading dialog is held; otherwise the call is ignored.
        if (loadingDialog != null) {
            thread = t;
        }
    }

    /**
     * 显示提示信息
     *
     * @param content 显示的内容
     */
    public static void showToast(String content) {
        long ctime = System.currentTimeMillis();
        // The time is refreshed even when a toast is suppressed, so steady calls stay quiet. Calls
        // at 0, 1000 and 2000 ms show only the first, because each later call is within 1500 ms of
        // the previous one. The very first call shows because lastToastTime starts at 0.
        if (ctime - lastToastTime < 1500L) {
            // 1500毫秒内不能重复提示
            lastToastTime = ctime;
            return;
        }
        // Only the loading dialog is closed before the toast; an alert dialog stays on screen.
        dismissLoading();
        lastToastTime = ctime;
        View view = View.inflate(AppUtils.getCurrentActivity(), R.layout.toast_layout, null);
        TextView tx = (TextView)view.findViewById(R.id.text);
        tx.setText(content);
        toast = new Toast(AppUtils.getCurrentActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 显示可关闭的视图
     *
     * @param title 标题
     * @param view 需要显示的视图
     */
    public static void showViewDialog(String title, View view) {
        dismissAll();
        // A view can have only one parent, so it is detached first; otherwise the dialog would
        // throw when it adds the view.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getCurrentActivity());
        builder.setTitle(title);
        builder.setView(view);
        ViewGroup parent2 = (ViewGroup) view.getParent();
        if (parent2 != null) {
            parent2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        builder.setPositiveButton("关闭", new DismissClickListener());
        dialog = builder.create();
        // Not cancelable: back presses and outside touches do nothing, and only the close button
        // dismisses the dialog.
        dialog.setCancelable(false);
        // Exceptions from show, such as when the activity window is no longer valid, are
        // swallowed. The dialog field then still points to a dialog that was never shown.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 显示确定对话框
     *
     * @param msg 提示内容
     */
    public static void showConfirmDialog(String msg, Runnable runnable) {
        dismissAll();
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getCurrentActivity());
        builder.setTitle("提示信息").setMessage(msg);
        // The runnable may be null, in which case the listener only dismisses. This show is not
        // wrapped in a try, so failures reach the caller.
        builder.setPositiveButton("确定", new ConfirmRunnableListener(runnable));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示确定取消对话框，有标题
     *
     * @param tip 标题
     * @param msg 提示内容
     */
    public static void showConfirmCancelDialog(String tip, String msg, Runnable runnable) {
        // Unlike most show methods, this one does not call dismissAll first, so any popup already
        // on screen stays and the dialog field moves to the new one.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getCurrentActivity());
        builder.setTitle(tip).setMessage(msg);
        ConfirmCancelListener runnableListener = new ConfirmCancelListener(runnable);
        builder.setPositiveButton("确定", runnableListener);
        builder.setNegativeButton("取消", runnableListener);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示操作提示对话框，按钮文字可自定义
     *
     * @param msg        提示内容
     * @param sureName   确定按钮文字
     * @param runnable1  确定
     * @param cancleName 取消按钮文字
     * @param runnable2  取消
     */
    public static void showOperationDialog(String msg, String sureName, Runnable runnable1, String cancleName, Runnable runnable2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getCurrentActivity());
        builder.setTitle("操作提示").setMessage(msg);
        // One listener serves both buttons and tells them apart by the button code; both buttons
        // dismiss rather than cancel.
        DualRunnableListener runnableListener = new DualRunnableListener(runnable1, runnable2);
        builder.setPositiveButton(sureName, runnableListener);
        builder.setNegativeButton(cancleName, runnableListener);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示加载提示框
     *
     * @param cancelable true可取消，false不可取消
     */
    public static void showLoading(boolean cancelable) {
        // A new loading dialog is created on every call; dismissAll has already closed the
        // previous one if it was showing.
        dismissAll();
        loadingDialog = LoadingDialog.createDialog();
        loadingDialog.setCancelable(cancelable);
        // Only a cancelable spinner gets the interrupt listener, so a back press can stop the
        // bound worker. A non-cancelable spinner closes only through dismissLoading or dismissAll.
        if (cancelable) {
            loadingDialog.setOnCancelListener(new InterruptOnCancelListener());
        }
        try {
            loadingDialog.show();
            AppUtils.hideNavigationBar(loadingDialog);
        } catch (Exception e) {
        }
    }

    /**
     * 关闭加载提示框
     */
    public static void dismissLoading() {
        // If show had failed, isShowing is false and the reference is kept until the next loading
        // call replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            loadingDialog = null;
        }
    }

    /**
     * 显示带说明文字的加载提示框
     *
     * @param msg 提示内容
     */
    public static void showLoadingWithMessage(String msg) {
        dismissAll();
        loadingDialog = LoadingDialog.createDialog();
        LoadingDialog.setMessage(msg);
        // This spinner has no cancel listener and cannot be cancelled, so a worker bound to it is
        // never interrupted from here.
        loadingDialog.setCancelable(false);
        try {
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 显示带标题的视图
     *
     * @param title title
     * @param view view
     */
    public static void showTitledViewDialog(String title, View view) {
        dismissAll();
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        // Converts 45 dp to pixels with rounding. At density 2.0, 45 * 2.0 + 0.5 = 90.5, which
        // truncates to 90; at density 1.5, 67.5 + 0.5 = 68.
        int height = (int) (45 * AppUtils.getCurrentActivity().getResources().getDisplayMetrics().density + 0.5f);
        Activity context = AppUtils.getCurrentActivity();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView txTitle = new TextView(context);
        txTitle.getPaint().setFakeBoldText(true);
        txTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        txTitle.setBackgroundColor(Color.parseColor("#dddddd"));
        txTitle.setTextColor(Color.parseColor("#333333"));
        txTitle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        txTitle.setGravity(Gravity.CENTER);
        txTitle.setText(title);
        layout.addView(txTitle);
        layout.addView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ViewGroup parent2 = (ViewGroup) layout.getParent();
        if (parent2 != null) {
            parent2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        AlertDialog alertDialog = builder.create();
        dialog = alertDialog;
        // Zero spacing lets the custom title bar and the view fill the dialog edge to edge.
        alertDialog.setView(layout, 0, 0, 0, 0);
        // Cancelable, unlike the other alert dialogs here, because it has no button that closes
        // it.
        alertDialog.setCancelable(true);
        try {
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 显示关闭对话框
     *
     * @param msg 提示内容
     */
    public static void showCloseDialog(String msg, Runnable runnable) {
        dismissAll();
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getCurrentActivity());
        builder.setTitle("提示信息").setMessage(msg);
        // The runnable runs when the close button is pressed, before the dialog is dismissed.
        builder.setPositiveButton("关闭", new CloseRunnableListener(runnable));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 关闭所有对话框
     */
    public static void dismissAll() {
        // Closes the loading dialog, the toast and the alert in that order. The toast is cancelled
        // and cleared whenever it is set, but the alert field is cleared only if that dialog was
        // showing.
        dismissLoading();
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception e) {
            }
            toast = null;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
    }

    /**
     * 显示消息提示框
     *
     * @param msg 提示内容
     */
    public static void showMessageDialog(String msg) {
        dismissAll();
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getCurrentActivity());
        builder.setTitle("操作提示");
        builder.setMessage(msg);
        // CloseClickListener only dismisses the dialog and runs no action.
        builder.setPositiveButton("关闭", new CloseClickListener());
        dialog = builder.create();
        dialog.setCancelable(false);
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

}
