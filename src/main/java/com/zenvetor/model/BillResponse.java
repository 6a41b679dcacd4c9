/*
 * Parses a billing reply: status, msg, the today and yesterday totals, and data, which holds the
 * bill list as raw JSON. Each key is read in its own try block, so a missing key keeps its default
 * and the others still load. Callers decode data with toGsonList, which uses one shared Gson, into
 * the list type they pass.
 */
package com.zenvetor.model;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillResponse {

    private static Gson gson = new Gson();

    /**
     * Filled from the JSON key "status"; -1 when the key is missing, not an integer, or the JSON
     * is unparseable.
     */
    public int state; // 状态码
    public String msg; // 返回信息
    /**
     * today and yesterday are kept as text exactly as the server sends them, with no numeric
     * parsing.
     */
    public String today;
    public String yesterday;
    public String data;

    public BillResponse(int state, String msg, String data, String today, String yesterday) {
        this.state = state;
        this.msg = msg;
        this.data = data;
        this.today = today;
        this.yesterday = yesterday;
    }

    public static BillResponse fromJson(String json) {
        JSONObject jSonObject = null;
        try {
            jSonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jSonObject == null) { // 如果json数据解析失败
            // On unparseable JSON the totals fall back to "0.00" so they can be shown directly, and
            // state is -1, a failure.
            return new BillResponse(-1, "JSONException", "", "0.00", "0.00");
        }
        int state = -1;
        try {
            state = jSonObject.getInt("status");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        // When the JSON parses but "today" is absent, it stays "", not the "0.00" used on parse
        // failure; yesterday behaves the same.
        String today = "";
        try {
            today = jSonObject.getString("today");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        String yesterday = "";
        try {
            yesterday = jSonObject.getString("yesterday");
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
        // The constructor takes data before today and yesterday, which differs from the order the
        // keys are read.
        return new BillResponse(state, msg, data, today, yesterday);
    }

    /**
     * data数据转换为List
     *
     * @param type 目标类型
     * @param <T>  List
     * @return the t
     */
    public <T extends List> T toGsonList(Type type) {
        // Empty data makes Gson return null instead of an empty list; a shape that does not match
        // the type throws JsonSyntaxException.
        return gson.fromJson(this.data, type);
    }

}
