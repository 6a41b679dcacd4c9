/*
 * Holds one phone number row of a contact. Once the DAO has attached it to a session, it can load
 * its owning DUser through userId and run delete, refresh and insertOrReplace through DPhoneDao.
 * An instance created with new stays detached, so those calls throw DaoException until it is
 * attached. The cached user stays valid only while userId matches the key it was loaded for.
 */
package com.zenvetor.db.tuple;

import com.zenvetor.db.auto.DaoSession;
import com.zenvetor.db.auto.DPhoneDao;

import org.greenrobot.greendao.DaoException;

/**
 * 联系人的号码
 */
public class DPhone {

    private Long id;
    private String phoneNumber;
    private String describe;
    private Long userId;
    private String countryCode;
    /**
     * Holds the cached DUser from the last load, and is valid only for the key stored in
     * user__resolvedKey.
     */
    private DUser user;
    /**
     * Stores the userId that user was loaded for. While it is null or differs from userId, getUser
     * loads the user again.
     */
    private transient Long user__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DPhoneDao myDao;

    public DPhone() {
    }

    public DPhone(Long id, String phoneNumber, String describe, Long userId, String countryCode) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.describe = describe;
        this.userId = userId;
        this.countryCode = countryCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** To-one relationship, resolved on first access. */
    public DUser getUser() {
        // A changed key forces a new load. For example, if the user was loaded for userId 2 and
        // setUserId(9) is called, the next call loads user 9.
        Long __key = this.userId;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, and only the two assignments are synchronized, so
            // user and its key always change together.
            DUser userNew = daoSession.getDUserDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast when the entity is detached, because there is no DAO to delete through.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** 插入，已有同一主键的记录时替换，返回主键 */
    public long insertOrReplace() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Returns the row id of the inserted or replaced row.
        return myDao.insertOrReplace(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, which also sets myDao to null, so later delete,
        // refresh and insertOrReplace calls throw.
        myDao = daoSession != null ? daoSession.getDPhoneDao() : null;
    }

}
