/*
 * Maps DPhone objects to rows of the DPHONE table for greenDAO. The column order comes from the
 * Properties ordinals 0 to 4, and createTable, the bind positions 1 to 5 and the readEntity
 * offsets all follow it. Text fields are bound as strings and ids as longs, and nulls are left
 * unbound so they are stored as NULL. The class also serves the phones relation of DUser through
 * _queryDUser_Phones, which builds one query on first use and then reuses it with a new userId on
 * each call.
 */
package com.zenvetor.db.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetor.db.tuple.DPhone;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DPHONE".
 */
public class DPhoneDao extends AbstractDao<DPhone, Long> {

    public static final String TABLENAME = "DPHONE";

    /**
     * Properties of entity DPhone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the "_id" column, so readKey reads the key from
         * the first column of this entity's cursor range.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNumber = new Property(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Describe = new Property(2, String.class, "describe", false, "DESCRIBE");
        /**
         * USER_ID holds the DUSER._id of the owning contact. DPhone.getUser loads by this value,
         * and _queryDUser_Phones filters on it.
         */
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property CountryCode = new Property(4, String.class, "countryCode", false, "COUNTRY_CODE");
    }

    /**
     * This session is handed to every entity passed to attachEntity.
     */
    private DaoSession daoSession;

    public DPhoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When ifNotExists is false, running this on a database that already has the table fails.
        // AUTOINCREMENT makes SQLite assign _id values that are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"DPHONE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE_NUMBER\" TEXT ," + // 1: phoneNumber
                "\"DESCRIBE\" TEXT ," + // 2: describe
                "\"USER_ID\" INTEGER ," + // 3: userId
                "\"COUNTRY_CODE\" TEXT);"); // 4: countryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DPHONE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DPhone entity) {
        // Bindings are cleared first because statements can be reused. Without this, a null field
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves position 1 as NULL, so on insert SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null phoneNumber is left unbound and stored as NULL, and readEntity turns it back into
        // null.
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(3, describe);
        }

        // userId is bound at position 4, matching ordinal 3 plus one, because statement positions
        // start at 1 and ordinals start at 0.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(5, countryCode);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on the platform
     * SQLiteStatement, so the two must keep the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DPhone entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(3, describe);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(5, countryCode);
        }
    }

    @Override
    protected final void attachEntity(DPhone entity) {
        // Runs greenDAO's own attach step, then gives the entity the session so that getUser,
        // delete, refresh and insertOrReplace work instead of throwing DaoException.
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
    public DPhone readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+4, and a NULL column becomes
        // null. For example, a row with _id 4 and a NULL USER_ID yields userId null, and getUser
        // then loads with a null key.
        DPhone entity = new DPhone( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // describe
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // countryCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DPhone entity, int offset) {
        // Overwrites the fields of an existing instance, as a refresh needs, so the caller's
        // reference stays the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescribe(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCountryCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DPhone entity, long rowId) {
        // Copies the new SQLite row id into the entity after the insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DPhone entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DPhone entity) {
        // This is true only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing instances to be refilled in place.
        return true;
    }

    /**
     * This query is built once and shared by every caller of _queryDUser_Phones; each call works
     * on its own per-thread copy of it.
     */
    private Query<DPhone> dUser_PhonesQuery;

    /** Internal query to resolve the "phones" to-many relationship of DUser. */
    public List<DPhone> _queryDUser_Phones(Long userId) {
        // The lock only guards the lazy build, so that two threads cannot both build the query and
        // overwrite each other. Running the query happens outside the lock.
        synchronized (this) {
            if (dUser_PhonesQuery == null) {
                QueryBuilder<DPhone> queryBuilder = queryBuilder();
                // Here null is only a placeholder. eq creates where parameter 0, and each call
                // fills in the real value with setParameter.
                queryBuilder.where(Properties.UserId.eq(null));
                dUser_PhonesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance that belongs to this thread, so setting its
        // parameter here does not change the parameter another thread is using.
        Query<DPhone> query = dUser_PhonesQuery.forCurrentThread();
        // Binds userId to parameter 0; list() then returns the DPHONE rows whose USER_ID equals
        // that value.
        query.setParameter(0, userId);
        return query.list();
    }

}
