/*
 * Carries the title and mid string of one notice.
 */
package com.zenvetor.model;

public class MainNotice {
    public String title;
    public String mid;
}
