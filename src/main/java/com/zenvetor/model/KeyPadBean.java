/*
 * One dialpad key with its digit and letter text, used as a multi-item entry for the adapter
 * library. Every key reports the same item type 0.
 */
package com.zenvetor.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 拨号盘上的一个键：数字和下面的字母
 */
public class KeyPadBean implements MultiItemEntity {
    private String num;
    private String subject;

    public KeyPadBean(String num, String subject) {
        this.num = num;
        this.subject = subject;
    }

    public String getNum() {
        return num;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
