/*
 * Opens the local database file and keeps a single session for it. init must be called before
 * getDaoSession, because the session is null until then.
 */
package com.zenvetor.db.base;

import android.content.Context;

import com.zenvetor.db.auto.DaoMaster;
import com.zenvetor.db.auto.DaoSession;

/**
 * 本地数据库（联系人、号码、通话记录）的入口
 */
public class DaoManager {
    private static final String DB_NAME = "zenvetor.db";

    private DaoSession daoSession;

    public void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        // getWritableDb opens the database and, through OpenHelper, creates the tables on first
        // open.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
