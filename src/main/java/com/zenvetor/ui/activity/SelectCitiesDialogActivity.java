/*
 * Shows the provinces read from the raw cities JSON in a single list, then reuses the same list
 * for the cities of the tapped province. The nullness of `province` decides which stage a tap
 * belongs to: the first tap loads that province's cities, and the second returns the chosen city
 * and finishes. Once a province is picked, `province` is never reset, so this screen cannot go
 * back to the province list.
 */
package com.zenvetor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.zenvetor.R;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市：先选省，再选市（数据来自 res/raw/cities.json），以结果码 1002 返回地址（address，省和市）和城市（city）
 */
public class SelectCitiesDialogActivity extends BaseActivity {

    @Bind(R.id.lv_list)
    ListView lvList;

    /**
     * This is not RESULT_OK, so callers must compare the result code with 1002 to see that a city
     * was chosen.
     */
    private static final int RESULT_SELECTED = 1002;

    /**
     * Each element is an object with a "province" string and a "cities" array of strings.
     */
    private JSONArray provinces;
    private JSONObject province;
    /**
     * These are the rows currently shown, so a click position indexes this list directly.
     */
    private List<String> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        ((AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar)).setTitle(getString(R.string.select_city));
        InputStream in = getResources().openRawResource(R.raw.cities);
        try {
            // The "\A" delimiter makes the whole stream one token, so next() returns the entire
            // file as one string.
            provinces = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < provinces.length(); i++)
                items.add(provinces.getJSONObject(i).getString("province"));
        } catch (JSONException e) {
            // Malformed JSON crashes the screen at startup as an unchecked exception instead of
            // showing an empty list.
            throw new IllegalStateException(e);
        }
        lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    @OnItemClick(R.id.lv_list)
    public void select(int position) {
        try {
            if (province == null) {
                province = provinces.getJSONObject(position);
                JSONArray cities = province.getJSONArray("cities");
                // A new list is built and bound to a new adapter, and from then on positions index
                // cities rather than provinces.
                items = new ArrayList<>();
                for (int i = 0; i < cities.length(); i++)
                    items.add(cities.getString(i));
                lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
            } else {
                String city = items.get(position);
                // The province and the city are joined with a single space, for example "广东 深圳",
                // while "city" carries the city alone.
                setResult(RESULT_SELECTED, new Intent().putExtra("address", province.getString("province") + " " + city)
                        .putExtra("city", city));
                finish();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
