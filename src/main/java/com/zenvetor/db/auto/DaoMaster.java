/*
 * Registers the three DAO classes under schema version 1, creates or drops all of their tables
 * together, and opens sessions built from the registered DAO configurations. OpenHelper connects
 * these steps to opening the database: a new database gets every table, and a version change drops
 * every table and creates it again, which loses all stored rows.
 */
package com.zenvetor.db.auto;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DCallRecordDao.createTable(db, ifNotExists);
        DPhoneDao.createTable(db, ifNotExists);
        DUserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DCallRecordDao.dropTable(db, ifExists);
        DPhoneDao.dropTable(db, ifExists);
        DUserDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call adds a DaoConfig for that DAO to daoConfigMap, and both
        // newSession methods pass this map to the DaoSession they create.
        registerDaoClass(DCallRecordDao.class);
        registerDaoClass(DPhoneDao.class);
        registerDaoClass(DUserDao.class);
    }

    public DaoSession newSession() {
        // With the Session identity scope, loading the same key twice within one session returns
        // the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the schema on first use; an upgrade drops all tables and creates them again.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is safe here because onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so the drop goes through even when a table is missing. Every row is
            // lost before onCreate builds empty tables again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
