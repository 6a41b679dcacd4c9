/*
 * Groups the greenDAO data access objects for the DCallRecord, DPhone and DUser entities around
 * one Database. The constructor clones each entity's shared DaoConfig from the map and gives the
 * clone an identity scope of the requested type. It then builds the DAO over that clone and
 * registers the DAO by entity class. clear() empties those identity scopes, and the getters return
 * the same DAO instances for the session's whole lifetime.
 */
package com.zenvetor.db.auto;

import com.zenvetor.db.tuple.DCallRecord;
import com.zenvetor.db.tuple.DPhone;
import com.zenvetor.db.tuple.DUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dCallRecordDaoConfig;
    private final DaoConfig dPhoneDaoConfig;
    private final DaoConfig dUserDaoConfig;

    private final DCallRecordDao dCallRecordDao;
    private final DPhoneDao dPhoneDao;
    private final DUserDao dUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. A map without an entry for the DAO class makes this line throw.
        dCallRecordDaoConfig = daoConfigMap.get(DCallRecordDao.class).clone();
        dCallRecordDaoConfig.initIdentityScope(type);

        dPhoneDaoConfig = daoConfigMap.get(DPhoneDao.class).clone();
        dPhoneDaoConfig.initIdentityScope(type);

        dUserDaoConfig = daoConfigMap.get(DUserDao.class).clone();
        dUserDaoConfig.initIdentityScope(type);

        dCallRecordDao = new DCallRecordDao(dCallRecordDaoConfig, this);
        dPhoneDao = new DPhoneDao(dPhoneDaoConfig, this);
        dUserDao = new DUserDao(dUserDaoConfig, this);

        // Registration lets the base session's generic entity operations find the matching DAO
        // from an entity's class.
        registerDao(DCallRecord.class, dCallRecordDao);
        registerDao(DPhone.class, dPhoneDao);
        registerDao(DUser.class, dUserDao);
    }
    
    /**
     * Drops cached entities so later loads and queries build objects from the database again
     * instead of returning ones already held in memory.
     */
    public void clear() {
        dCallRecordDaoConfig.clearIdentityScope();
        dPhoneDaoConfig.clearIdentityScope();
        dUserDaoConfig.clearIdentityScope();
    }

    public DCallRecordDao getDCallRecordDao() {
        return dCallRecordDao;
    }

    public DPhoneDao getDPhoneDao() {
        return dPhoneDao;
    }

    public DUserDao getDUserDao() {
        return dUserDao;
    }

}
