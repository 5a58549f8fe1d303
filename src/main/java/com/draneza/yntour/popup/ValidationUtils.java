/*
 * Checks mobile numbers and email addresses against fixed rules after trimming them; both methods
 * return false for null.
 */
package com.draneza.yntour.popup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ValidationUtils {
    /**
     * 验证手机号是否有效
     *
     * @param mobile
     * @return true有效
     */
    public static boolean isValidMobile(String mobile) {
        boolean valid = false;
        if (mobile != null) {
            mobile = mobile.trim();
            // An 11-character number passes only if it starts with 13, 15 or 18, does not start
            // with 1349, is all digits, and its last eight characters are not all the same, so
            // "13912345678" passes while "13498765432" fails.
            if (mobile.length() == 11) {
                char firstSameChar = mobile.substring(3).toCharArray()[0]; // 第一个字符
                // allSame stays true only when all eight characters after the prefix are
                // identical; such numbers are rejected, e.g. "13800000000".
                boolean allSame = true;
                for (char c : mobile.substring(3).toCharArray()) {
                    if (firstSameChar != c) {
                        allSame = false;
                        break;
                    }
                }
                if (!allSame && (mobile.startsWith("13") || mobile.startsWith("15") || mobile.startsWith("18")) && !mobile.startsWith("1349")) {
                    valid = matchesPattern(mobile, "[0-9]*");
                }
            }
        }
        return valid;
    }

    /**
     * Compiles the pattern on every call and requires the whole string to match, not just part of
     * it.
     */
    private static boolean matchesPattern(String value, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * 判断邮箱是否有效
     */
    public static boolean isValidEmail(String email) {
        boolean valid = false;
        if (email != null) {
            email = email.trim();
            if (email.length() >= 6) {
                String reg = "^([a-z0-9A-Z]+[-|\\.|_]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"; // email
                valid = matchesPattern(email, reg);
            }
        }
        return valid;
    }
}
