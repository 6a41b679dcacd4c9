/*
 * Wraps a stored DUser as a contact that an indexed list can group under letter headers.
 * Constructors bind the record to the application's DAO session, and the id-based ones then reload
 * it from the database. Setting or reading the name builds the full pinyin and a one-character
 * index, either an uppercase letter or "#". That index is the group tag and the only key compareTo
 * uses.
 */
package com.zenvetor.model;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zenvetor.db.auto.DUserDao;
import com.zenvetor.db.auto.DaoSession;
import com.zenvetor.db.tuple.DUser;
import com.zenvetor.pjsip.port.ISuspensionInterface;
import com.zenvetor.pjsip.port.PingyinIndex;
import com.zenvetor.ui.base.MizfApplication;

public class ContactInfo extends DUser implements PingyinIndex, ISuspensionInterface,
        Comparable<ContactInfo> {

    private DUserDao dUserDao;

    private String pinyin;

    /**
     * The other constructors chain here, so the DAO and session exist before any load or refresh.
     */
    public ContactInfo() {
        DaoSession daoSession = MizfApplication.getInstance().getDaoSession();
        dUserDao = daoSession.getDUserDao();
        __setDaoSession(daoSession);
    }

    public ContactInfo(Long id) {
        this();
        setId(id);
        // The row is looked up first, so refresh only runs when a record with this id exists.
        DUser duser = dUserDao.load(id);
        if (null != duser) {
            refresh();
        }
    }

    public ContactInfo(DUser duser) {
        this();
        setId(duser.getId());
        refresh();
    }

    @Override
    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            super.setName("");
        } else {
            // The name is trimmed before indexing, so surrounding spaces affect neither the stored
            // name nor its pinyin.
            name = name.trim();
            setIndex(name);
            super.setName(name);
        }
    }

    private void setIndex(String name) {
        // This runs before super.setName, so getName still returns the old name. An unchanged name
        // is skipped unless pinyin is still empty.
        if (!TextUtils.equals(getName(), name) || TextUtils.isEmpty(pinyin)) {
            if (TextUtils.isEmpty(name)) {
                setPyIndex("#");
            } else {
                StringBuffer pinyinBuilder = new StringBuffer();
                char[] chars = name.toCharArray();
                for (int i = 0; i < chars.length; ++i) {
                    String py = Pinyin.toPinyin(chars[i]);
                    pinyinBuilder.append(py);
                    // Only the first character sets the index: pinyin starting with "Z" gives "Z",
                    // while a lowercase letter, digit or symbol gives "#".
                    if (i == 0) {
                        py = py.substring(0, 1);
                        if (py.matches("[A-Z]")) {
                            setPyIndex(py);
                        } else {
                            setPyIndex("#");
                        }
                    }
                }
                pinyin = pinyinBuilder.toString();
            }
        }
    }

    @Override
    public String getPy() {
        setIndex(getName());
        return pinyin;

    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return getPyIndex();
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public int compareTo(ContactInfo l) {
        int result = 0;
        if (isTop()) {
            result = -1;
        } else if (l.isTop()) {
            result = 1;
        } else {
            // Equal tags and two different letters both give 0, so sorting only moves the "#"
            // group after the lettered ones.
            if (getSuspensionTag().equals(l.getSuspensionTag())) {
                result = 0;
            } else if (getSuspensionTag().equals("#")) {
                result = 1;
            } else if (l.getSuspensionTag().equals("#")) {
                result = -1;
            } else {
                result = 0;
            }

        }

        return result;
    }

    @Override
    public String toString() {
        return "ContactInfo{" +
                "dUserDao=" + dUserDao +
                ", pinyin='" + pinyin + '\'' +
                '}';
    }
}
