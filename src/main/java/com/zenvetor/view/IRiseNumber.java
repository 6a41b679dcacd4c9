/*
 * Contract taking an int or float target, a duration and an end callback before start().
 */
package com.zenvetor.view;

public interface IRiseNumber {
    void withNumber(int number);

    void withNumber(float number);

    void setDuration(long duration);

    void setOnEndListener(RiseNumberTextView.EndListener callback);

    void start();
}
