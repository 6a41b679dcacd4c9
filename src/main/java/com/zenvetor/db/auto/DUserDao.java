/*
 * Maps DUser objects to rows of the DUSER table for greenDAO. Its six columns follow the
 * Properties ordinals 0 to 5, and createTable, the bind positions 1 to 6 and the readEntity
 * offsets must stay in that same order. A null field is left unbound and stored as NULL, and a
 * NULL column is read back as null. Attached users get the session, which their phones relation
 * needs in order to query DPHONE through DPhoneDao.
 */
package com.zenvetor.db.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetor.db.tuple.DUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DUSER".
 */
public class DUserDao extends AbstractDao<DUser, Long> {

    public static final String TABLENAME = "DUSER";

    /**
     * Properties of entity DUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the "_id" column. DPHONE.USER_ID points at this
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Surname = new Property(2, String.class, "surname", false, "SURNAME");
        public final static Property Lastname = new Property(3, String.class, "lastname", false, "LASTNAME");
        /**
         * source is declared as Integer and stored in an INTEGER column, so bindValues widens it
         * to long.
         */
        public final static Property Source = new Property(4, Integer.class, "source", false, "SOURCE");
        /**
         * pyIndex is the sixth column, ordinal 5, so it is bound at position 6 and read from
         * offset + 5.
         */
        public final static Property PyIndex = new Property(5, String.class, "pyIndex", false, "PY_INDEX");
    }

    /**
     * This session is handed to every entity passed to attachEntity.
     */
    private DaoSession daoSession;

    public DUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When ifNotExists is false, running this on a database that already has the table fails.
        // AUTOINCREMENT makes SQLite assign _id values that are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"DUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"SURNAME\" TEXT ," + // 2: surname
                "\"LASTNAME\" TEXT ," + // 3: lastname
                "\"SOURCE\" INTEGER ," + // 4: source
                "\"PY_INDEX\" TEXT);"); // 5: pyIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DUSER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DUser entity) {
        // Bindings are cleared first because statements can be reused. Without this, a null field
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves position 1 as NULL, so on insert SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(3, surname);
        }

        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(4, lastname);
        }

        Integer source = entity.getSource();
        if (source != null) {
            // The Integer source is widened to long, because bindLong is the only integer binding.
            stmt.bindLong(5, source.longValue());
        }

        String pyIndex = entity.getPyIndex();
        if (pyIndex != null) {
            stmt.bindString(6, pyIndex);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on the platform
     * SQLiteStatement, so the two must keep the same six positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(3, surname);
        }

        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(4, lastname);
        }

        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(5, source.longValue());
        }

        String pyIndex = entity.getPyIndex();
        if (pyIndex != null) {
            stmt.bindString(6, pyIndex);
        }
    }

    @Override
    protected final void attachEntity(DUser entity) {
        // Runs greenDAO's own attach step, then gives the entity the session so that getPhones and
        // its active-entity calls work instead of throwing DaoException.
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
    public DUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+5. For example, with offset 0 a
        // row whose SOURCE column is NULL yields source null, and pyIndex is read from column 5.
        DUser entity = new DUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // surname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastname
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pyIndex
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DUser entity, int offset) {
        // Overwrites the fields of an existing instance, as a refresh needs. The phones list is
        // left untouched here.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSurname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPyIndex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DUser entity, long rowId) {
        // Copies the new SQLite row id into the entity after the insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DUser entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DUser entity) {
        // This is true only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing instances to be refilled in place.
        return true;
    }

}
