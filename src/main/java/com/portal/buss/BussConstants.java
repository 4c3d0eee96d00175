/*
 * Holds the allowed-character pool, ordered a–z, A–Z, 0–9, underscore, plus two string constants.
 */
package com.portal.buss;

public interface BussConstants {
    /**
     * 有效字符
     */
    String VALIDPOOL = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";
    /**
     * 分隔下划线
     */
    String CHAR_UNDERLINE = "_";
    /**
     * 空字符串
     */
    String CHAR_SPACE = "";
}
