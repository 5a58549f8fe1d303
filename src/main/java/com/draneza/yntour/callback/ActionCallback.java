/*
 * Callback with no arguments, fired when an action should run.
 */
package com.draneza.yntour.callback;

// 工作回调
public interface ActionCallback {
    void onAction();
}
