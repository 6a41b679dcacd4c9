/*
 * Runs a countdown on a TextView used as a button. start() disables the view, sets the disabled
 * colour, saves its text and starts a thread. run() posts the saved text plus "\n(n)" to the UI
 * thread once a second. When the count reaches zero or isRunning is cleared, stop() restores the
 * text, the enabled state and the colour, and resets the count to 120.
 */
package com.zenvetor.util;

import android.support.annotation.ColorInt;
import android.widget.TextView;

public class VerificationCountDown implements Runnable {

    /**
     * Seconds left; each loop pass lowers it by one.
     */
    private int sec = 120;
    private static final String format = "\n(%d)";

    private TextView tv;
    private String defaultText;
    @ColorInt
    private int disabledColor;
    @ColorInt
    private int enabledColor;

    public boolean isRunning;
    /**
     * The counting thread of the latest start; an older one that wakes after a stop and a new
     * start leaves without touching the count.
     */
    private volatile Thread thread;
    int type = 0;

    public VerificationCountDown(TextView tv, int type) {
        this.tv = tv;
        this.type = type;
        enabledColor = tv.getCurrentTextColor();
        // type 1 picks one disabled colour, and any other type picks the other.
        if (type == 1) {
            disabledColor = 0xffdedede;
        } else {
            disabledColor = 0xff878787;
        }
    }

    public VerificationCountDown(TextView tv, int type, int totalTime) {
        this.tv = tv;
        this.type = type;
        // totalTime applies only to the first run, because stop() resets sec to 120.
        this.sec = totalTime;
        enabledColor = tv.getCurrentTextColor();
        if (type == 1) {
            disabledColor = 0xffdedede;
        } else {
            disabledColor = 0xff878787;
        }
    }

    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        tv.setEnabled(false);
        tv.setTextColor(disabledColor);
        // Saved here so each tick can append the count to it and stop() can restore it.
        defaultText = tv.getText().toString();
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void run() {
        // Checking the thread identity ends a stale loop as soon as a newer start() replaces the
        // field.
        while (sec > 0 && isRunning && tv != null && thread == Thread.currentThread()) {
            tv.post(new Runnable() {
                @Override
                public void run() {
                    tv.setText(String.format(defaultText + format, sec));
                }
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The count still drops after an interrupted sleep, so an interrupt shortens the
            // current second.
            sec--;
        }
        // Only the latest thread calls stop(), so a stale thread cannot reset a countdown that
        // restarted.
        if (thread == Thread.currentThread()) {
            stop();
        }
    }

    public void stop() {
        isRunning = false;
        sec = 120;
        tv.post(new Runnable() {
            @Override
            public void run() {

                tv.setText(defaultText);
                tv.setEnabled(true);
                tv.setTextColor(enabledColor);
            }
        });
    }
}
