/*
 * Holds one information item: its mid, title, content and type, plus full timestamps and
 * separately split date, week and time strings.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class Info extends LEntity {

    public int mid;
    public String remark;
    public String title;
    public String content_type;
    public String type_name;
    public String update_time;
    public String create_time;
    public String content;
    public String hour_second;
    public String week;
    public String ymd;

}
