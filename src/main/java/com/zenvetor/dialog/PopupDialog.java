/*
 * Shows a list of strings in a dialog styled with CardDialog. Tapping a row first closes the
 * dialog, then reports the tapped view and position to an optional listener. The rows can be
 * replaced later through setData without rebuilding the dialog.
 */
package com.zenvetor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvetor.R;

import java.util.List;

/**
 * 选项列表弹窗，点击一项后关闭并回调位置
 */
public class PopupDialog extends Dialog {

    /**
     * Kept as a field so setData can swap the rows shown in the same ListView.
     */
    private final ArrayAdapter<String> adapter;
    private OnItemClickListener listener;

    public PopupDialog(Context context, List<String> data) {
        super(context, R.style.CardDialog);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs, so the callback sees it already
                // dismissed. With no listener set, a tap only closes it.
                dismiss();
                if (listener != null)
                    listener.onItemClick(view, position);
            }
        });
        setContentView(listView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * clear and addAll each notify the ArrayAdapter, so the ListView refreshes with no further
     * call.
     */
    public void setData(List<String> data) {
        adapter.clear();
        adapter.addAll(data);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
