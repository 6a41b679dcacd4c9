/*
 * Renders notice rows with an optional poster image, a title and a creation time. getView inflates
 * or reuses a row, reads the NewsHolder from its tag, and either hides the image or loads it with
 * Glide.
 */
package com.zenvetor.adapter;

import android.content.Context;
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
import com.zenvetor.model.News;

import java.util.List;

/**
 * 通知公告的适配器
 */
public class NewsAdapter extends LAdapter {
    /**
     * Taken from the parent when the first row is inflated, and passed to Glide.
     */
    private Context context;
    public NewsAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            context=parent.getContext();
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news,parent,false);
            convertView.setTag(new NewsHolder(convertView));
        }
        NewsHolder holder=(NewsHolder) convertView.getTag();
        News news=(News)lEntities.get(position);
        //判断是否有图片
        if (news.poster.equals("")){
            // An empty poster path removes the image from the layout entirely.
            holder.ivNewsPicture.setVisibility(View.GONE);
        }else {
            // Visibility is set back to VISIBLE because a reused row may have been hidden. The
            // poster value is appended to a fixed base address, and Glide loads the result into
            // the image view.
            holder.ivNewsPicture.setVisibility(View.VISIBLE);
            Glide.with(context).load("https://www.payment-service.example/"+news.poster).into(holder.ivNewsPicture);
        }
        holder.tvNewsTitle.setText(news.title);
        holder.tvNewsTime.setText(news.create_time);
        return convertView;
    }
    class NewsHolder{
        @Bind(R.id.iv_newsPicture)
        ImageView ivNewsPicture;
        @Bind(R.id.tv_newsTitle)
        TextView tvNewsTitle;
        @Bind(R.id.tv_newsTime)
        TextView tvNewsTime;
        NewsHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
