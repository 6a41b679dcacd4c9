/*
 * Validates a phone number by full-string regex match against its country code, so spaces, dashes
 * or a leading "+" always fail.
 */
package com.zenvetor.util;

/**
 * 手机号检查
 */
public class PhoneUtil {

    /**
     * 中国大陆（86）的手机号为 1 开头的 11 位数字，其他区号只要求是 5 到 15 位数字
     */
    public static boolean checkPhoneNumber(String number, int countryCode) {
        if (countryCode == 86)
            return number.matches("1\\d{10}");
        return number.matches("\\d{5,15}");
    }

}
