/*
 * Holds image URLs: a top-level url plus large, normal, small and big variants, each wrapping one
 * url.
 */
package com.zenvetor.lutil.entity;

import java.io.Serializable;

public class Image extends LEntity {

    public UrlEntity large;
    public UrlEntity normal;
    public UrlEntity small;
    public UrlEntity big;
    public String url;

    public class UrlEntity implements Serializable {
        public String url;
    }

}
