/*
 * Converts Unix timestamps in seconds, held as strings, to and from formatted dates with
 * SimpleDateFormat in the default time zone, and gives the current time in seconds.
 */
package com.zenvetor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 *时间戳转换
 */

public class TimeUtil {

    /*
    *时间戳转换成字符窜
     */
    public static String timeStamp2Date(String seconds, String format) {
        // A null, empty or literal "null" input yields an empty string instead of a parse error.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds, e.g. "1700000000" becomes
        // 1700000000000; non-digit input throws NumberFormatException.
        return sdf.format(new Date(Long.parseLong(seconds + "000")));
    }

    /*
    字符串转时间戳
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Milliseconds are divided by 1000 to give seconds; any parse failure falls through to
            // the empty string.
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

}
