/*
 * Shows a payment QR code and barcode for one order and waits until the server confirms payment or
 * five minutes pass. initData reads the order from the launching intent, loads both images,
 * registers a push receiver and starts a one-second timer task. The task enables the query button
 * after fifteen seconds and shows a closing dialog when time runs out. A matching push message or
 * the query button calls getData, which posts a status check whose reply arrives in onResponse.
 * Only that reply can accept the payment: it sets orderClosed and isStartFlag, plays a sound,
 * speaks the amount and opens the success screen.
 */
package com.zenvetor.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.liangmayong.text2speech.Text2Speech;
import com.zenvetor.R;
import com.zenvetor.dialog.CustomDialog;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.ReceivablesQR;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.ui.receiver.MyReceiver;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ReceivablesQRActivity extends BaseActivity implements OnResponseListener,
                                                                   AppBarFragment.RightButtonListener {
    /**
     * Request code sent with every status check so that onResponse can route the reply; both
     * endpoints in getData use it.
     */
    private static final int Check = 1; //查询二维码支付结果
    private String moveUrl;
    public String tiaourl;
    private float money;
    private int state;
    private String mRid;
    private Context context;
    public String arrival_type;
    private AppBarFragment appBarFragment;
    private boolean orderClosed;
    private boolean isStartFlag;
    private String merchantSeq;
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    @Bind(R.id.tv_qrMoney)
    TextView tvQrMoney;
    @Bind(R.id.tv_payMode)
    TextView tvPayMode;
    @Bind(R.id.iv_barUrl)
    ImageView ivBarUrl;

    private CustomDialog mCustomDialog;
    private Timer timer;

    private LRequestTool requestTool = new LRequestTool(this);
    /**
     * Reduced by 1000 on each timer tick; the order is treated as closed on the tick that takes it
     * below zero.
     */
    private long remainingTime = 300000; // 5分钟的毫秒数
    /**
     * Increased by 1000 on each tick; when it equals exactly 15000 the query button is unlocked.
     */
    int time = 0;//已计时的毫秒数
    MyReceiver mReceiver;
    private TimerTask updateTask;//任务调度Timer

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receivables_qr);
        ButterKnife.bind(this);
        context = this;
        // The sound pool is created before initData, which starts the receiver and timer that can
        // lead to showSoundPool.
        initSoundPool();
        initData();
    }
    private void initData(){
        merchantSeq = getIntent().getStringExtra("merchantSeq");
        moveUrl = getIntent().getStringExtra("moveurl");
        tiaourl = getIntent().getStringExtra("tiaourl");
        money = getIntent().getFloatExtra("money",0);
        state = getIntent().getIntExtra("state",0);
        arrival_type = getIntent().getStringExtra("arrival_type");
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setRightButton(0,R.string.query,this);
        appBarFragment.setRightButtonColor(Color.parseColor("#666666"));
        // The query button starts disabled; the timer task enables it after fifteen seconds.
        appBarFragment.setRightButtonEnable(false);
        appBarFragment.setBackground(R.color.yellow);
        // A missing or zero extra closes the screen before the receiver is registered or the timer
        // started, so onDestroy finds both null and skips them.
        if(moveUrl==null||money==0||state==0||merchantSeq == null){
            finish();
        }else{
            // state picks the payment-method label for values 1 to 5; any other non-zero value
            // leaves the label as the layout sets it.
            if (state == 1){
                tvPayMode.setText(getString(R.string.ali_pay));
            }else if (state == 2){
                tvPayMode.setText(getString(R.string.we_chat));
            }else if(state == 3){
                tvPayMode.setText(getString(R.string.qq_pay));
            }else if(state == 4){
                tvPayMode.setText(getString(R.string.jd_pay));
            }else if(state == 5){
                tvPayMode.setText(getString(R.string.bai_du_pay));
            }
            // Both image paths from the intent are relative and are appended to the same base
            // address.
            Glide.with(this)
                    .load("https://www.paydemo.example/" + moveUrl)
                    .into(ivQr);
            Glide.with(this)
                    .load("https://www.paydemo.example/" + tiaourl)
                    .into(ivBarUrl);
            // The amount is formatted through the money2 string resource.
            tvQrMoney.setText(getString(R.string.money2,money));
            registerMessageReceiver();
            startPosition();
        }

    }

    private SoundPool soundPool;
    private int soundID;

    private void initSoundPool() {//初始化声音池
        /**
         * 第一个参数：int maxStreams:SoundPool对象的最大并发流数
         * 第二个参数：int streamType：AudioManager中描述的音频流类型
         * 第三个参数：int srcQuality:采样率转化质量，当前无效果，使用0作为默认值
         */
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);//已过时的方法
        // load returns the sample id at once while the sound keeps loading in the background.
        soundID = soundPool.load(this, R.raw.push_qr, 1);
    }

    /**
     * arrival_type picks the endpoint: T0 posts to the HFT check, T1 to the Api check, and any
     * other value sends nothing. Both send the current user's token and this order's number,
     * tagged with Check.
     */
    private void getData(){
        if (arrival_type.equals("T0")) {
            //这里存在实时到账金额的判断
             requestTool.doPost("https://www.paydemo.example/payapi.php/Home/HFT/check",
                     new DefaultParams().put("token", MizfApplication.currentUser.token)
                             .put("order_num", merchantSeq),
                     Check);
         }else if (arrival_type.equals("T1")) {
            requestTool.doPost("https://www.paydemo.example/payapi.php/Home/Api/check",
                    new DefaultParams().put("token", MizfApplication.currentUser.token)
                            .put("order_num", merchantSeq),
                    Check
            );
        }
    }


    @Override
    public void onResponse(LResponse response) {
        // Failures are reported at two levels and stop here: an HTTP code other than 200, then a
        // body state other than 1.
        if (response.responseCode != 200){
            ToastUtil.serverErr(response);
        }else{
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1 ){
                ToastUtil.show(baseResponse.msg);
            }else {
                switch (response.requestCode)
                {
                    case Check:
                        // Only the first record is examined; an empty list and any status other
                        // than S show the same not-paid toast and leave the timer running.
                        List<ReceivablesQR> qrs = baseResponse.toGsonList(new TypeToken<List<ReceivablesQR>>(){}.getType());
                        if (qrs.size() == 0) {
                            ToastUtil.show(context.getString(R.string.toast_order_nopay));
                        } else {
                            // "S" is the only status accepted as paid. orderClosed makes the timer
                            // task cancel itself on its next tick. isStartFlag stops later push
                            // messages from starting another check.
                            if (qrs.get(0).tradeStatus != null && qrs.get(0).tradeStatus.equals("S")) {
                                //到账
                                orderClosed = true;
                                isStartFlag = true;
                                showSoundPool();
                                // The spoken text is the received string, the float amount as Java
                                // prints it, then the unit string; for example, money 12.5 is
                                // spoken as 12.5 between the two strings.
                                Text2Speech.speech(context,
                                        context.getString(R.string.received) +money + context.getString(R.string.moeny), true);
                                // The order number passed on comes from the server record, not
                                // from the intent.
                                startActivity(new Intent(this,CollectionSuccessActivity.class)
                                        .putExtra("arrival_type",arrival_type)
                                        .putExtra("orderNum", qrs.get(0).merchantSeq));
                                finish();
                            }
                            else
                                ToastUtil.show(context.getString(R.string.toast_order_nopay));
                        }
                        break;
                }
            }
        }
    }

    /*
    添加一个订单5分钟关闭机制
     */
    private void startPosition(){
        // startPosition is called only from initData, where orderClosed is still false, so the
        // task is always built and scheduled there.
        if(orderClosed){
            if (updateTask!=null){
                updateTask.cancel();
            }
        }else{
            updateTask = new TimerTask(){
                @Override
                public void run() {
                    // cancel() stops only later runs of the task; the current run still carries on
                    // to the end.
                    if (orderClosed){
                        cancel();
                    }
                    remainingTime = remainingTime-1000;//每秒减一秒
                    time=time+1000;
                    // The first run, at delay 0, makes time 1000, so the 15th run, about 14
                    // seconds after start, makes it 15000; the exact comparison means this fires
                    // only once.
                    if (time==1000*15){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                appBarFragment.setRightButtonEnable(true);
                                appBarFragment.setRightButtonColor(Color.parseColor("#FFFFFF"));
                            }
                        });
                    }
                    // Starting from 300000, the 301st run, about 300 seconds after scheduling, is
                    // the first to bring it below zero (to -1000).
                    if (remainingTime < 0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This runs on the UI thread; cancel() here is the enclosing
                                // TimerTask's, since Runnable has no such method.
                                orderClosed = true;
                                cancel();
                                clickCustomDialog();
                            }
                        });
                    }
                }
            };
            // One Timer is kept per screen and startPosition schedules a single task on it.
            if (timer == null) {
                timer = new Timer();
            }
            //schedule(TimerTask task, long delay,long period) 　　　　
            ////task : 要安排的任务 delay : 指定执行任务前的延迟时间 period : 指定两次任何执行的间隔时间
            timer.schedule(updateTask, 0, 1000);
        }
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, so OK is the only way out: it
     * returns to ReceivablesActivity and closes this screen.
     */
    public void clickCustomDialog() {
        mCustomDialog = new CustomDialog(this, R.style.customDialog, R.layout.custom_dialog);
        mCustomDialog.setCancelable(false);
        mCustomDialog.show();
        TextView tvOk =(TextView) mCustomDialog.findViewById(R.id.ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomDialog.dismiss();
                startActivity(new Intent(getBaseContext(), ReceivablesActivity.class));
                finish();
            }
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the screen's window goes away.
        if (mCustomDialog != null){
            mCustomDialog.dismiss();
        }
        if (mReceiver!=null)
            unregisterReceiver(mReceiver);
        if (mMessageReceiver!=null)
            unregisterReceiver(mMessageReceiver);
        // A task that is still scheduled sees this flag and cancels itself on its next tick; the
        // timer's thread ends with the screen.
        orderClosed = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        // isForeground is static, so it holds the state of whichever instance last resumed or
        // paused.
        isForeground = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }
    @Override
    public void onRightButtonClick() {
        // The button is enabled again as soon as getData returns, not when the reply arrives.
        appBarFragment.setRightButtonEnable(false);
        ToastUtil.show(context.getString(R.string.receivableqr_query_promp));
        getData();
        appBarFragment.setRightButtonEnable(true);
    }


    /***
     *    注册广播接收器
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static boolean isForeground = false;

    public void registerMessageReceiver() {
        mRid = JPushInterface.getRegistrationID(this);

        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter matches only the JPush custom-message action, at the highest priority value.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }


    /**
     *    消息接收器接收消息并解析
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    // The message text is read and dropped; only the extras decide what happens.
                    intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    if (!TextUtils.isEmpty(extras)) {
                        JSONObject extraJson = new JSONObject(extras);
                        // getString and getJSONObject throw JSONException when a key is absent;
                        // the catch below prints it and the push is ignored.
                        String push_type = extraJson.getString("push_type");
                        if (!TextUtils.isEmpty(push_type) && "pay".equals(push_type)) {
                            JSONObject push_content = extraJson.getJSONObject("push_content");
                            String tradeStatus = push_content.getString("tradeStatus");
                            String merchantSeq2 = push_content.getString("merchantSeq");
                            // A push only starts a server query, and only when it reports S for
                            // this screen's order before a payment has been accepted; onResponse
                            // decides the outcome.
                            if (!TextUtils.isEmpty(tradeStatus) && !TextUtils.isEmpty(merchantSeq) && tradeStatus.equals("S")) {
                                if (merchantSeq.equals(merchantSeq2)){
                                    if (!isStartFlag){
                                        //到账通知以服务端查询结果为准
                                        getData();
                                    }

                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showSoundPool(){
        // Plays the loaded sample once at full volume on both channels, priority 0, no loop and
        // normal rate.
        soundPool.play(soundID, 1.0f, 1.0f, 0, 0, 1.0f);
    }
    private void startAlarm(Context context) {

        // Plays the system's default notification sound, if one is set.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (notification != null) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            ringtone.play();
        }
    }
}
