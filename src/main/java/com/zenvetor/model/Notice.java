/*
 * Describes one notice by its mid, title and poster, with two separate time strings.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class Notice extends LEntity {
    public String mid;
    public String title;
    public String create_time;
    public String zh_time;
    public String poster;
}
