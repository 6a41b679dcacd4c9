/*
 * Carries the title, content, time and poster of one alert.
 */
package com.zenvetor.model;

public class MainAlert {
    public String title;
    public String content;
    public String time;
    public String poster;
}
