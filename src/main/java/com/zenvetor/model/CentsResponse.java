/*
 * Parses an earnings reply: status, msg, year, a numeric money total, and data holding the list as
 * raw JSON. Each key is read in its own try block, so a missing key keeps its default while the
 * others load. toGsonList decodes data with one shared Gson into the list type the caller
 * supplies.
 */
package com.zenvetor.model;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益接口的响应
 */

public class CentsResponse {

    private static Gson gson = new Gson();

    public int state; // 状态码
    public String msg; // 返回信息
    public String year;
    /**
     * Read with getDouble, so it is 0.0 whenever the key is missing or cannot be read as a number.
     */
    public double money;
    public String data;

    public CentsResponse(int state, String msg, String data, String year, double money) {
        this.state = state;
        this.msg = msg;
        this.data = data;
        this.year = year;
        this.money = money;
    }

    public static CentsResponse fromJson(String json) {
        JSONObject jSonObject = null;
        try {
            jSonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jSonObject == null) { // 如果json数据解析失败
            // Parse failure gives state -1, empty data and money 0.
            return new CentsResponse(-1, "JSONException", "", "", 0.00);
        }
        int state = -1;
        try {
            state = jSonObject.getInt("status");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        // year stays "" when the key is absent; it is never parsed as a number.
        String year = "";
        try {
            year = jSonObject.getString("year");
        } catch (JSONException e) {
            Log.e("BaseResponse2", "fromJson: " + e.getMessage());
        }
        double money = 0.00;
        try {
            // getDouble also accepts numeric strings, so "12.5" gives 12.5; non-numeric text
            // throws and leaves 0.0.
            money = jSonObject.getDouble("money");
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
        return new CentsResponse(state, msg, data, year, money);
    }

    /**
     * data数据转换为List
     *
     * @param type 目标类型
     * @param <T>  List
     * @return the t
     */
    public <T extends List> T toGsonList(Type type) {
        // Empty data makes Gson return null; a shape that does not match the type throws
        // JsonSyntaxException.
        return gson.fromJson(this.data, type);
    }
}
