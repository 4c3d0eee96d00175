package com.portal.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>日期工具类</p>
 */
public final class DateUtil {
    /**
     * 格式为null时使用的格式
     */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /**
     * 按格式把字符串转换成日期，格式为null时按"yyyy-MM-dd HH:mm:ss"
     * @param dateStr String
     * @param pattern String
     * @return Date
     * @throws IllegalArgumentException 字符串不符合格式时
     */
    public static Date StringTodate(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern).parse(dateStr);
        } catch (ParseException ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }

    /**
     * 按格式把字符串转换成Timestamp，格式为null时按Timestamp.toString()的格式，保留纳秒
     * @param dateStr String
     * @param pattern String
     * @return Timestamp
     * @throws IllegalArgumentException 字符串不符合格式时
     */
    public static Timestamp cString2Timestamp(String dateStr, String pattern) {
        if (pattern == null) {
            return Timestamp.valueOf(dateStr);
        }
        return new Timestamp(StringTodate(dateStr, pattern).getTime());
    }
}
