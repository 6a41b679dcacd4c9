/*
 * Screen with two tabs in one layout: a call-history list read from the local database, and a
 * contact list with a letter side bar and a name search. The type field picks the tab and
 * rightType marks history's edit mode; the tab handlers, the app-bar callbacks and onStart all
 * read these two flags to choose what queryList loads and which app-bar buttons show. Contacts go
 * from the database into searchDataList, which search filters into ContactsManager; if the stored
 * contacts-permission flag is unset, a request is made and its callback imports contacts before
 * loading. Tapping an entry calls, opens a number-picker popup or edits the contact, and placing a
 * call needs network.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.zenvetor.R;
import com.zenvetor.adapter.HistoryAdapter;
import com.zenvetor.db.auto.DUserDao;
import com.zenvetor.db.tuple.DCallRecord;
import com.zenvetor.db.tuple.DPhone;
import com.zenvetor.db.tuple.DUser;
import com.zenvetor.dialog.PopupDialog;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.ContactInfo;
import com.zenvetor.pjsip.port.PermissionHelper;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.BaseTransform;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.ContactsManager;
import com.zenvetor.util.ContactsUtils;
import com.zenvetor.util.UIUtil;
import com.zenvetor.view.SearchEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：电话记录界面
 */

public class PhoneHistoryActivity extends BaseActivity implements PopupDialog.OnItemClickListener, AppBarFragment.RightButtonListener,
        AppBarFragment.LeftListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Built once in initContact; search and initPhoneData push lists into it, and item clicks read
     * entries back through getInfos.
     */
    private ContactsManager manager;
    /**
     * type is 0 for the history tab and 1 for contacts; rightType is 1 while history is in edit
     * mode and 0 otherwise.
     */
    private int type = 0, rightType = 0;
    private HistoryAdapter adapter;
    /**
     * Call records as last loaded by queryList, newest first; click positions from the history
     * adapter index this list.
     */
    private List<DCallRecord> records;
    @Bind(R.id.recycler_contact)
    RecyclerView recyclerListContact;
    @Bind(R.id.recycler_history)
    RecyclerView recyclerListHistory;
    @Bind(R.id.side_bar)
    WaveSideBar sideBar;
    @Bind(R.id.ll_keypad)
    LinearLayout llKeypad;
    @Bind(R.id.ll_contact)
    LinearLayout llContact;
    @Bind(R.id.query)
    SearchEditText search;
    AppBarFragment appbar;
    private PopupDialog mPopupDialog;
    private List<String> mDataPopupList;//popup的数据
    /**
     * Numbers of the contact last tapped; positions picked in the popup index this list.
     */
    private List<DPhone> phones;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, and initView, initSearch and initData all
        // use the bound views, so this order is required.
        setContentView(R.layout.activity_phonehistory);
        ButterKnife.bind(this);
        initView();
        initSearch();
        initData();
        initPopupDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initSearch() {
        //search
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                search(text);
            }
        });
    }

    /**
     * searchDataList holds the full contact list from the last database load; dataList is one
     * reused list that receives the filtered subset.
     */
    List<ContactInfo> searchDataList = new ArrayList<>();
    List<ContactInfo> dataList = new ArrayList<>();

    public void search(String query) {
        //根据拼音或名字的开头搜索
        if (searchDataList.size() == 0)
            return;
        dataList.clear();
        for (ContactInfo info : searchDataList) {
            // The pinyin is matched case-insensitively and the name as typed: the query "LI"
            // lowercases to "li" and keeps a contact whose pinyin is "liming", while the name
            // would have to start with "LI" exactly.
            if (info.getPy().toLowerCase().startsWith(query.toLowerCase())
                    || info.getName().startsWith(query)) {
                dataList.add(info);
            }
        }
        // The same dataList object is refilled and passed on each time, and bindControl is called
        // after setData as in initContact.
        manager.setData(dataList);
        manager.bindControl();
    }

    private void initPopupDialog() {
        mDataPopupList = new ArrayList<>();//弹窗的数据
        // The popup starts with this empty list; addContactList later builds a fresh list that is
        // passed in through setData.
        mPopupDialog = new PopupDialog(this, mDataPopupList);

        mPopupDialog.setOnItemClickListener(this);
    }

    private void initView() {
        // The app bar is a fragment declared in the layout, so it is found by id rather than bound
        // by ButterKnife.
        appbar = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);//topbar
        appbar.setTitleButtonShow(true);
        appbar.setRightButton(0, R.string.edit, this);
    }

    private void initData() {
        initContact();
        initHistory();
    }

    private void initHistory() {
        recyclerListHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; queryList fills it through setNewData.
        adapter = new HistoryAdapter(null, this);
        adapter.bindToRecyclerView(recyclerListHistory);
        adapter.setEmptyView(R.layout.null_view);//recycle空页面
        adapter.setOnItemChildClickListener(this);
        adapter.isUseEmpty(true);
        // setEmptyView with a layout id needs the adapter bound to its RecyclerView first, which
        // is why bindToRecyclerView comes earlier; the inflated empty view's text is then replaced
        // here.
        TextView tv = adapter.getEmptyView().findViewById(R.id.null_text);
        tv.setText(getString(R.string.unrecorded));//空页面提示文字
    }

    private void initContact() {//加载模块
        manager = new ContactsManager(PhoneHistoryActivity.this, sideBar, recyclerListContact);//传入三个组件
        manager
                .init()//先init
                .bindControl();//注意控制顺序
        // The activity takes both child and item clicks from the contact list; onItemChildClick
        // also serves the history adapter, and type tells the two apart.
        manager.setChildClickListener(this);
        manager.setItemClickListener(this);
    }

    @OnClick(R.id.button1)
    public void onHistory() {
        type = 0;
        llContact.setVisibility(View.GONE);
        recyclerListHistory.setVisibility(View.VISIBLE);
        appbar.setRightButton(0, R.string.edit, this);
        // queryList then recomputes the right button from the record count and rightType,
        // replacing the Edit label set just above when needed.
        queryList();
    }

    @OnClick(R.id.button2)
    public void onContact() {
        type = 1;
        // The back arrow replaces the clear-all button, so history's edit mode ends here.
        rightType = 0;
        adapter.type = 0;
        recyclerListHistory.setVisibility(View.GONE);
        llContact.setVisibility(View.VISIBLE);
        appbar.setRightButton(R.mipmap.add_contact, 0, this);
        appbar.setLeft(R.mipmap.icon_back, 0, this);
        queryList();
    }

    private void queryList() {
        if (type == 0) {
            // Records are reloaded from the database on each call, so deletions made elsewhere
            // show up.
            records = getSession().getDCallRecordDao().loadAll();
            // With no records, edit mode gets the back arrow on the left and normal mode gets the
            // empty-label right button; in both cases the next call hides the right button.
            if (records == null || records.isEmpty() || records.size() == 0) {
                if (rightType == 1) {
                    appbar.setLeft(R.mipmap.icon_back, 0, this);
                } else {
                    appbar.setRightButton(0, R.string.empty, this);
                }
                appbar.setRightButtonVisible(View.INVISIBLE, View.GONE);
            } else {
                Collections.reverse(records);//倒序列表
                if (rightType == 1) {
                    appbar.setRightButton(0, R.string.complete, this);
                } else {
                    appbar.setRightButton(0, R.string.edit, this);
                }
            }

            // onItemChildClick indexes records with the adapter position, so the adapter must
            // receive this same reversed order.
            adapter.setNewData(records);
        } else if (type == 1) {
            // Permission state comes from a stored preference; when it is false the request uses
            // code 5500, and hasPermission loads the list once that request is granted.
            boolean contacts = Lutil.preferences
                    .getBoolean("android.permission.READ_CONTACTS", false);
            if (contacts) initPhoneData();
            else PermissionHelper.rContacts(this, 5500);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to the screen, for example after a call or the add-contact screen, reloads
        // whichever tab is showing.
        if (type == 0) queryList();
        else {
            boolean contacts = Lutil.preferences.getBoolean("android.permission.READ_CONTACTS", false);
            if (contacts) initPhoneData();
            else PermissionHelper.rContacts(this, 5500);
            appbar.setRightButton(R.mipmap.add_contact, 0, this);
        }
    }

    @Override
    protected void hasPermission(int requestCode, boolean isPass, List<String> list) {
        super.hasPermission(requestCode, isPass, list);
        // Only the contacts request code with a grant starts the import; a refusal leaves the
        // contact list as it was.
        if (requestCode == 5500 && isPass) {
            // The import emits nothing and only completes, so the list is loaded on completion.
            ContactsUtils.getPhoneContacts(this).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    initPhoneData();
                }
            }).subscribe();
        }
    }

    private void initPhoneData() {//从数据库获取联系人列表并加载
        List<DUser> list
                = getSession().getDUserDao().queryBuilder()
                .where(DUserDao.Properties.Name.isNotNull())//名字不为空的才拿来
                .orderAsc(DUserDao.Properties.Name).list();
        List<ContactInfo> infos = new BaseTransform<DUser, ContactInfo>() {
            @Override
            public ContactInfo transform(DUser dUser) {
                return new ContactInfo(dUser);
            }
        }.transform(list);// list <=> infos
        // search filters from this full list, so each query starts from every loaded contact, not
        // from the previous result.
        searchDataList = infos;//save at list
        manager.setData(infos);
    }

    private void CallPhone(DPhone phone) {
        // Offline, a toast shows and no call screen opens.
        if (!UIUtil.isNetworkConnected(this)) {
            ToastUtil.show(R.string.server_err_0);
            return;
        }
        CallActivity.start(this, false, phone);
    }

    @Override
    public void onRightButtonClick() {
        // The right button cycles history between modes: from rightType 0 a tap sets rightType 1,
        // labels the button Complete, puts the clear-all action on the left and sets adapter.type
        // 1; notifyDataSetChanged redraws the rows with the new type.
        if (type == 0 && rightType == 0) {
            rightType = 1;
            appbar.setRightButton(0, R.string.complete, this);
            appbar.setLeft(0, R.string.empty, this);
            adapter.type = 1;
            adapter.notifyDataSetChanged();
        } else if (type == 0 && rightType == 1) {
            rightType = 0;
            appbar.setLeft(R.mipmap.icon_back, 0, this);
            adapter.type = 0;
            adapter.notifyDataSetChanged();
            // records is set by queryList, which onStart runs for the history tab before the user
            // can tap.
            if (records.size() == 0) {
                appbar.setRightButtonVisible(View.INVISIBLE, View.GONE);
            } else {
                appbar.setRightButton(0, R.string.edit, this);
            }
        } else if (type == 1) {
            // On the contacts tab the same button opens the add-contact screen.
            AddContactsActivity.start(this);
        }
    }

    /**
     * TopBar左边按钮：编辑状态下清空通话记录
     */
    @Override
    public void onLeftClick() {
        // Clear-all acts only in edit mode with something to delete; it empties the in-memory
        // list, the adapter and the database table.
        if (type == 0 && rightType == 1 && records != null && records.size() != 0) {
            records.clear();
            adapter.type = 0;
            adapter.setNewData(records);
            DCallRecord.deleteAll();
            // Edit mode stays on after clearing; a tap on Complete then leaves it and, because
            // records is now empty, hides the right button.
            appbar.setRightButton(0, R.string.complete, this);
        }
    }

    @OnClick(R.id.ll_keypad)
    public void onViewClicked() {
        KeyPadActivity.start(this);
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        if (type == 1) {
            ContactInfo info = (ContactInfo) manager.getInfos().get(position);//联系人列表
            phones = info.getPhones();
            // More than one number opens the picker popup, exactly one is called directly, and a
            // null or empty list shows a toast.
            if (phones != null && phones.size() > 1) {
                mPopupDialog.setData(addContactList(phones));
                mPopupDialog.show();//多号码，弹出框
            } else if (phones != null && phones.size() > 0) CallPhone(phones.get(0));
            else ToastUtil.show(getString(R.string.The_user_has_not_set_up_the_phone_number));//无号码给错误提醒
        } else if (type == 0) {
            // The record is looked up before the adapter removes its row, since position must
            // still match the records order.
            final DCallRecord record = records.get(position);
            if (R.id.btnDelete == view.getId() || R.id.btnLeftDelete == view.getId()) {
                // The row is dropped from the adapter, the in-memory list and the database, in
                // that order.
                adapter.remove(position);
                records.remove(record);
                record.delete();
                // Outside edit mode an emptied list hides the right button; in edit mode it stays
                // so Complete can still be tapped.
                if (records.size() == 0 && rightType == 0)
                    appbar.setRightButtonVisible(View.INVISIBLE, View.GONE);
            } else if (view.getId() == R.id.rootLayout && rightType == 0) {
                if (!UIUtil.isNetworkConnected(this)) {
                    ToastUtil.show(R.string.server_err_0);
                    return;
                }
                CallActivity.start(this, false, record.getPhone());
            }
        }
    }

    /**
     * Each entry is description and number joined by a colon, so a phone described "Mobile" with
     * number "123" gives "Mobile:123"; entries keep the order of phones, so popup positions map
     * back to it.
     */
    private List<String> addContactList(List<DPhone> phones) {//把电话装进去
        mDataPopupList = new ArrayList<>();
        for (DPhone phone : phones) {
            mDataPopupList.add(String.format("%1$s:%2$s", phone.getDescribe(), phone.getPhoneNumber()));
        }
        return mDataPopupList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter ad, View view, int position) {
        // Positions index manager.getInfos(), and the contact's database id opens its editor.
        ContactInfo info = (ContactInfo) manager.getInfos().get(position);
        AddContactsActivity.start(this, info.getId().longValue());
    }

    @Override
    public void onItemClick(View v, int position) {//dialog 拨打电话
        // position comes from the popup and indexes phones in the same order addContactList used.
        if (phones != null) CallPhone(phones.get(position));
    }

    //键盘消失
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so moves and releases never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // When isShouldHideKeyboard returns true it has already cleared the field's focus.
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText is considered; any other focused view leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // 获取当前 View 在窗口中的位置
            v.getLocationInWindow(l);
            // The field's window position and size give its bounds: a field at (20, 100) that is
            // 300 by 48 keeps taps with 20 < x < 320 and 100 < y < 148, and a tap exactly on an
            // edge counts as outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                v.clearFocus();//取消焦点，随后隐藏键盘
                return true;
            }
        }
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // Without a window token there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
