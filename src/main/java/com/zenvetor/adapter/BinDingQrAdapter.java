/*
 * Shows a list of QR entries as rows with the QR image and its number. getView inflates a row once
 * and caches a QRHolder in the tag. It then loads the image and sets the number for the entry at
 * that position.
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
import com.zenvetor.model.QR;

import java.util.List;

public class BinDingQrAdapter extends LAdapter {
    private Context context;

    public BinDingQrAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            context = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qr, parent, false);
            convertView.setTag(new QRHolder(convertView));
        }
        QRHolder qrHolder = (QRHolder) convertView.getTag();
        QR qr = ((QR) lEntities.get(position));

        // The address is a fixed host prefix plus qr.qrurl. Glide loads it asynchronously, and
        // loading into a reused image view replaces the request made for its earlier row.
        Glide.with(parent.getContext()).load("https://www.qrhost.example/" + qr.qrurl).into(qrHolder.itemQr);
        qrHolder.qrTvNumber.setText(context.getString(R.string.Number, qr.xcode));


        return convertView;
    }

    class QRHolder {
        @Bind(R.id.item_qr)
        ImageView itemQr;
        @Bind(R.id.qr_tvNumber)
        TextView qrTvNumber;

        QRHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
