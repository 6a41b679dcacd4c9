/*
 * Carries the image path of the user's head picture.
 */
package com.zenvetor.model;

public class MyHead {
    public String path_img;
}
