/*
 * Holds one account's token, uid, full and partial phone, type code, prefix, number, and voip user
 * and password.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class User extends LEntity {
    public String token;
    public String uid;
    public String phone;
    public String part_phone;
    public int type;
    public String prefix;
    public String number;
    public String voip_user;
    public String voip_pass;
}
