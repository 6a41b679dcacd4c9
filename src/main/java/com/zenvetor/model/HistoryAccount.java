/*
 * Describes one previously used bank account: its card, branch, area, bank name, holder name,
 * creation time, and integer state and type codes.
 */
package com.zenvetor.model;

import com.zenvetor.lutil.entity.LEntity;

public class HistoryAccount extends LEntity {
    public String bank_card;
    public String bank_branch;
    public String bank_area;
    public String bank_name;
    public String actual_name;
    public String create_time;
    public int state;
    public int bank_type;
}
