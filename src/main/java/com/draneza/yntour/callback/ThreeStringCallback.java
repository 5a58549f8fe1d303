/*
 * Delivers a selected value together with two extra tag strings in one call.
 */
package com.draneza.yntour.callback;

/**
 * 三个参数选择回调
 *
 */

public interface ThreeStringCallback {
    void onThreeValues(String value, String tag1, String tag2);
}
