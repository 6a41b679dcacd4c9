/*
 * Fetches the bank list once in onCreate by a POST carrying the stored token, and shows the bank
 * names in a plain list. On a tap it returns the chosen bank's name and code to the caller. The
 * banks field and the rows share the same order, so a row position indexes straight into banks.
 */
package com.zenvetor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.model.getBank;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行：银行列表来自服务器，选中后以结果码 1002 返回银行名称（banks）和银行代码（Code）
 */
public class ListOfBanksDialogActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.lv_list)
    ListView lvList;

    private static final int GetBank = 1;
    /**
     * Custom result code the caller checks instead of RESULT_OK; the result carries the extras
     * banks (name) and Code.
     */
    private static final int RESULT_SELECTED = 1002;

    private LRequestTool requestTool = new LRequestTool(this);
    private List<getBank> banks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        ((AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar)).setTitle(getString(R.string.select_bank));
        // An empty token is sent when none has been stored.
        requestTool.doPost(NetConst.Root + NetConst.getBank, new DefaultParams()
                .put("token", Lutil.preferences.getString("token", "")), GetBank);
    }

    @Override
    public void onResponse(LResponse response) {
        // Any status but 200, including 0 for no connection, is shown as a server error.
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            if (baseResponse.state != 1) {
                ToastUtil.show(baseResponse.msg);
            } else if (response.requestCode == GetBank) {
                banks = baseResponse.toGsonList(new TypeToken<List<getBank>>() {
                }.getType());
                // Names are copied in order, so each row's position matches its entry in banks.
                List<String> names = new ArrayList<>();
                for (getBank bank : banks)
                    names.add(bank.name);
                // A new adapter is set each time the list arrives, replacing any earlier rows.
                lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            }
        }
    }

    @OnItemClick(R.id.lv_list)
    public void select(int position) {
        // Taps reach only rows that exist, and rows are built from banks, so this position is in
        // range.
        setResult(RESULT_SELECTED, new Intent().putExtra("banks", banks.get(position).name)
                .putExtra("Code", banks.get(position).code));
        // finish closes this screen so the result goes back to the caller.
        finish();
    }
}
