/*
 * Static format checks for user input. Phone trimming, dial-code extraction, an 18-digit ID
 * checksum, Luhn-checked card numbers, money strings and password length are each handled
 * independently.
 */
package com.zenvetor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入内容的格式检查
 */
public class RegularUtil {

    /**
     * The group captures the digits inside the parentheses, with an optional leading plus.
     */
    private static final Pattern DIAL_CODE = Pattern.compile("\\((\\+?\\d+)\\)");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * This is indexed by the weighted sum modulo 11.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 拨号前只去掉首尾空白：号码里的空格和横线保留，通话记录才能按联系人存的号码找到联系人
     */
    public static String regPhone(String phone) {
        return phone.trim();
    }

    /**
     * 从 "China (+86)" 这样的国家文字中取出区号 "+86"
     */
    public static String selectCode(String country) {
        // Spaces are removed first, so "China ( +86 )" still yields "+86"; with no parentheses the
        // trimmed input comes back unchanged.
        Matcher matcher = DIAL_CODE.matcher(country.replace(" ", ""));
        return matcher.find() ? matcher.group(1) : country.trim();
    }

    /**
     * 18 位身份证号（末位校验码）
     */
    public static boolean isIDCard(String id) {
        if (!id.matches("\\d{17}[0-9Xx]"))
            return false;
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        // A remainder of 2 maps to 'X', and a lowercase 'x' is accepted through toUpperCase.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 16 到 19 位银行卡号（Luhn 校验）
     */
    public static boolean isBankCard(String card) {
        if (!card.matches("\\d{16,19}"))
            return false;
        int sum = 0;
        // n counts positions from the right starting at 0, so the check digit is never doubled and
        // every second digit is; for example 7 doubles to 14, which becomes 5.
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = card.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9)
                    digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * 金额：数字，可带一个小数点，如 "12"、"12.5"、".5"
     */
    public static boolean isMoney(String money) {
        // Because the fraction part may be empty, "12." also passes, while "." alone fails both
        // alternatives.
        return money.matches("\\d+\\.?\\d*|\\.\\d+");
    }

    /**
     * 密码 6 到 16 位
     */
    public static boolean isLegalPassword(String password) {
        // Length is counted in UTF-16 units, and no character classes are required.
        return password.length() >= 6 && password.length() <= 16;
    }

}
