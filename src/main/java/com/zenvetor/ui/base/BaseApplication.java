/*
 * Application base that enables multidex before the base context attaches and installs LeakCanary
 * outside its analyzer process. It creates the database manager and session lazily on first
 * request and caches both in fields.
 */
package com.zenvetor.ui.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.zenvetor.db.auto.DaoSession;
import com.zenvetor.db.base.DaoManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public abstract class BaseApplication extends MultiDexApplication {
    private DaoManager daoManager;
    private DaoSession daoSession;
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        initLeakCanary();
    }

    private void initDB() {
        daoManager = new DaoManager();
        daoManager.init(this);
    }

    private void initLeakCanary() {
        // LeakCanary's analysis runs in its own process; skipping the install there leaves
        // refWatcher null in that process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            refWatcher = LeakCanary.install(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }

    public DaoManager getDaoManager() {
        // The first call builds and initialises the DaoManager; later calls reuse it, and
        // getDaoSession caches the session it returns.
        if (daoManager == null) {
            initDB();
        }
        return daoManager;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoManager().getDaoSession();
        }
        return daoSession;
    }
}
