/*
 * Carries one message-center entry: its type code, count, text and type name.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class MessageCenter extends LEntity {
    public int type;
    public int number;
    public String re_info;
    public String type_name;

}
