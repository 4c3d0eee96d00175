/*
 * Checks user ids and passwords against one rule set: length within a range, characters only from
 * BussConstants.VALIDPOOL, no underscore at either end, not a run of consecutive pool characters,
 * and not one repeated character. The public methods fix a length range and delegate to the
 * three-argument isValidPassWD. That method calls the private helpers in an order that lets each
 * one assume a non-empty string of pool characters.
 */
package com.portal.buss;

import com.portal.utils.msg.LogM;

import org.apache.log4j.Logger;

public class ValidManager {

    private static Logger log = LogM.getLogger(ValidManager.class);

    /**
     * 是否游戏区合格的用户名
     * 可以包含数字、英文和“_”(下划线),长度为5-18,首尾不能为_
     */
    public static boolean isValidUserId(final String userId) {
        // User ids follow the password rules with a 5 to 18 range, so "ak283A032" passes.
        return isValidPassWD(userId, 5, 18);
    }

    /**
     * 是否是有效密码
     * 可以包含数字、英文和“_”(下划线),长度为5-15,首尾不能为_
     */
    public static boolean isValidPassWD(final String gamePassWD) {
        return isValidPassWD(gamePassWD, 5, 15);
    }

    /**
     * 是否是有效密码
     * 可以包含数字、英文和“_”(下划线),长度为minLength-maxLength,首尾不能为_,
     * 不能是连续字符,也不能全是相同字符
     */
    public static boolean isValidPassWD(final String passWD, final int minLength, final int maxLength) {
        boolean _isValidReturn = false;
        // A null or blank value returns here, before the charAt(0) calls in later helpers could
        // fail on an empty string.
        if (passWD == null || passWD.trim().equals("")) {
            return _isValidReturn;
        }
        if ((passWD.length() < minLength) || (passWD.length() > maxLength)) {
            return _isValidReturn;
        }
        if (!isValidUnderlineStand(passWD)) {
            return _isValidReturn;
        }
        int _stringLength = passWD.length();
        // Every character must be in the pool, which isContinuous relies on: indexOf then finds
        // its first character rather than returning -1.
        for (int i = 0; i < _stringLength; i++) {
            if (!isValidNum(passWD.charAt(i))) {
                return _isValidReturn;
            }
        }
        if (isContinuous(passWD)) {
            return _isValidReturn;
        }
        if (isSameChar(passWD)) {
            return _isValidReturn;
        }
        _isValidReturn = true;
        return _isValidReturn;
    }

    /**
     * 字符是否连续的
     * 从第一位字符开始是否是连续的
     */
    private static boolean isContinuous(final String stringValue) {
        int _stringLength = stringValue.length();
        char _firstChar = stringValue.charAt(0);
        // The index is in pool order a–z, A–Z, 0–9, _, which runs on across case into digits:
        // "xyzAB" starts at 23 and matches 24 to 27, so it counts as continuous and is rejected.
        int _postion = BussConstants.VALIDPOOL.indexOf("" + _firstChar);
        for (int i = 1; i < _stringLength; i++) {
            // Stops reads past the pool's end: for "89_ab", i = 3 gives index 63, so this returns
            // false.
            if (_postion + i >= BussConstants.VALIDPOOL.length()) {
                return false;
            }
            if (stringValue.charAt(i) != BussConstants.VALIDPOOL.charAt(_postion + i)) {
                return false;
            }
        }
        return true;
    }
    /**
     * 字符是否全都相同的
     */
    private static boolean isSameChar(final String stringValue) {
        char _firstChar = stringValue.charAt(0);
        int _stringLength = stringValue.length();
        for (int i = 0; i < _stringLength; i++) {
            if (_firstChar != stringValue.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 首尾是否都不是下划线
     */
    private static boolean isValidUnderlineStand(final String stringValue) {
        if (String.valueOf(stringValue.charAt(0)).equals(BussConstants.CHAR_UNDERLINE)
                || String.valueOf(stringValue.charAt(stringValue.length() - 1)).equals(BussConstants.CHAR_UNDERLINE)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否是有效字符
     */
    private static boolean isValidNum(final char code) {
        if (BussConstants.VALIDPOOL.indexOf("" + code) > -1) {
            return true;
        } else {
            return false;
        }
    }

    public static void main(String[] args) {
        log.debug("## " + isValidUserId("ak283A032"));
        log.debug("## " + isValidUserId("2111_111"));
    }
}
