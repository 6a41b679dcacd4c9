/*
 * Renders one list row per HistoryAccount. getView inflates item_history_account only when it gets
 * no recycled view, and keeps a HistoryHolder in the view's tag. It then refills the row from the
 * entity at that position. The review state chooses the frame background and the status text and
 * colour. bank_type chooses between the personal and company labels, and the other text views show
 * the entity's strings as they are. The context field is captured on the first inflation and used
 * by every later bind.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.lutil.entity.LEntity;
import com.zenvetor.model.HistoryAccount;

import java.util.List;

public class HistoryAccountAdapter extends LAdapter {
    /**
     * Assigned from the parent only when a row is inflated; getView also reads it for recycled
     * rows, which skip that branch.
     */
    private Context context;

    public HistoryAccountAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder in the tag, so inflation and view
        // lookup happen only for new rows.
        if (convertView == null) {
            context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_account, parent, false);
            convertView.setTag(new HistoryHolder(convertView));
        }
        HistoryHolder historyHolder = (HistoryHolder) convertView.getTag();

        // The cast requires every entity in lEntities to be a HistoryAccount; any other LEntity at
        // this position throws ClassCastException.
        HistoryAccount hAccount = (HistoryAccount) lEntities.get(position);
        // Only states 0, 1 and 2 set the frame and status. For example, state 1 gives the success
        // background with the success text in the blue-green colour. Any other value leaves
        // whatever the recycled row showed before.
        if (hAccount.state == 1) {
            historyHolder.frameHistory.setBackgroundResource(R.drawable.bg_success);
            historyHolder.tvHistoryState2.setText(context.getString(R.string.certification_success));
            historyHolder.tvHistoryState2.setTextColor(ContextCompat.getColor(context, R.color.green_008ada));
        } else if (hAccount.state == 2) {
            historyHolder.frameHistory.setBackgroundResource(R.drawable.bg_failure);
            historyHolder.tvHistoryState2.setText(context.getString(R.string.hisAcc_audit_failed));
            historyHolder.tvHistoryState2.setTextColor(ContextCompat.getColor(context, R.color.red3));
        } else if (hAccount.state == 0) {
            historyHolder.frameHistory.setBackgroundResource(R.drawable.bg_ing);
            historyHolder.tvHistoryState2.setText(context.getString(R.string.hisAcc_audit));
            historyHolder.tvHistoryState2.setTextColor(ContextCompat.getColor(context, R.color.gray_929294));
        }
        // Only bank_type 1 gets the personal label; 0, 2 or any other value shows the company
        // label.
        if (hAccount.bank_type == 1) {
            historyHolder.tvHistoryPersonal.setText(context.getString(R.string.hisAcc_personal));
        } else {
            historyHolder.tvHistoryPersonal.setText(context.getString(R.string.hisAcc_company));
        }
        // These six text fields are set on every call, so a recycled row always shows the current
        // entity's bank details, name and time.
        historyHolder.tvHistoryBank2.setText(hAccount.bank_name);
        historyHolder.tvHistoryCity2.setText(hAccount.bank_area);
        historyHolder.tvHistoryBranch2.setText(hAccount.bank_branch);
        historyHolder.tvHistoryCard2.setText(hAccount.bank_card);
        historyHolder.tvHistoryTime2.setText(hAccount.create_time);
        historyHolder.tvHistoryName2.setText(hAccount.actual_name);
        return convertView;
    }

    /**
     * Caches the row's views so each inflated row looks them up once. The fields are
     * package-private, which lets the binder in the same package assign them directly.
     */
    class HistoryHolder {
        @Bind(R.id.tv_historyPersonal)
        TextView tvHistoryPersonal;
        @Bind(R.id.frameHistory)
        FrameLayout frameHistory;
        @Bind(R.id.tv_historyBank2)
        TextView tvHistoryBank2;
        @Bind(R.id.tv_historyCity2)
        TextView tvHistoryCity2;
        @Bind(R.id.tv_historyBranch2)
        TextView tvHistoryBranch2;
        @Bind(R.id.tv_historyName2)
        TextView tvHistoryName2;
        @Bind(R.id.tv_historyCard2)
        TextView tvHistoryCard2;
        @Bind(R.id.tv_historyTime2)
        TextView tvHistoryTime2;
        @Bind(R.id.tv_historyState2)
        TextView tvHistoryState2;

        HistoryHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
