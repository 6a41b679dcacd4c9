/*
 * Collects an amount and opens an external card payment form in WebActivity. onCreate builds one
 * order reference for each instance of the screen. The commit handler validates the amount,
 * appends the reference and the fixed merchant parameters as a query string, then hands the URL
 * over and closes this screen.
 */
package com.zenvetor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.util.RegularUtil;

import java.io.File;
import java.util.HashMap;

public class CreditCardActivity extends BaseActivity {

    @Bind(R.id.et_creditCardMoney)
    EditText etCreditCardMoney;
    /**
     * Three random decimal digits, each from (int)(Math.random()*10), so each digit is 0–9. It is
     * built once in onCreate.
     */
    private String strRand = "";
    private long currentItem;
    private String getStrRand;
    private final static int PayForm = 1;//信用卡页面     请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        ButterKnife.bind(this);
        /**
         * 随机生成3位数
         */
        for (int i = 0; i < 3; i++) {
            strRand += String.valueOf((int) (Math.random() * 10));
        }
        /**
         * "a"+当前时间戳+strRand(3位数随机) 生成订单号
         */
        currentItem=System.currentTimeMillis();
        // Order reference made of "a", the millisecond time and the three digits, e.g. millis
        // 123456789 and digits "042" give "a123456789042".
        getStrRand="a"+currentItem+strRand;

    }

    @OnClick(R.id.bt_creditCommit)
    public void setEtCreditCardMoney() {
        // Input that RegularUtil.isMoney rejects shows toast_money. Accepted input must also
        // exceed 0.01 when parsed as a float, so "0.01" itself shows toast_amount and "0.02"
        // proceeds.
        if(!RegularUtil.isMoney(etCreditCardMoney.getText().toString())){
            ToastUtil.show(R.string.toast_money);
        }
        else if (Float.parseFloat(etCreditCardMoney.getText().toString())>0.01){
           String url = "https://www.paydollar.com/b2c2/eng/payment/payForm.jsp"
                    + hashMapToGetParams(new DefaultParams().put("orderRef", getStrRand)
                    .put("amount", etCreditCardMoney.getText().toString())
                    .put("currCode", "344")
                    .put("lang", "X")
                    .put("merchantId", "YOUR_MERCHANT_ID")
                    .put("payMethod", "CHINAPAY")
                    .put("payType", "N")
                    .put("remark", "示例在线支付"));
            // The URL is passed under "creditUrl". finish removes this screen from the back stack,
            // so Back from the web page does not return to it.
            startActivity(new Intent(this, WebActivity.class).putExtra("creditUrl",url));
            finish();
        }else {
            ToastUtil.show(R.string.toast_amount);
        }
    }


    /**
     * Turns the map into "?k1=v1&k2=v2" in the map's iteration order, which HashMap does not fix.
     * A null or empty map gives "". A File value throws IllegalStateException, a null value throws
     * NullPointerException on toString, and other values are appended as they are.
     */
    private String hashMapToGetParams(HashMap<String, Object> params) {
        if (params == null) return "";
        StringBuilder sb = new StringBuilder();
        Object value;
        for (String key : params.keySet()) {
            value = params.get(key);
            if (value instanceof File)
                throw new IllegalStateException("All params must NOT be type of " + File.class.getName());
            else {
                if (sb.length() == 0)
                    sb.append("?");
                else
                    sb.append("&");
                sb.append(key).append("=").append(value.toString());
            }
        }
        return sb.toString();
    }
}
