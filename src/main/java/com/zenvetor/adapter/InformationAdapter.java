/*
 * Renders Info entries in a list and reuses each inflated item_info row through a ViewHolder
 * stored in its tag. getView fills the text fields and expands the hidden section only for the row
 * whose position equals currentItem. It switches between a text layout and an image layout by
 * content_type, and loads images with Glide. A long press on the image offers a save option.
 * Choosing it captures the view's drawing cache and hands the bitmap to SaveImageTask, which
 * writes a JPEG to external storage, asks the media scanner to index it and shows the outcome in a
 * toast. context is captured on the first inflation and used by all of these steps.
 */
package com.zenvetor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetor.R;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.lutil.entity.LEntity;
import com.zenvetor.model.Info;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

public class InformationAdapter extends LAdapter {
    private Context context;
    /**
     * -1 matches no position, so every row starts collapsed until this is set to a row index.
     */
    public int currentItem = -1;//当前正在显示的条目
    /**
     * Reassigned on every getView call, so it refers to the holder of the row bound most recently.
     */
    public ViewHolder holder;
    public InformationAdapter(List<? extends LEntity> lEntities) {
        super(lEntities);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            context = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        holder = (ViewHolder) convertView.getTag();
        // The cast requires every entity to be an Info. A null entry skips all filling, so a
        // recycled row keeps its previous contents.
        Info info = (Info) lEntities.get(position);
        if (info != null) {
            holder.tvTitle.setText(info.title);
            holder.tvHourSecond.setText(info.hour_second);
            holder.tvWeek.setText(info.week);
            holder.tvYmd.setText(info.ymd);
            holder.tvContent.setText(info.content);
            holder.tvCreateTime.setText(info.create_time);
            holder.tvUpdateTime.setText(info.update_time);
            holder.tvTypeName.setText(info.type_name);

            // Stores the row's position on btSh, so code that receives that view can tell which
            // row it belongs to.
            holder.btSh.setTag(position);
            // For example, with currentItem 2, row 2 shows shLinear with the hide icon and every
            // other row hides it with the prompt icon. Both branches run so that recycled rows are
            // reset.
            if (currentItem == position) {
                holder.shLinear.setVisibility(View.VISIBLE);
                holder.ivSH.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_hide));
            } else {
                holder.shLinear.setVisibility(View.GONE);
                holder.ivSH.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_prompt_click));
            }
            // A null or empty content_type, or any value other than "1", "2" or "3", skips both
            // branches, so the visibilities stay as the row's previous use left them.
            if(!TextUtils.isEmpty(info.content_type)){
                if(info.content_type.equals("1")){
                    holder.mLinearCreateTime.setVisibility(View.VISIBLE);
                    holder.mLinearUpdateTime.setVisibility(View.VISIBLE);
                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.mLinearContentIv.setVisibility(View.GONE);
                    holder.tvContent.setText(info.content);
                    holder.mLinearTypeName.setVisibility(View.VISIBLE);
                }else if(info.content_type.equals("2") || info.content_type.equals("3")){
                    holder.mLinearCreateTime.setVisibility(View.GONE);
                    holder.mLinearUpdateTime.setVisibility(View.GONE);
                    holder.mLinearContentIv.setVisibility(View.VISIBLE);
                    // With empty content no load starts, so mIvContent keeps any image the
                    // recycled row had loaded.
                    if(!TextUtils.isEmpty(info.content)){
                        Glide.with(context).load(info.content).into(holder.mIvContent);
                    }

                    holder.tvContent.setText(info.remark);
                    holder.mLinearTypeName.setVisibility(View.GONE);
                }
            }
        }


        // Each bind sets a new listener, which replaces the previous one on the recycled view. It
        // is set for every content type. Returning false leaves the long press unconsumed.
        holder.mIvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // The dialog lists a single entry, so the click handler doesn't check which.
                String[] items = {context.getResources().getString(R.string.save_picture)};
                //创建AlerDialog对话框进行提示是否保存图片到系统相册
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setItems(items, new DialogInterface.OnClickListener() {//设置DialogInterface内容监听
                    public void onClick(DialogInterface dialog, int which) {
                        // The pressed image is saved. The drawing cache must be on for
                        // getDrawingCache to return the rendered image; onPostExecute turns it off
                        // again. If the bitmap is null, nothing is saved and no message appears.
                        v.setDrawingCacheEnabled(true);
                        Bitmap imageBitmap = v.getDrawingCache();
                        if (imageBitmap != null) {
                            new SaveImageTask(v).execute(imageBitmap);
                        }
                    }
                });
                builder.show();

                return false;
            }
        });

        return convertView;
    }

    //保存图片的异步任务
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        /**
         * The view whose drawing cache was captured, kept so onPostExecute can switch the cache
         * off after the save.
         */
        private final View view;

        SaveImageTask(View view) {
            this.view = view;
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            // result starts as the failure text. It becomes the success text, formatted with the
            // folder path, only after the file is written and closed; any exception on the way
            // leaves the failure text. The file name is the current time in milliseconds plus
            // ".jpg", for example 1500000000000.jpg.
            String result = context.getResources().getString(R.string.save_picture_failed);
            try {
                String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
                File file = new File(sdcard+"/tencent/MicroMsg/" + "Ml" + "/");
                // The mkdirs result is not checked; if the folder can't be created, the
                // FileOutputStream constructor throws and the failure text is returned.
                if (!file.exists()){
                    file.mkdirs();
                }
                File ImageFile = new File(file.getAbsolutePath(), (new Date().getTime() + ".jpg"));
                FileOutputStream fos = new FileOutputStream(ImageFile);
                Bitmap image = params[0];
                // Quality 100 is the highest JPEG setting; params[0] is the single bitmap passed
                // to execute.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                result = context.getResources().getString(R.string.save_picture_success,file.getAbsolutePath());
                //其次把文件插入到系统图库
                Intent mediaScanIntent = new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                // The broadcast asks the media scanner to index the new file so it appears in the
                // gallery; it is sent only after a successful write.
                Uri contentUri = Uri.fromFile(ImageFile);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            } catch (Exception e) {
                e.printStackTrace();

            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, so the toast and the change to the
            // view are made there.
            Toast.makeText(context,result,Toast.LENGTH_SHORT).show();
            view.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Declared public so the public holder field can expose it. Its fields are filled by
     * ButterKnife in the constructor.
     */
    public class ViewHolder {
        @Bind(R.id.tv_week)
        TextView tvWeek;
        @Bind(R.id.tv_hourSecond)
        TextView tvHourSecond;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_ymd)
        TextView tvYmd;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_typeName)
        TextView tvTypeName;

        @Bind(R.id.ll_createTime)
        LinearLayout mLinearCreateTime;
        @Bind(R.id.ll_updateTime)
        LinearLayout mLinearUpdateTime;
        @Bind(R.id.ll_typeName)
        LinearLayout mLinearTypeName;
        @Bind(R.id.ll_content_iv)
        LinearLayout mLinearContentIv;
        @Bind(R.id.iv_content)
        ImageView mIvContent;


        @Bind(R.id.tv_createTime)
        TextView tvCreateTime;
        @Bind(R.id.tv_updateTime)
        TextView tvUpdateTime;
        @Bind(R.id.sh_linear)
        LinearLayout shLinear;
        @Bind(R.id.iv_SH)
        ImageView ivSH;
        @Bind(R.id.bt_sh)
        LinearLayout btSh;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
