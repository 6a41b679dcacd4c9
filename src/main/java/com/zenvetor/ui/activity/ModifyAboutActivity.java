/*
 * Shows the installed app version, opens a web page of user notes and checks for updates. onCreate
 * binds the text view and, only for a logged-in user, shows the version and creates a default
 * dialog. versionNumber replaces that dialog with a labelled one and posts the app_version
 * request. onResponse compares the first returned Version with the installed version string, shows
 * a toast when they match and shows UpdateDialog with the download URL when they differ.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.dialog.UpdateDialog;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.Version;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ModifyAboutActivity extends BaseActivity implements OnResponseListener{

    /**
     * Kept for getString calls inside the click handlers.
     */
    private Context context;
    private static final int AppVersion=1;

    private ProgressDialog dialog;

    private List<Version> versionList = new ArrayList<>();
    @Bind(R.id.tv_versionNumber)
    TextView tvVersionNumber;
    private LRequestTool requestTool = new LRequestTool(this);

    @Override
    protected void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_about);
        ButterKnife.bind(this);
        context = this;
        if (MizfApplication.currentUser != null) {
            // Without a user the text view keeps the text set by the layout.
            String versionNumber = UIUtil.getVersionNumber(this);

            tvVersionNumber.setText(versionNumber);

            dialog = ProgressDialogCreator.create(this, false);
        }
    }

    @OnClick({R.id.linearinformation})
    public void userNotes(){
        // The page address and a localized title travel to WebActivity as extras named qrUrl and
        // title.
        String url="https://api.example/payapi.php/Home/ApiVone/ApiH5/type/1";
        startActivity(new Intent(this, WebActivity.class).putExtra("qrUrl", url).putExtra("title",
                context.getString(R.string.modifyabout_user_knowledge)));
    }
    //版本号
    @OnClick({R.id.linear_versionNumber})
    public void versionNumber(){
        //检查版本更新的接口 发送请求的时候要有dialog的显示和隐藏
        dialog = ProgressDialogCreator.create(this, false, context.getString(R.string.check_update_newversion));
        dialog.show();
        // The check sends only type 1 and no user token.
        requestTool.doPost("https://api.example/payapi.php/Home/Api/app_version",
                new DefaultParams().put("type", 1), AppVersion);
    }

    @Override
    public void onResponse(LResponse lResponse) {
        // This is the dialog created in versionNumber, which replaces any created in onCreate.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        if(lResponse.responseCode!=200){
            ToastUtil.serverErr(lResponse);
        }else{
            BaseResponse baseResponse=BaseResponse.fromJson(lResponse.body);
            if(baseResponse.state!=1){
                ToastUtil.show(baseResponse.msg);
            }else{
                switch (lResponse.requestCode){
                    case AppVersion:
                        // Only the first element of the returned list is used for the comparison
                        // and the download URL.
                        versionList=baseResponse.toGsonList(new TypeToken<List<Version>>(){}.getType());
                        String versionNumber = UIUtil.getVersionNumber(this);

                        Log.d("devuser","==="+versionList.get(0).update_url);
                        // The comparison is exact string equality, so "1.2" and "1.2.0" count as
                        // different and the update dialog opens.
                        if(versionList.get(0).version.equals(versionNumber)){
                            ToastUtil.show(getString(R.string.latest_version));
                        }else{
                            UpdateDialog updateDialog=new UpdateDialog(this, versionList.get(0).update_url);
                            // Setting the owner ties the dialog to this activity, and it can be
                            // dismissed by the user.
                            updateDialog.setOwnerActivity(this);
                            updateDialog.setCancelable(true);
                            updateDialog.show();
                        }
                        break;
                }
            }
        }
    }
}
