/*
 * Carries one news item's nid, title, creation time and poster.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class News extends LEntity {
    public String nid;
    public String title;
    public String create_time;
    public String poster;
}
