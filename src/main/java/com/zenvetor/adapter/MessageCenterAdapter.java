/*
 * Fills message-center rows with a type icon, a title, a preview line and an unread-count badge.
 * getView inflates or reuses a row, takes its MessageHolder from the tag, and maps the
 * MessageCenter entry's type, number, re_info and type_name onto the views.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.lutil.entity.LEntity;
import com.zenvetor.model.MessageCenter;

import java.util.List;

/**
 * 消息中心适配器
 */
public class MessageCenterAdapter extends LAdapter {
    /**
     * Set from the parent on first inflation and used for the no-news text.
     */
    private Context context;
    public MessageCenterAdapter(List<? extends LEntity> entities) {
        super(entities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            context=parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
            convertView.setTag(new MessageHolder(convertView));
        }
        MessageHolder messageHolder=(MessageHolder) convertView.getTag();
        MessageCenter mc=(MessageCenter) lEntities.get(position);
        //判断类型
        if (mc.type==1){
            // Types 1, 2 and 3 each pick an icon; any other type leaves the icon untouched, so a
            // recycled row keeps the drawable it showed before.
            messageHolder.messageIvPic.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.mipmap.icon_notice));
        }else if (mc.type==2){
            messageHolder.messageIvPic.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.mipmap.icon_message));
        }else if (mc.type==3){
            messageHolder.messageIvPic.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), R.mipmap.icon_news));
        }
        // A count of 0 removes the badge frame from the layout; any other value, negative ones
        // included, is shown as text.
        if (mc.number==0){
            messageHolder.messageFrame.setVisibility(View.GONE);
        }else {
            messageHolder.messageFrame.setVisibility(View.VISIBLE);
            messageHolder.messageTvNumber.setText(mc.number+"");
        }
        // A single space in re_info marks an entry without content, and the no-news string is
        // shown instead.
        if (mc.re_info.equals(" ")){
            messageHolder.messageTvContent.setText(context.getString(R.string.mess_cen_nonews));
        }else {
            messageHolder.messageTvContent.setText(mc.re_info);
        }
        messageHolder.messageTvTitle.setText(mc.type_name);
        return convertView;
    }

    class MessageHolder {
        @Bind(R.id.message_ivPic)
        ImageView messageIvPic;
        @Bind(R.id.message_tvTitle)
        TextView messageTvTitle;
        @Bind(R.id.message_tvContent)
        TextView messageTvContent;
        @Bind(R.id.message_tvNumber)
        TextView messageTvNumber;
        @Bind(R.id.message_frame)
        FrameLayout messageFrame;

        /**
         * Fields are bound once at inflation; the holder is then reused through the row's tag.
         */
        MessageHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
