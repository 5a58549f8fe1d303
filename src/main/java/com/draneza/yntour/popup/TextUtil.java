/*
 * Treats null, empty and whitespace-only text such as "  " as blank.
 */
package com.draneza.yntour.popup;

public final class TextUtil {

    public static boolean isBlank(String text) {
        return null == text || "".equals(text.trim());
    }
}
