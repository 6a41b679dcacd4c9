package com.zenvetor.db.tuple;

import com.zenvetor.db.auto.DaoSession;
import com.zenvetor.db.auto.DUserDao;
import java.util.List;

import com.zenvetor.db.auto.DPhoneDao;

import org.greenrobot.greendao.DaoException;

/**
 * 联系人
 */
public class DUser {

    private Long id;
    private String name;
    private String surname;
    private String lastname;
    private Integer source;
    private String pyIndex;
    private List<DPhone> phones;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DUserDao myDao;

    public DUser() {
    }

    public DUser(Long id, String name, String surname, String lastname, Integer source, String pyIndex) {
        this.id = id;
        this.name = name;
        this.surname = surname;
        this.lastname = lastname;
        this.source = source;
        this.pyIndex = pyIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getPyIndex() {
        return pyIndex;
    }

    public void setPyIndex(String pyIndex) {
        this.pyIndex = pyIndex;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DPhone> getPhones() {
        if (phones == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DPhoneDao targetDao = daoSession.getDPhoneDao();
            List<DPhone> phonesNew = targetDao._queryDUser_Phones(id);
            synchronized (this) {
                if (phones == null) {
                    phones = phonesNew;
                }
            }
        }
        return phones;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPhones() {
        phones = null;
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
        return myDao.insertOrReplace(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDUserDao() : null;
    }

}
