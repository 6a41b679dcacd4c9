/*
 * Lists every country from CountryUtil in a vertical RecyclerView and returns the tapped
 * CountryBean under the extra "country" with RESULT_OK. Callers open the screen through start()
 * and read the answer through parseResult(), and both use that same extra key.
 */
package com.zenvetor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetor.R;
import com.zenvetor.adapter.CountryAdapter;
import com.zenvetor.model.CountryBean;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.util.CountryUtil;

import java.util.List;

/**
 * 选择国家和区号，选中的国家作为结果返回
 */
public class SelectCountryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.rv_country)
    RecyclerView rvCountry;

    /**
     * The adapter is given this same list, so the position of a click indexes it directly.
     */
    private List<CountryBean> countries;

    /**
     * The caller's requestCode comes back to that activity's onActivityResult.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectCountryActivity.class), requestCode);
    }

    /**
     * 取出选中的国家，没有时返回 null
     */
    public static CountryBean parseResult(Intent data) {
        // A cancelled screen returns no Intent, and a screen left with back returns no extra; both
        // give null here.
        return data == null ? null : (CountryBean) data.getSerializableExtra("country");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        ButterKnife.bind(this);
        countries = CountryUtil.getAllCountries(this);
        CountryAdapter adapter = new CountryAdapter(countries);
        rvCountry.setLayoutManager(new LinearLayoutManager(this));
        // bindToRecyclerView attaches the adapter to the list.
        adapter.bindToRecyclerView(rvCountry);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean travels as a Serializable extra, which is why parseResult reads it back with
        // getSerializableExtra.
        setResult(RESULT_OK, new Intent().putExtra("country", countries.get(position)));
        finish();
    }
}
