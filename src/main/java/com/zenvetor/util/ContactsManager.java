/*
 * Drives a contact list in a RecyclerView with a WaveSideBar letter index. After construction,
 * init must be called once to attach the layout manager, item decoration, adapter, empty view and
 * side-bar listener. setData sorts the contacts by getPy and records the first list position of
 * each suspension tag in indexTag. reload then gives the list to the decoration and adapter and
 * the tags to the side bar. Picking a letter on the side bar scrolls to the position recorded for
 * it. infos is one list instance shared by the adapter and the decoration.
 */
package com.zenvetor.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.zenvetor.R;
import com.zenvetor.adapter.ContactInfoAdapter;
import com.zenvetor.model.ContactInfo;
import com.zenvetor.pjsip.port.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContactsManager implements WaveSideBar.OnSelectIndexItemListener {
    /**
     * Maps the list position of a tag's first contact to that tag. Keys are in ascending order, so
     * values() yields the tags in list order for the side bar.
     */
    private TreeMap<Integer, String> indexTag;

    private Context context;
    private WaveSideBar sideBar;
    private RecyclerView recyclerList;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration SuspensionDecoration;
    private ContactInfoAdapter adapter;
    private ArrayList<ContactInfo> infos;

    public ContactsManager(@NonNull Context context,
                           @NonNull WaveSideBar sideBar,
                           @NonNull RecyclerView recyclerList) {
        this.sideBar = sideBar;
        this.recyclerList = recyclerList;
        this.context = context;

        indexTag = new TreeMap<>();
        infos = new ArrayList<>();
        // The adapter starts with no data. setData supplies the list later through reload.
        adapter = new ContactInfoAdapter(null);
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        SuspensionDecoration = new SuspensionDecoration(this.context, null);
    }

    public ContactsManager init() {
        recyclerList.setLayoutManager(layoutManager);
        recyclerList.addItemDecoration(SuspensionDecoration);
        adapter.bindToRecyclerView(recyclerList);
        adapter.setEmptyView(R.layout.null_view);
        ((TextView)adapter.getEmptyView().findViewById(R.id.null_text)).setText("还没有联系人");

        // The empty view is shown while the list has no items.
        adapter.isUseEmpty(true);
        sideBar.setOnSelectIndexItemListener(this);
        return this;
    }

    public ArrayList<ContactInfo> getInfos() {
        return infos;
    }

    /**
     * Pushes the current tags to the side bar. With no data it receives an empty array.
     */
    public ContactsManager bindControl() {
        Collection<String> strings = indexTag.values();
        String[] array = strings.toArray(new String[strings.size()]);
        sideBar.setIndexItems(array);
        return this;
    }

    public void setData(List<ContactInfo> infoList) {
        if (infoList == null) {
            return;
        }
        // Sorts the caller's list in place. getPy must be non-null for every contact or compareTo
        // fails.
        Collections.sort(infoList, new Comparator<ContactInfo>() {
            @Override
            public int compare(ContactInfo lhs, ContactInfo rhs) {
                return lhs.getPy().compareTo(rhs.getPy());
            }
        });

        indexTag.clear();
        infos.clear();
        int index = 0;
        // Example: sorted tags A, A, B, C, C give indexTag {0:A, 2:B, 3:C}. A tag that appears
        // again further down keeps its first position.
        for (ContactInfo info : infoList) {
            if (!indexTag.containsValue(info.getSuspensionTag())) {
                indexTag.put(index, info.getSuspensionTag());
            }
            index++;
        }

        // infos is cleared and refilled rather than replaced, so the adapter and decoration keep
        // pointing at the same list.
        infos.addAll(infoList);
        reload();
    }

    private void reload() {
        SuspensionDecoration.setmDatas(infos);
        adapter.setNewData(infos);
        bindControl();
    }


    /**
     * Scans the map for the selected letter and scrolls to its first row. A letter with no entry
     * causes no scroll.
     */
    @Override
    public void onSelectIndexItem(String index) {
        for (Map.Entry<Integer, String> entry : indexTag.entrySet()) {
            if (entry.getValue().equals(index)) {
                layoutManager.scrollToPosition(entry.getKey());
                break;
            }
        }
    }

    public void setItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        adapter.setOnItemClickListener(itemClickListener);
    }

    public void setChildClickListener(BaseQuickAdapter.OnItemChildClickListener childClickListener) {
        adapter.setOnItemChildClickListener(childClickListener);
    }
}
