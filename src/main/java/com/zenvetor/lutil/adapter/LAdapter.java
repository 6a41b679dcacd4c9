/*
 * Base for list adapters backed by a list of LEntity subclasses. It supplies count, item and id,
 * and leaves building the row views to subclasses.
 */
package com.zenvetor.lutil.adapter;

import android.widget.BaseAdapter;

import com.zenvetor.lutil.entity.LEntity;

import java.util.List;

/**
 * 列表适配器的基类，数据为 LEntity 列表
 */
public abstract class LAdapter extends BaseAdapter {

    protected List<? extends LEntity> lEntities;

    public LAdapter(List<? extends LEntity> lEntities) {
        this.lEntities = lEntities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing instead of failing.
        return lEntities == null ? 0 : lEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return lEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows move.
        return position;
    }

    /**
     * 替换数据并刷新列表
     */
    public void setNewData(List<? extends LEntity> lEntities) {
        this.lEntities = lEntities;
        notifyDataSetChanged();
    }

}
