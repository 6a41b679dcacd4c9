/*
 * Holds one call record row. Once the DAO has attached it to a session, it can load its phone
 * through phoneId and run delete, refresh and insertOrReplace through DCallRecordDao. An instance
 * created with new stays detached, so those calls throw DaoException until it is attached.
 * deleteAll needs no instance, because it clears the whole table through the session held by
 * MizfApplication.
 */
package com.zenvetor.db.tuple;

import com.zenvetor.db.auto.DaoSession;
import com.zenvetor.db.auto.DCallRecordDao;
import com.zenvetor.ui.base.MizfApplication;

import org.greenrobot.greendao.DaoException;

/**
 * 通话记录，state 1 呼出，2 呼入，3 未接；duration 毫秒，time 为时间戳
 */
public class DCallRecord {

    private Long id;
    private Long phoneId;
    private Integer state;
    private Long duration;
    private Long time;
    /**
     * Holds the cached DPhone from the last load, and is valid only for the key stored in
     * phone__resolvedKey.
     */
    private DPhone phone;
    /**
     * Stores the phoneId that phone was loaded for. While it is null or differs from phoneId,
     * getPhone loads the phone again.
     */
    private transient Long phone__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DCallRecordDao myDao;

    public DCallRecord() {
    }

    public DCallRecord(Long id, Long phoneId, Integer state, Long duration, Long time) {
        this.id = id;
        this.phoneId = phoneId;
        this.state = state;
        this.duration = duration;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(Long phoneId) {
        this.phoneId = phoneId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /** To-one relationship, resolved on first access. */
    public DPhone getPhone() {
        // A changed key forces a new load. For example, if the phone was loaded for phoneId 3 and
        // setPhoneId(5) is called, the next call loads phone 5.
        Long __key = this.phoneId;
        if (phone__resolvedKey == null || !phone__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, and only the two assignments are synchronized, so
            // phone and its key always change together.
            DPhone phoneNew = daoSession.getDPhoneDao().load(__key);
            synchronized (this) {
                phone = phoneNew;
                phone__resolvedKey = __key;
            }
        }
        return phone;
    }

    /** 删除全部通话记录 */
    public static void deleteAll() {
        // Deletes every row of DCALL_RECORD, not only this record.
        MizfApplication.getInstance().getDaoSession().getDCallRecordDao().deleteAll();
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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
        myDao = daoSession != null ? daoSession.getDCallRecordDao() : null;
    }

}
