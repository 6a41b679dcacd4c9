/*
 * Parses a query reply with only status, msg, data and detail, storing data and detail as raw JSON
 * text. Each key is read in its own try block, so a missing key keeps its default while the rest
 * still load. toGsonList and toGsonListDetail decode those two strings with one shared Gson into
 * the list type the caller supplies.
 */
package com.zenvetor.model;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询接口的响应
 */

public class BaseResponseQuery {
    /**
     * One Gson shared by both converters and every instance.
     */
    private static Gson gson = new Gson();
    /**
     * 状态码
     */
    public int state;
    /**
     * 系统返回信息
     */
    public String msg;
    /**
     * data内容
     */
    public String data;

    /**
     * detail
     */
    public String detail;

    public BaseResponseQuery(int state, String msg, String data,String detail) {
        this.state = state;
        this.msg = msg;
        this.data = data;
        this.detail = detail;
    }

    /**
     * Unparseable JSON gives state -1, so it is never taken for success, and msg "JSONException";
     * missing keys keep -1 or "".
     */
    public static BaseResponseQuery fromJson(String json) {
        JSONObject jSonObject = null;
        try {
            jSonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jSonObject == null) { // 如果json数据解析失败
            return new BaseResponseQuery(-1, "JSONException", "", "");
        }
        int state = -1;
        try {
            // The JSON key "status" fills state; absent or non-integer leaves -1, which callers
            // cannot mistake for success.
            state = jSonObject.getInt("status");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        String msg = "";
        try {
            msg = jSonObject.getString("msg");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        String data = "";
        try {
            data = jSonObject.getString("data");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        String detail = "";
        try {
            // A missing "detail" prints a stack trace instead of logging, and detail stays "".
            detail = jSonObject.getString("detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new BaseResponseQuery(state, msg, data,detail);
    }

    /**
     * data数据转换为List
     *
     * @param type 目标类型
     * @param <T>  List
     * @return the t
     */
    public <T extends List> T toGsonList(Type type) {
        // For example, "[]" decodes to an empty list, while an empty data string makes Gson return
        // null.
        return gson.fromJson(this.data, type);
    }
    /**
     * detail数据转换为List
     *
     * @param type 目标类型
     * @param <T>  List
     * @return the t
     */
    public <T extends List> T toGsonListDetail(Type type) {
        // Decodes detail exactly as toGsonList decodes data, so the same empty and mismatch cases
        // apply.
        return gson.fromJson(this.detail, type);
    }
}
