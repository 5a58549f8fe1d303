/*
 * Wraps one shared default Gson instance for reading and writing JSON. On any parse failure,
 * fromJson prints the input and the stack trace and returns null instead of throwing, so callers
 * must check for null. The result is cast to T without a check.
 */
package com.draneza.yntour.popup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class JsonUtils {

    private static final Gson GSON = new GsonBuilder().create();

    /**
     * 解析JSON
     * 
     * @param json json
     * @param type 类型
     */
    public static <T> T fromJson(String json, Type type) {
        T result = null;
        try {
            result = GSON.fromJson(json, type);
        } catch (Exception e) {
            System.out.println("error json:" + json);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * to json
     * 
     * @param object obj
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

}
