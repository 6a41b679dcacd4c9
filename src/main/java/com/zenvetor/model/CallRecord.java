/*
 * Wraps the DCallRecord database tuple. One constructor reloads a record by its id; the other
 * stamps the current time and attaches the application's DAO session.
 */
package com.zenvetor.model;

import com.zenvetor.db.tuple.DCallRecord;
import com.zenvetor.ui.base.MizfApplication;

public class CallRecord extends DCallRecord {

    public CallRecord(DCallRecord callRecord) {
        // 按传入记录的 id 重新加载
        this.setId(callRecord.getId());
        this.refresh();
    }

    public CallRecord() {
        this.setTime(System.currentTimeMillis());
        this.__setDaoSession(MizfApplication.getInstance().getDaoSession());
    }

}
