/*
 * Logging helper that collects key/value lines in one shared buffer and logs each line at info
 * level as it is added. Calls must run in order: drafted(tag) returns the single instance with the
 * buffer reset and a header added, append calls add lines, and log() adds a footer and writes the
 * whole block at error level. Because the instance and buffer are shared, two drafts interleaved
 * from different places overwrite each other. The static log methods skip the buffer entirely.
 */
package com.zenvetor.util;

import android.util.Log;

public class Console {
    private static final String LOG_HEADER = "================";
    private static final String LOG_FOOTER = "-------------------";
    private static final String APPEND = "Console.append";
    private static final String LOG = "Console.log";

    private static Console console;

    private StringBuffer mBuffer = new StringBuffer();

    /**
     * Example: drafted("net").append("ip", "x").log() writes
     * "================net================", then "ip:::x", then
     * "-------------------END-------------------".
     */
    public static Console drafted(String tag) {
        if (console == null) {
            console = new Console();
        }
        console.reset().append(LOG_HEADER).append(tag).append(LOG_HEADER).append("\n");
        return console;
    }

    private Console() {
    }

    /**
     * Deletes the whole content and returns the same buffer, so drafted can chain appends onto it.
     */
    private StringBuffer reset() {
        return mBuffer.delete(0, mBuffer.length());
    }

    public final Console append(String key, String msg) {
        mBuffer.append(key).append(":::").append(msg).append("\n");
        Log.i(APPEND, key + "==>" + msg);
        return this;
    }
    public final Console append(String key, int msg) {
        mBuffer.append(key).append(":::").append(msg).append("\n");
        Log.i(APPEND, key + "==>" + msg);
        return this;
    }

    public final Console append(String key, boolean msg) {
        mBuffer.append(key).append(":::").append(msg).append("\n");
        Log.i(APPEND, key + "==>" + msg);
        return this;
    }

    /**
     * msg must not be null, because toString is called on it directly.
     */
    public final Console append(String key, Object msg) {
        mBuffer.append(key).append(":::").append(msg.toString()).append("\n");
        Log.i(APPEND, key + "==>" + msg.toString());
        return this;
    }


    /**
     * The buffer is not reset here, so calling log twice without drafted adds a second footer and
     * repeats the earlier lines.
     */
    public final void log() {
        mBuffer.append(LOG_FOOTER).append("END").append(LOG_FOOTER);
        Log.e(LOG, mBuffer.toString());
    }

    public static void log(String msg) {
        Log.e(LOG, LOG_FOOTER + msg + LOG_FOOTER);
    }

    public static void log(String msg, Throwable e) {
        Log.e(LOG, LOG_FOOTER + msg + LOG_FOOTER, e);
    }


}
