/*
 * Builds list rows for the Notice entries held by LAdapter, reusing row views through a
 * NoticeHolder stored as each view's tag. getView inflates item_notice and binds a holder only
 * when no recycled view is passed in. On every call it copies the notice's two time strings and
 * title into the holder's text views and shows or hides the poster image.
 */
package com.zenvetor.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetor.R;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.lutil.entity.LEntity;
import com.zenvetor.model.Notice;

import java.util.List;

public class NoticeAdapter extends LAdapter {

    private Glide glideRef;

    public NoticeAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, so inflation and binding happen
        // only for new rows; the tag is read back below in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
            convertView.setTag(new NoticeHolder(convertView));
        }
        NoticeHolder noticeHolder = (NoticeHolder) convertView.getTag();
        // The cast assumes every entry given to the constructor is a Notice.
        Notice notice = (Notice) lEntities.get(position);

        Log.d("devuser", "https://www.pay.example/" + notice.poster);

        // An empty poster path hides the image so the row collapses. Otherwise the image is made
        // visible again, because a recycled row may have been hidden for an earlier notice. Glide
        // then loads the poster by appending its path to a fixed base address and decoding it as a
        // bitmap.
        if(notice.poster.equals("")){
            noticeHolder.ivNoticePic.setVisibility(View.GONE);
        }else {
            noticeHolder.ivNoticePic.setVisibility(View.VISIBLE);
            glideRef.with(parent.getContext())
                    .load("https://www.pay.example/" + notice.poster)
                    .asBitmap()
                    .into(noticeHolder.ivNoticePic);
        }

        noticeHolder.tvNoticeTime.setText(notice.zh_time);
        noticeHolder.tvNoticeTime2.setText(notice.create_time);
        noticeHolder.tvNoticeTitle.setText(notice.title);
        return convertView;
    }


    /**
     * Holds one row's views, looked up once per inflated row by the generated ViewBinder.
     */
    class NoticeHolder {
        @Bind(R.id.tv_noticeTime)
        TextView tvNoticeTime;
        @Bind(R.id.tv_noticeTitle)
        TextView tvNoticeTitle;
        @Bind(R.id.tv_noticeTime2)
        TextView tvNoticeTime2;
        @Bind(R.id.iv_noticePic)
        ImageView ivNoticePic;

        NoticeHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
