/*
 * Maps DCallRecord objects to rows of the DCALL_RECORD table for greenDAO. The column order comes
 * from the Properties ordinals 0 to 4, and createTable, the bind positions 1 to 5 in bindValues
 * and the cursor offsets in readEntity all follow it, so they must change together. A null field
 * is left unbound and so is stored as SQL NULL, and a NULL column is read back as null. Entities
 * that pass through attachEntity get the session, so they can resolve their phone and use their
 * own delete, refresh and insertOrReplace.
 */
package com.zenvetor.db.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetor.db.tuple.DCallRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DCALL_RECORD".
 */
public class DCallRecordDao extends AbstractDao<DCallRecord, Long> {

    public static final String TABLENAME = "DCALL_RECORD";

    /**
     * Properties of entity DCallRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position in every statement and cursor row, and the key
         * field id maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneId = new Property(1, Long.class, "phoneId", false, "PHONE_ID");
        public final static Property State = new Property(2, Integer.class, "state", false, "STATE");
        public final static Property Duration = new Property(3, Long.class, "duration", false, "DURATION");
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
    }

    /**
     * This session is handed to every entity passed to attachEntity.
     */
    private DaoSession daoSession;

    public DCallRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When ifNotExists is false, running this on a database that already has the table fails.
        // AUTOINCREMENT on _id makes SQLite assign row ids that are not reused after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"DCALL_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE_ID\" INTEGER ," + // 1: phoneId
                "\"STATE\" INTEGER ," + // 2: state
                "\"DURATION\" INTEGER ," + // 3: duration
                "\"TIME\" INTEGER);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DCALL_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DCallRecord entity) {
        // Bindings are cleared first because statements can be reused. Without this, a null field
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves position 1 as NULL, so on insert SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long phoneId = entity.getPhoneId();
        if (phoneId != null) {
            stmt.bindLong(2, phoneId);
        }

        Integer state = entity.getState();
        if (state != null) {
            // The Integer state is widened to long, because bindLong is the only integer binding.
            stmt.bindLong(3, state.longValue());
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on the platform
     * SQLiteStatement, so the two must keep the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DCallRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long phoneId = entity.getPhoneId();
        if (phoneId != null) {
            stmt.bindLong(2, phoneId);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(3, state.longValue());
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    @Override
    protected final void attachEntity(DCallRecord entity) {
        // Runs greenDAO's own attach step, then gives the entity the session so that its relation
        // and active-entity calls work instead of throwing DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so for offset 0 the key
        // is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DCallRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+4, and the isNull checks turn a
        // NULL column into null rather than 0. For example, a row with _id 7, PHONE_ID 3 and a
        // NULL STATE yields id 7, phoneId 3 and state null.
        DCallRecord entity = new DCallRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // phoneId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // state
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DCallRecord entity, int offset) {
        // Overwrites the fields of an existing instance, as a refresh needs, so the caller's
        // reference stays the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setState(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DCallRecord entity, long rowId) {
        // Copies the new SQLite row id into the entity, so a record inserted with a null id comes
        // back with its id set.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DCallRecord entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DCallRecord entity) {
        // This is true only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows readEntity(cursor, entity, offset) to refill existing instances.
        return true;
    }

}
