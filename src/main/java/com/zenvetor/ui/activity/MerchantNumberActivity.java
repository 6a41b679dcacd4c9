/*
 * Shows the logged-in user's merchant list, with a switch that sets the merchant type and, in one
 * type, lets rows be tapped to change the active merchant. onCreate posts the list request and
 * installs the switch listener; with no user it starts the login screen instead. All three
 * requests go through one LRequestTool and come back to onResponse, which dismisses the progress
 * dialog and dispatches on the request code. The adapter's isVisible flag is set from the server's
 * type or from the switch, and it decides whether a row tap switches merchant.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import ch.ielse.view.SwitchView;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.MerchantNumberAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.MerchantNumber;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.List;

public class MerchantNumberActivity extends BaseActivity implements OnResponseListener{

    @Bind(R.id.merchantLv)
    ListView merchantLv;
    @Bind(R.id.switch_view)
    SwitchView mSwitchView;
    @Bind(R.id.tv_prompt)
    TextView mTvPrompt;
    @Bind(R.id.fl_prompt)
    FrameLayout mFrameLayout;
    /**
     * Request codes passed with each post and matched by the switch in onResponse.
     */
    private static final int PartsList=1;
    private static final int SwitchMerchant=2;
    private static final int MchntType=3;
    /**
     * The tool reports results to this activity through its OnResponseListener implementation.
     */
    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Filled by the last list response; setMerchantLv edits usestatus in place, and the
     * SwitchMerchant branch rebuilds the adapter from it.
     */
    private List<MerchantNumber> merchantNumbers;
    private MerchantNumberAdapter numberAdapter;
    /**
     * switchMerchant and switchMertype replace this dialog, so onResponse dismisses the most
     * recently shown one.
     */
    private ProgressDialog dialogCreator;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_number);
        ButterKnife.bind(this);
        dialogCreator = ProgressDialogCreator.create(this, false);
        if (MizfApplication.currentUser == null) {
            // In this branch no request is sent and no switch listener is installed.
            startActivity((new Intent(this, LoginActivity.class)));
        } else {
            getData();
            initSwitchType();
        }
    }

    /**
     * 类型切换
     */
    private void initSwitchType() {
        // Each callback applies the new state with toggleSwitch before posting the type and
        // refreshing the rows.
        mSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                // On means type 1 and rows that cannot be picked, the same as a list response
                // whose type is "1".
                switchMertype(1);
                numberAdapter.isVisible=false;
                // Rows are redrawn from the list already held; nothing is fetched again.
                numberAdapter.setNewData(merchantNumbers);
                numberAdapter.notifyDataSetChanged();
                mTvPrompt.setText(getText(R.string.open_text));

            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                switchMertype(2);
                numberAdapter.isVisible=true;
                numberAdapter.setNewData(merchantNumbers);
                numberAdapter.notifyDataSetChanged();
                mTvPrompt.setText(getText(R.string.text));


            }
        });

    }

    /**
     * 获取 商户列表
     */
    private void getData() {
        dialogCreator.show();
        // The current user's token identifies the account, and the reply is handled under
        // PartsList.
        requestTool.doPost("https://api.example/payapi.php/Home/ApiVone/partsList",
                new DefaultParams().put("token", MizfApplication.currentUser.token), PartsList);
    }

    /**
     * 切换商户
     * @param id 商户id
     */
    private void switchMerchant(int id){
        // isShown requires the switch and all its ancestors to be visible; otherwise no request is
        // sent, but the usestatus marks set by setMerchantLv stay in the list.
        if(mSwitchView.isShown()){
            dialogCreator = ProgressDialogCreator.create(this, false, "切换中");
            dialogCreator.show();
            requestTool.doPost("https://api.example/payapi.php/Home/ApiVone/switchMerchant",
                    new DefaultParams().put("token", MizfApplication.currentUser.token).put("id",id), SwitchMerchant);
        }

    }

    /**
     * 切换商户类型
     * @param type 商户类型
     */
    private void switchMertype(int type){
        dialogCreator = ProgressDialogCreator.create(this, false, "切换中");
        dialogCreator.show();
        // type is 1 when the switch turns on and 2 when it turns off.
        requestTool.doPost("https://api.example/payapi.php/Home/ApiVone/mchntType",
                new DefaultParams().put("token", MizfApplication.currentUser.token).put("type",type), MchntType);

    }

    @OnItemClick({R.id.merchantLv})
    public void setMerchantLv(int potion) {
        // Rows can be picked only while isVisible is true, that is, with the switch off or the
        // server type "2".
        if(numberAdapter.isVisible==true) {
            // Tapping the row already at currentItem does nothing.
            if(numberAdapter.currentItem!=potion) {
                // All rows are cleared before one is marked, so one row holds usestatus 1; tapping
                // row 2 of 4 leaves 0, 0, 1, 0.
                for (int i = 0; i < merchantNumbers.size(); i++) {
                    merchantNumbers.get(i).usestatus = 0;
                }
                merchantNumbers.get(potion).usestatus = 1;
                // The server receives the merchant's id field, not the row position.
                switchMerchant(merchantNumbers.get(potion).id);
            }
        }
    }

    @Override
    public void onResponse(LResponse lResponse) {
            if(dialogCreator.isShowing()){
                dialogCreator.dismiss();
            }
            // A non-200 reply only shows a server error toast and changes no state.
            if(lResponse.responseCode!=200){
                ToastUtil.serverErr(lResponse);
            }else{
                // The body is parsed once and used by every request-code branch.
                BaseResponse baseResponse = BaseResponse.fromJson(lResponse.body);
                switch (lResponse.requestCode){
                    case PartsList:
                        if(baseResponse.state!=1){
                            ToastUtil.show(baseResponse.msg);
                        }else{
                            merchantNumbers=baseResponse.toGsonList(new TypeToken<List<MerchantNumber>>(){}.getType());
                            if(merchantNumbers!=null){
                                // An empty list hides the frame with INVISIBLE, which keeps its
                                // layout space.
                                if(merchantNumbers.size()==0) {
                                    mFrameLayout.setVisibility(View.INVISIBLE);
                                }else{
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                }
                                // A new adapter is built for each list response, and the switch
                                // view is passed to it.
                                numberAdapter= new MerchantNumberAdapter(merchantNumbers,mSwitchView);
                                // A null type, or any value other than "1" or "2", leaves the
                                // switch and isVisible as they were.
                                if(baseResponse.type!=null){
                                    if(baseResponse.type.equals("1")){
                                        mSwitchView.setOpened(true);
                                        numberAdapter.isVisible=false;
                                        mTvPrompt.setText(getText(R.string.open_text));
                                    }else if(baseResponse.type.equals("2")){
                                        mSwitchView.setOpened(false);
                                        numberAdapter.isVisible=true;
                                        mTvPrompt.setText(getText(R.string.text));
                                    }
                                }
                                merchantLv.setAdapter(numberAdapter);
                                numberAdapter.notifyDataSetChanged();
                            }

                        }
                        break;
                    case SwitchMerchant:
                        if(baseResponse.state!=1){
                            ToastUtil.show(baseResponse.msg);
                        }else {
                            // The adapter is rebuilt from the local list that setMerchantLv
                            // already re-marked, so the new selection shows; nothing from the
                            // reply body is read here.
                            numberAdapter= new MerchantNumberAdapter(merchantNumbers,mSwitchView);
                            merchantLv.setAdapter(numberAdapter);
                            numberAdapter.notifyDataSetChanged();
                        }
                        break;
                    case MchntType:
                        // On failure only the message is shown; the switch position and isVisible
                        // set in the toggle callback stay as they are.
                        if(baseResponse.state!=1){
                            ToastUtil.show(baseResponse.msg);
                        }
                        break;
                }
            }
    }
}
