/*
 * Runs the dial pad screen of a SIP calling app built on pjsip. The typed number goes into etKey.
 * The call button checks the network and asks for audio permissions, and the permission result
 * starts CallActivity with that number. The activity takes the shared SipServer from the
 * application and is a registered SIP observer from onCreate until onDestroy. Registration
 * callbacks update the status label and store the state in the pjsip_online preference, which the
 * next onCreate reads back. Each onResume prepares the DTMF tone generator and asks the server for
 * the balance, and choosing a country writes its dial code and flag.
 */
package com.zenvetor.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.CountryBean;
import com.zenvetor.model.QueryPhoneBlanceModel;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.pjsip.SipBuddy;
import com.zenvetor.pjsip.SipServer;
import com.zenvetor.pjsip.listen.SipListenCore;
import com.zenvetor.pjsip.listen.SipObservable;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.CountryUtil;
import com.zenvetor.util.UIUtil;
import com.zenvetor.view.KeyPadBordView;
import com.zenvetor.view.KeyPadEditView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.pjsip_status_code;

/**
 * 拨号键盘
 */
public class KeyPadActivity extends BaseActivity implements SipObservable, OnResponseListener {

    /**
     * Holds the activity itself. It is used for network checks and drawable updates, including
     * inside the Runnables posted from SIP callbacks.
     */
    private Context context;
    /**
     * The application's shared SipServer. initTone creates its tone generator and guards it with
     * its lock.
     */
    private SipServer server;

    /**
     * Request code for SelectCountryActivity. onActivityResult checks for it before reading a
     * chosen country.
     */
    public static final int ACITON_SELECTCOUNTRY_CODE = 1002;

    @Bind(R.id.tv_status) TextView tvStatus;
    @Bind(R.id.tv_banlance) TextView tvBanlance;
    @Bind(R.id.tv_close) TextView tvClose;
    @Bind(R.id.iv_delete) ImageView ivDelete;
    @Bind(R.id.btn_call) ImageButton btnCall;
    @Bind(R.id.keyboardView) KeyPadBordView keyboardView;
    @Bind(R.id.et_key) KeyPadEditView etKey;
    @Bind(R.id.iv_flag) ImageView ivFlag;


    /**
     * Request code for the balance post, matched in onResponse.
     */
    private static final int queryphoneBlance = 1;
    private LRequestTool requestTool = new LRequestTool(this);
    private List<QueryPhoneBlanceModel> queryPhoneBlanceModels;

    /**
     * After initData this is never null, because an empty list replaces a missing one. The country
     * search loop reads it.
     */
    private List<CountryBean> allCountriesList;




    public static void start(Context context){
        Intent starter = new Intent(context,KeyPadActivity.class);
        context.startActivity(starter);
    }

    /**
     * ButterKnife.bind must run before initPjsip, which writes tvStatus. initPjsip also sets
     * server, which initTone needs in onResume, and onResume always follows onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keypad);
        ButterKnife.bind(this);

        context = this;
        initPjsip();
        initData();
        initListener();
    }

    /**
     * The tone setup and the balance are refreshed each time the screen comes back to the
     * foreground, for example after a call ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTone();
        getqueryphoneBlance();

    }


    /**
     * Only the token is posted. Without a logged-in user nothing is sent and the balance label
     * keeps its text.
     */
    public void getqueryphoneBlance(){
        if(MizfApplication.currentUser!=null){
            requestTool.doPost("https://pay.example/payapi.php/Home/V2/checkBalance",new DefaultParams()
                            .put("token",MizfApplication.currentUser.token),
                    queryphoneBlance);
        }
    }


    /**
     * The system setting for dial tones defaults to 1, which means enabled. The generator is
     * created only once on the shared server, under its lock, at volume 80 on ToneGenerator's 0 to
     * 100 scale. setVolumeControlStream lets the hardware volume keys adjust the DTMF stream. Any
     * exception turns tones off and drops the generator.
     */
    private void initTone() {
        try {
            SipServer.mDTMFToneEnabled = Settings.System.getInt(getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;
            synchronized (server.mToneGeneratorLock) {
                if (SipServer.mDTMFToneEnabled && server.mToneGenerator == null) {
                    server.mToneGenerator = new ToneGenerator(
                            AudioManager.STREAM_DTMF, 80);
                    setVolumeControlStream(AudioManager.STREAM_DTMF);
                }
            }
        } catch (Exception e) {
            SipServer.mDTMFToneEnabled = false;
            server.mToneGenerator = null;
        }
    }

    /**
     * Once registered with SipListenCore, this activity receives the notify callbacks below. The
     * label shows the last stored registration state, and a preference that is missing counts as
     * disconnected.
     */
    private void initPjsip() {
        server = MizfApplication.getInstance().getSipServer();
        SipListenCore.registerObservable(this);

        boolean online = Lutil.preferences.getBoolean("pjsip_online", false);
        if(online){
            tvStatus.setText(R.string.keypad_connection_online);
            UIUtil.setCompoundDrawables(context, tvStatus, R.mipmap.online);
        }else {
            tvStatus.setText(R.string.keypad_connection_disconnect);
            UIUtil.setCompoundDrawables(context, tvStatus, R.mipmap.leave);
        }
    }

    private void initData() {
        allCountriesList = CountryUtil.getAllCountries(this);
        if(allCountriesList == null || allCountriesList.isEmpty()) allCountriesList = new ArrayList<>();
    }

    /**
     * The keyboard view writes into etKey, and each key press gives it etKey again.
     */
    private void initListener() {

        keyboardView.setEditText(etKey);
        keyboardView.setOnKeyClickListener(new KeyPadBordView.onKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                keyboardView.setEditText(etKey);
            }
        });

