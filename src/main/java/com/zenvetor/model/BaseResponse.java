/*
 * Parses the server's JSON envelope into state, msg, alert, notice, data, info_status, type and
 * token, keeping nested content as raw JSON strings. fromJson reads each key in its own try block,
 * so one missing or mistyped key does not lose the others. Missing ints stay -1 and missing
 * strings stay "". The toGson methods then decode data, alert or notice with one shared Gson into
 * the list type the caller passes, usually built from a TypeToken.
 */
package com.zenvetor.model;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

    /**
     * One Gson shared by every instance and by all three converters.
     */
    private static Gson gson = new Gson();

    public BaseResponse(int state, String msg, String alert, String notice, String data, int info_status, String type, String token) {
        this.state = state;
        this.msg = msg;
        this.alert = alert;
        this.data = data;
        this.notice = notice;
        this.info_status = info_status;
        this.type = type;
        this.token = token;
    }

    public static BaseResponse fromJson(String json) {
        JSONObject jSonObject = null;
        try {
            jSonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jSonObject == null) { // 如果json数据解析失败
            // Unparseable JSON yields state 1, msg "JSONException" and empty data. A caller that
            // checks for state 1 therefore goes on to decode, and toGsonList on "" returns null.
            return new BaseResponse(1, "JSONException", "", "", "", 0, "", "");
        }
        int state = -1;
        try {
            // The JSON key "status" fills the state field; a missing or non-integer value leaves
            // -1.
            state = jSonObject.getInt("status");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        int info_status = -1;
        try {
            info_status = jSonObject.getInt("info_status");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        String type = "";
        try {
            type = jSonObject.getString("type");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());

        }

        String token = "";
        try {
            token = jSonObject.getString("token");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }

        String msg = "";
        try {
            msg = jSonObject.getString("msg");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        String alert = "";
        try {
            alert = jSonObject.getString("alert");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        String notice = "";
        try {
            notice = jSonObject.getString("notice");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        String data = "";
        try {
            // getString turns a nested array or object into its JSON text, which toGsonList later
            // decodes.
            data = jSonObject.getString("data");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }

        return new BaseResponse(state, msg, alert, notice, data, info_status, type, token);
    }

    /**
     * 状态码
     */
    public int state;
    /**
     * 系统返回信息
     */
    public String msg;
    /**
     * 通知
     */
    public String notice;
    /**
     * 提醒
     */
    public String alert;
    /**
     * data内容
     */
    public String data;
    public int info_status;
    public String type;
    /**
     * token
     */
    public String token;

    /**
     * data数据转换为List
     *
     * @param type 目标类型
     * @param <T>  List
     * @return the t
     */
    public <T extends List> T toGsonList(Type type) {
        // For example, data holding a one-element array and a TypeToken of List<Receivables> give
        // a one-item list; empty data gives null, and a mismatched shape makes Gson throw
        // JsonSyntaxException.
        return gson.fromJson(this.data, type);
    }

    /**
     * alert数据转换为List
     *
     * @param type 目标类型
     * @param <T>  List
     * @return the t
     */
    public <T extends List> T toGsonAlertList(Type type) {
        // Decodes alert the same way as data, so it yields a list only when the server sent a JSON
        // array there.
        return gson.fromJson(this.alert, type);
    }

    /**
     * notice数据转换为List
     *
     * @param type 目标类型
     * @param <T>  List
     * @return the t
     */
    public <T extends List> T toGsonNoticeList(Type type) {
        return gson.fromJson(this.notice, type);
    }


}
