/*
 * Carries profile fields: phone, sex, status code, username and image path.
 */
package com.zenvetor.model;

public class UserInfo {

    public String phone;
    public String sex;
    public int status;
    public String username;
    public String path_img;
}