        ivDelete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        keyboardView.onDeleteLong(ivDelete,true);
                        break;
                    case MotionEvent.ACTION_UP:
                        keyboardView.onDeleteLong(ivDelete,false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * mPublishSubject is only created in initRxListener, so that method must run before any search
     * is started.
     */
    private void startSearch(String query) {
        //execute Observable
        mPublishSubject.onNext(query);
    }


    private PublishSubject<String> mPublishSubject;
    private CompositeDisposable mCompositeDisposable;  //用于管理RxJava
    /**
     * Holds the number as last rewritten by a search. The filter compares new input against it,
     * and onNext writes it back into etKey.
     */
    private String content;
    /**
     * The country that last matched. A search that finds no match leaves the value an earlier
     * search left.
     */
    private CountryBean selecbean;
    /**
     * Builds the search pipeline. debounce keeps only the last string after a 200 ms pause, so
     * typing 4, 44, 447 quickly lets only 447 through. The filter drops strings of one character
     * or less, and drops a string equal to content. switchMap drops a search still running when a
     * newer query arrives. Results come back on the main thread, and a non-null country makes
     * etKey show the rewritten content.
     */
    private void initRxListener() {
        //create PublishSubject
        mPublishSubject = PublishSubject.create();

        mPublishSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(@NonNull String s) throws Exception {
                        if (content!=null){
                            if(s.length() > 1 && !content.equals(s)) return true;
                        }else{
                            if(s.length() > 1) return true;
                        }

                        return false;
                    }
                })
                .switchMap(new Function<String, ObservableSource<CountryBean>>() {//return the last Observable
                    @Override
                    public ObservableSource<CountryBean> apply(@NonNull String query) throws Exception {
                        return getSearchObservable(query);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CountryBean>() {
                    @Override
                    public void onNext(CountryBean user) {
                        if (user != null){
                            etKey.setText(content);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.e("BEAN","2222");
                    }
                });
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mCompositeDisposable);
    }


    //get search Observable
    private Observable<CountryBean> getSearchObservable(final String query) {

        // The search runs on the io scheduler. Input with whitespace loses its first character and
        // all spaces, so "+44 7911" becomes "447911", while input without whitespace is used as
        // is. The first country whose computed code is a prefix of content wins, so the list order
        // settles any overlap. content then becomes "+" followed by the digits, with a space
        // inserted at the length of the code.
        return Observable.create(new ObservableOnSubscribe<CountryBean>() {
            @Override
            public void subscribe(ObservableEmitter<CountryBean> observableEmitter) throws Exception {

                String[] arr=query.split("\\s+");
                if (arr.length > 1)
                    content = query.substring(1).replaceAll(" +", "");
                else
                    content = query;


                for (CountryBean countryBean : allCountriesList) {
                    String code = UIUtil.getSubString(1, countryBean.getDial_code().length(), countryBean.getDial_code());
                    if (content.length()>=code.trim().length()){
                        if ((content.startsWith(code.trim()))) {
                            selecbean = countryBean;
                            content = "+" + UIUtil.getInsert(content, " ", code.length());
                            break;
                        }
                    }
                }

                observableEmitter.onNext(selecbean);
                observableEmitter.onComplete();

            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Unregistering pairs with the registerObservable call in initPjsip, so SIP callbacks stop
     * reaching this activity once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SipListenCore.unRegisterObservable(this);
    }


    /**
     * The call button checks the network before asking for permissions, so an offline tap never
     * shows a permission prompt.
     */
    @OnClick({R.id.btn_call, R.id.tv_close,R.id.ll_flag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                if (!UIUtil.isNetworkConnected(context)) {
                    ToastUtil.show(R.string.server_err_0);
                    return;
                }
                initCallPerssion();
                break;
            case R.id.ll_flag:
                SelectCountryActivity.start(this,ACITON_SELECTCOUNTRY_CODE);
                break;
            case R.id.tv_close:
                onBackPressed();
                finish();
                break;
        }
    }

    /**
     * Code 5500 must match the check in hasPermission, where the permission result arrives.
     */
    private void initCallPerssion() {
        registerPermission(5500, Manifest.permission.RECORD_AUDIO,Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /**
     * Only a successful result for request 5500 does anything here. An empty number shows a toast.
     * The network is checked again because it may have dropped while the permission prompt was
     * open.
     */
    @Override
    protected void hasPermission(int requestCode, boolean isSucceed, List<String> permissions) {
        if (requestCode == 5500 && isSucceed) {
            //权限申请成功后
            String number = etKey.getText().toString();
            if (TextUtils.isEmpty(number)) {
                ToastUtil.show(context.getString(R.string.toast_nocard_phonenumber));
            } else {
                if(UIUtil.isNetworkConnected(this))
                    CallActivity.start(this, false, number);
                else
                    ToastUtil.show(R.string.server_err_0);
            }
        }
    }

    /**
     * A chosen country puts its dial code and a trailing space in place of whatever was typed. The
     * flag resource name comes from the lowercased country code, so "GB" gives flag_gb.
     * Locale.ENGLISH keeps that lowercasing the same in every device language.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        //国家码
        if(requestCode == ACITON_SELECTCOUNTRY_CODE){
            if(resultCode == RESULT_OK){
                CountryBean bean = SelectCountryActivity.parseResult(data);
                if(bean != null){
                    etKey.setText(bean.getDial_code() + " ");
                    //修改国旗
                    ivFlag.setImageResource(UIUtil.getResId("flag_"+bean.getCode().toLowerCase(Locale.ENGLISH)));
                }
            }
        }
    }


    @Override
    public void notifyRegState(pjsip_status_code code, String status_text, int expiration) {
        // Example: expiration 0 with code 200 gives "Unregistration successful", and code 403 with
        // text "Forbidden" gives 403/100 = 4, which is "Registration failed: Forbidden".
        String _mrtext = expiration == 0 ? "Unregistration" : "Registration";
        String statusText = _mrtext + (code.swigValue()/100 == 2 ? " successful" : (" failed: " + status_text));

        // Only an exact 200 OK counts as online. post runs the label change on the UI thread
        // whichever thread delivers the callback. The stored flag is what the next onCreate shows
        // before any callback arrives.
        if(code == pjsip_status_code.PJSIP_SC_OK){
            tvStatus.post(new Runnable() {
                @Override
                public void run() {
                    tvStatus.setText(R.string.keypad_connection_online);
                    UIUtil.setCompoundDrawables(context, tvStatus, R.mipmap.online);
                }
            });
            Lutil.preferences.edit().putBoolean("pjsip_online", true).apply();

        }else{
            tvStatus.post(new Runnable() {
                @Override
                public void run() {
                    tvStatus.setText(R.string.keypad_connection_disconnect);
                    UIUtil.setCompoundDrawables(context, tvStatus, R.mipmap.leave);
                }
            });
            Lutil.preferences.edit().putBoolean("pjsip_online", false).apply();
        }
    }

    @Override
    public void notifyIncomingCall(Call call) {
        System.out.println("notifyIncomingCall");
    }

    @Override
    public void notifyCallState(Call call) {
        System.out.println("notifyCallMediaState");
    }

    @Override
    public void notifyCallMediaState(Call call) {
        System.out.println("notifyCallMediaState");
    }

    /**
     * This label follows plain network connectivity rather than SIP registration, and it is set
     * directly without post.
     */
    @Override
    public void notifyChangeNetwork() {
        if(UIUtil.isNetworkConnected(context)){
            tvStatus.setText(R.string.keypad_connection_online);
            UIUtil.setCompoundDrawables(context, tvStatus, R.mipmap.online);
        }else {
            tvStatus.setText(R.string.keypad_connection_disconnect);
            UIUtil.setCompoundDrawables(context, tvStatus, R.mipmap.leave);
        }
    }

    @Override
    public void notifyBuddyState(SipBuddy buddy) {
        System.out.println("notifyBuddyState");
    }

    @Override
    public void notifyUserOfMessage(String msg) {
        System.out.println("notifyUserOfMessage");
    }

    @Override
    public void notifyCallState(CallInfo ci) {
        System.out.println("notifyCallState");
    }




    /**
     * The balance shows the money of the first returned model, and only when that value is not
     * empty. In every other case, including errors, the label keeps its earlier text.
     */
    @Override
    public void onResponse(LResponse response) {
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
             } else {
                switch (response.requestCode) {
                    case queryphoneBlance:
                        queryPhoneBlanceModels = baseResponse.toGsonList(new TypeToken<List<QueryPhoneBlanceModel>>(){}.getType());
                        if(queryPhoneBlanceModels!=null&&queryPhoneBlanceModels.size()!=0&&!TextUtils.isEmpty(queryPhoneBlanceModels.get(0).money)){
                            tvBanlance.setText(queryPhoneBlanceModels.get(0).money);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
