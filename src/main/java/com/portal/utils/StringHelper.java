package com.portal.utils;

import java.util.ArrayList;

/**
 * <p>字符串工具类</p>
 */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * 替换字符串中所有出现的子串
     * @param source String 原字符串
     * @param oldStr String 被替换的子串
     * @param newStr String 替换成的子串
     * @param caseSensitive boolean 是否区分大小写
     * @return String
     */
    public static String replace(String source, String oldStr, String newStr, boolean caseSensitive) {
        if (source == null || oldStr == null || oldStr.length() == 0) {
            return source;
        }
        String find = caseSensitive ? source : source.toLowerCase();
        String old = caseSensitive ? oldStr : oldStr.toLowerCase();
        StringBuffer buf = new StringBuffer(source.length());
        int from = 0;
        int at;
        while ((at = find.indexOf(old, from)) >= 0) {
            buf.append(source, from, at).append(newStr);
            from = at + old.length();
        }
        return buf.append(source.substring(from)).toString();
    }

    /**
     * 区分大小写替换字符串中所有出现的子串
     */
    public static String replace(String source, String oldStr, String newStr) {
        return replace(source, oldStr, newStr, true);
    }

    /**
     * 去掉数组中的null元素，其余元素保持原顺序
     * @param array String[]
     * @return String[]
     */
    public static String[] cleanNullInArray(String[] array) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null) {
                list.add(array[i]);
            }
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * 删除字符串中第一次出现的子串
     * @param source String 原字符串
     * @param delStr String 要删除的子串
     * @return String
     */
    public static String delStrInStr(String source, String delStr) {
        int at = source.indexOf(delStr);
        if (at < 0) {
            return source;
        }
        return source.substring(0, at) + source.substring(at + delStr.length());
    }
}
