/*
 * Static emptiness checks for general objects and for JSON text.
 */
package com.mividex.base.tools;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */
public class EmptyUtils {

    /**
     * 判断对象是否为空：null、空字符串、空集合、空Map
     * @param obj obj
     * @return 是否为空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        // Only CharSequence, Collection and Map can count as empty. Any other non-null object,
        // arrays included, gives false.
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection) obj).isEmpty();
        if (obj instanceof Map) return ((Map) obj).isEmpty();
        return false;
    }

    /**
     * 判断JSON是否为空：null、空白、"null"、"{}"、"[]"
     * @param json json
     * @return 是否为空
     */
    public static boolean isJsonEmpty(String json) {
        if (json == null) return true;
        // The text is trimmed first, so " {} " counts as empty. "{ }" with a space inside does
        // not.
        String s = json.trim();
        return s.length() == 0 || "null".equals(s) || "{}".equals(s) || "[]".equals(s);
    }
}
