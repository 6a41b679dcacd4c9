/*
 * Takes an amount and remark for a card payment, checks the merchant's authentication state on
 * each resume, and offers a choice of two settlement options. Each onResume posts the user token
 * to the check endpoint, and onResponse maps the returned state to a blocking authentication
 * dialog. The cash button validates the amount, then opens a two-entry popup, and the chosen index
 * picks the T0 or T1 dialog, which receive the raw amount and remark text. The app-bar help button
 * opens a web page.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.dialog.AuthenticationDialog;
import com.zenvetor.dialog.PopupDialog;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.dialog.ReceivablesDialog;
import com.zenvetor.dialog.ReceivablesDialogT0;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.RegularUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceivablesActivity extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener, PopupDialog.OnItemClickListener {

    @Bind(R.id.et_receivablesAmount)
    EditText etReceivablesAmount;
    @Bind(R.id.et_remarks)
    EditText etRemarks;
    private AppBarFragment appBarFragment;
    /**
     * Request code for the authentication check, matched in onResponse.
     */
    private static final int CheckActauthen=1;
    private Context context;
    private ProgressDialog dialog;
    private LRequestTool requestTool=new LRequestTool(this);
    /**
     * Holds the last authentication dialog so a later response can dismiss it before showing
     * another.
     */
    private AuthenticationDialog authenticationDialog;

    private PopupDialog mPopupDialog;
    /**
     * Order matters: onItemClick maps index 0 to the T0 dialog and index 1 to the T1 dialog.
     */
    private List<String> mDataPopupList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receivables_activity);
        ButterKnife.bind(this);
        context=this;
        // Toolbar fragment from the layout. Passing this as the listener routes help taps to
        // onRightButtonClick.
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setRightButton(R.mipmap.icon_help,0,this);
        // Created once and never shown in this class; onResponse dismisses it only if it is
        // showing.
        dialog=ProgressDialogCreator.create(this,false);
        // Asks the input method to bring up the keyboard against the amount field's window.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInputFromInputMethod(etReceivablesAmount.getWindowToken(), 0);
        imm.toggleSoftInputFromWindow(etReceivablesAmount.getWindowToken(), 0, 2);

        // Runs after context is set, because initPopupDialog reads its strings through context.
        initPopupDialog();
    }

    private void initPopupDialog() {
        mDataPopupList = new ArrayList<>();
        mDataPopupList.add(context.getString(R.string.receivable_account_day));
        mDataPopupList.add(context.getString(R.string.receivable_account_nextday));

        mPopupDialog = new PopupDialog(this, mDataPopupList);
        mPopupDialog.setOnItemClickListener(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Checking on every resume lets the state refresh when the user comes back from another
        // screen.
        getData();
    }

    private void getData() {
            // With no signed-in user no request is sent, so no dialog appears.
            if (MizfApplication.currentUser!=null){
                requestTool.doPost("https://pay.example/payapi.php/Home/Api/check_actauthen",new DefaultParams()
                        .put("token",MizfApplication.currentUser.token),CheckActauthen);
            }
    }

    /**
     * 刷卡取款
     */
    @OnClick(R.id.rb_btCash)
    public void rbCash(){

        // Format is checked with isMoney first; the range checks run only on text that passes.
        if(!RegularUtil.isMoney(etReceivablesAmount.getText().toString())){
            ToastUtil.show(getString(R.string.toast_money));
        }else{
            try {
                float money= Float.parseFloat(etReceivablesAmount.getText().toString());
                // Rejects anything up to 0.009, so "0.01" passes and "0.009" does not. The first
                // test is already covered by the second.
                if (money<=0|| money<=0.009){
                    ToastUtil.show(R.string.toast_amount);
                    return;
                }
                // The upper bound is exclusive: "49999.99" passes and "50000" is rejected.
                if (money>=50000){
                    ToastUtil.show(R.string.toast_amount);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mPopupDialog.show();
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // Dismissed before any branch, so it closes on error replies too.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        if (response.responseCode!=200){
            ToastUtil.serverErr(response);
        }else {
            // Parsed before the switch, so every request code gets the same BaseResponse.
            BaseResponse baseResponse=BaseResponse.fromJson(response.body);
            switch (response.requestCode){
                case CheckActauthen:
                    // Each known state gets a non-cancelable dialog that carries the state as its
                    // last argument. States 3 and 6 use the "go see" button text and the rest use
                    // "go auth". A dialog left from an earlier resume is closed first.
                    if (authenticationDialog!=null) authenticationDialog.dismiss();
                    if (baseResponse.state==0){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.auto_no_realname), context.getString(R.string.authdialog_go_auth),0);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else if (baseResponse.state==2){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.autobank_failure_repeat_auto), context.getString(R.string.authdialog_go_auth),2);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else if (baseResponse.state==3){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.autobank_examination_your), context.getString(R.string.authdialog_go_see),3);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else if (baseResponse.state==4){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.auto_no_submit), context.getString(R.string.authdialog_go_auth),4);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else if (baseResponse.state==5){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.autobank_qualifications_failure), context.getString(R.string.authdialog_go_auth),5);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else if (baseResponse.state==6){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.autobank_qualifications_examination), context.getString(R.string.authdialog_go_see),6);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else if (baseResponse.state==7){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.autobank_nosubmit_you), context.getString(R.string.authdialog_go_auth),7);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else if (baseResponse.state==8){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.autobank_examination_failure), context.getString(R.string.authdialog_go_auth),8);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else if (baseResponse.state==9){
                        authenticationDialog=new AuthenticationDialog(this,context.getString(R.string.autobank_examination), context.getString(R.string.authdialog_go_auth),9);
                        authenticationDialog.setOwnerActivity(this);
                        authenticationDialog.setCancelable(false);
                        authenticationDialog.show();
                    }else {
                        // Covers state 1 and any value outside 0 and 2 to 9: no dialog is shown.
                        if (authenticationDialog!=null){
                            authenticationDialog.dismiss();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRightButtonClick() {
        // Help page, opened in WebActivity under the receivable-notice title.
        String str = "https://pay.example/payapi.php/Home/ApiVone/ApiH5/type/2";
        startActivity(new Intent(this, WebActivity.class).putExtra("qrUrl", str)
        .putExtra("title",context.getString(R.string.receivable_notice)));
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only indexes 0 and 1 do anything. The amount and remark go on as raw text, not as the
        // parsed value.
        if(position ==0) {
            // The local name hides the progress-dialog field within this branch.
            ReceivablesDialogT0 dialog = new ReceivablesDialogT0(this, etReceivablesAmount.getText().toString(), etRemarks.getText().toString(), "T0");
            dialog.setOwnerActivity(this);
            dialog.setCancelable(false);
            dialog.show();
        } else if (position ==1){
            ReceivablesDialog dialog = new ReceivablesDialog(this, etReceivablesAmount.getText().toString(), etRemarks.getText().toString(), "T1");
            dialog.setOwnerActivity(this);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
