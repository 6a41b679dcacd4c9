/*
 * Read-only holder for a credit card application entry. It has only getters, so its fields can be
 * set only from inside the class or by reflection; otherwise they stay null.
 */
package com.zenvetor.model;

/**
 * 信用卡申请：银行的海报图片、编号、申请页面地址和名称
 */
public class ApplyCardBean {
    private String poster;
    private String cid;
    private String uri;
    private String title;

    public String getPoster() {
        return poster;
    }

    public String getCid() {
        return cid;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
