/*
 * Shows one contact as a display name, surname and given-name fields, and a list of phone rows, in
 * one of three modes: creation, browse or compile. start puts the contact id in the intent, and
 * initData picks the mode from it and loads the contact and its phones into the views. updateUi
 * then enables or hides the editable parts for that mode. The app-bar right button drives every
 * mode change through OnMenuClickListener, which either switches browse to compile or saves the
 * name and rebuilds the contact's phone records from the rows. Text watchers keep the display name
 * in step with the two name fields.
 */
package com.zenvetor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zenvetor.R;
import com.zenvetor.db.auto.DPhoneDao;
import com.zenvetor.db.tuple.DPhone;
import com.zenvetor.db.tuple.DUser;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.ContactInfo;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public class AddContactsActivity extends BaseActivity implements TextWatcher, AppBarFragment.RightButtonListener {

    @Bind(R.id.userIcon)
    ImageView userIcon;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.surnameEdit)
    EditText surnameEdit;
    @Bind(R.id.nameEdit)
    EditText nameEdit;
    @Bind(R.id.addNumber)
    TextView addNumber;
    @Bind(R.id.phoneListLayout)
    LinearLayout phoneListLayout;

    /**
     * Id:0 新增 !0 编辑
     *
     * @param context
     */
    public static void start(Context context) {
        // An id of 0 makes initData choose creation mode; any other id opens that contact in
        // browse mode.
        start(context, 0);
    }

    public static void start(Context context, long DuserId) {
        Intent starter = new Intent(context, AddContactsActivity.class);
        // The key must match the one initData reads; a missing extra also reads back as 0.
        starter.putExtra("DuserId", DuserId);
        context.startActivity(starter);
    }

    /**
     * Current mode, read by updateUi callers, initMenu and OnMenuClickListener, and assigned only
     * in initData and OnMenuClickListener.
     */
    private PageStart start;
    AppBarFragment appbar;
    /**
     * Contact being shown or edited; a fresh ContactInfo in creation mode or when the stored
     * contact can't be loaded.
     */
    private DUser user;
    /**
     * True when the default locale's language is Chinese; it picks the order of the display name
     * in afterTextChanged.
     */
    boolean isZh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts);
        ButterKnife.bind(this);
        // Runs after binding because it fills the bound views. initMenu runs from initView because
        // it needs the app bar fragment looked up there.
        initData();
        initView();
    }

    private void initData() {
        long duserid = getIntent().getLongExtra("DuserId", 0);
        // Example: an id of 42 gives browse and 0 gives creation; compile is reached only from
        // browse, through the edit button.
        start = duserid != 0 ? PageStart.browse : PageStart.creation;
        isZh = TextUtils.equals("zh", Locale.getDefault().getLanguage());

        // Fields are filled before initControl adds the text watchers, so loading a stored contact
        // keeps its saved display name instead of rebuilding it from the two name fields.
        initdata(start,duserid);
        initControl(start);
        updateUi(start);
    }

    private void initView() {
        appbar = ((AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar));
        appbar.setTitleShow(View.INVISIBLE);
        initMenu();
    }

    private void updateUi(PageStart start) {
        // Editable in creation and compile, read-only in browse; a null mode also counts as
        // read-only.
        boolean iscompile = start != null && start != PageStart.browse;
        enabledChanged(iscompile, surnameEdit, nameEdit, addNumber);

        // Rows are found through the MyViewHolder each row stores as its tag; children without one
        // are skipped.
        for (int i = 0; i < phoneListLayout.getChildCount(); i++) {
            View view = phoneListLayout.getChildAt(i);
            Object tag = view.getTag();
            if (tag != null && tag instanceof MyViewHolder) {
                MyViewHolder holder = (MyViewHolder) tag;
                holder.item.setEnabled(iscompile);
                // The icon that expands a row's swipe menu is hidden while the rows are read-only.
                holder.icon.setVisibility(iscompile ? View.VISIBLE : View.GONE);
                holder.describe.setEnabled(iscompile);
                holder.number.setEnabled(iscompile);
            }
        }

    }

    /**
     * Disabled views are also set to GONE, so in browse mode the name fields and the add-number
     * button vanish rather than grey out.
     */
    private void enabledChanged(boolean is, View... views) {
        for (View view : views)
            view.setEnabled(is);
        for (View view : views)
            view.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    private void initControl(PageStart start) {
        // Both fields share this activity as watcher, and afterTextChanged rebuilds the display
        // name from both, whichever one changed.
        surnameEdit.addTextChangedListener(this);
        nameEdit.addTextChangedListener(this);
    }

    /**
     * From browse it only switches to compile and refreshes the UI; otherwise it validates and
     * saves. A save in creation mode closes the screen, while a save in compile mode returns to
     * browse.
     */
    private void OnMenuClickListener() {
        if (start == PageStart.browse) {
            start = PageStart.compile;
        } else {
            String suename = surnameEdit.getText().toString();
            String name = nameEdit.getText().toString();
            // Only both names empty is rejected; either one alone is enough to save.
            if (TextUtils.isEmpty(suename) && TextUtils.isEmpty(name)) {
                ToastUtil.show(getString(R.string.all_names_cannot_be_empty));
                return;
            }

            //保存用户
            user.setName(userName.getText().toString());
            user.setSurname(suename);
            user.setLastname(name);
            // insertOrReplace returns the row id, and storing it gives a new contact the id that
            // its phones are linked to below.
            long duserid = user.insertOrReplace();
            user.setId(duserid);

            // Every phone stored for this contact is deleted and then re-created from the rows, so
            // the stored numbers end up matching the rows apart from those skipped below.
            List<DPhone> phones = user.getPhones();
            DPhoneDao PhoneDao = getSession().getDPhoneDao();
            PhoneDao.deleteInTx(phones);

            for (int i = 0; i < phoneListLayout.getChildCount(); i++) {
                View view = phoneListLayout.getChildAt(i);
                Object tag = view.getTag();
                if (tag != null && tag instanceof MyViewHolder) {
                    MyViewHolder holder = (MyViewHolder) tag;
                    String number = holder.number.getText().toString();
                    // Rows with an empty number are dropped, and an empty label falls back to the
                    // residence string.
                    if (TextUtils.isEmpty(number)) continue;
                    String describe = holder.describe.getText().toString();
                    if (TextUtils.isEmpty(describe)) {
                        describe = getString(R.string.residence);
                    }
                    DPhone phone = new DPhone();
                    phone.setDescribe(describe);
                    phone.setPhoneNumber(number);
                    phone.setUserId(user.getId());
                    PhoneDao.insertOrReplace(phone);

                }
            }
            // The to-many list is cached in the entity; read the numbers just saved next time.
            user.resetPhones();
            // Example: saving a new contact in creation mode finishes the screen, while saving in
            // compile mode drops back to browse and redraws below.
            if (start != PageStart.compile) {
                finish();
                return;
            } else {
                start = PageStart.browse;
            }
        }
        // Reached after browse switches to compile or after a compile save; it re-applies field
        // states and the button label for the new mode.
        updateUi(start);
        initMenu();
    }

    private void initdata(PageStart start,long duserid) {

        if (start == PageStart.creation) {
            user = new ContactInfo();


        } else {
            // If no contact has this id, an empty ContactInfo is used, so the fields come up blank
            // while the screen stays in browse mode.
            DUser user1 = getSession().getDUserDao().load(duserid);
            if (user1 == null) {
                Logger.getLogger("Read user database failed");
                user = new ContactInfo();


            } else {
                user = user1;

            }
            userName.setText(user.getName());

            surnameEdit.setText(user.getSurname());
            nameEdit.setText(user.getLastname());

            List<DPhone> phones = user.getPhones();

            // Each stored phone becomes a row bound to that DPhone, so its delete button can
            // remove the record directly.
            if (phones != null)
                for (DPhone phone : phones) {
                    addItemView(phone);
                }
        }
    }


    private void initMenu() {
        // The button's listener is this activity, so every tap reaches onRightButtonClick. The
        // label is Edit in browse and Save while editing.
        switch (start) {
            case browse:
                appbar.setRightButton(0, R.string.edit, this);
                break;
            case creation:
            case compile:
                appbar.setRightButton(0, R.string.save, this);
                break;
        }
    }


    private void addItemView(final DPhone phone) {
        // Inflated without attaching so that addView below adds it once, at the end of the list.
        final View itemRoot = LayoutInflater.from(this).
                inflate(R.layout.item_contacts_number, phoneListLayout, false);
        final MyViewHolder holder = new MyViewHolder(itemRoot);
        // phone is null for rows added through the add-number button; they start empty and have no
        // record to delete.
        if (phone != null) {
            holder.number.setText(phone.getPhoneNumber());
            holder.describe.setText(phone.getDescribe());
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored number is deleted from the database at once, before any save, after the
                // activity's session is attached to the entity.
                if (phone != null) {
                    phone.__setDaoSession(getSession());
                    phone.delete();
                }
                phoneListLayout.removeView(holder.itemRoot);
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon opens the swipe menu that holds the delete button.
                holder.item.smoothExpand();
            }
        });
        phoneListLayout.addView(holder.itemRoot);

    }

    @Override
    public void onRightButtonClick() {
        OnMenuClickListener();
    }


    /**
     * Adds an empty row, which is saved only when OnMenuClickListener runs and its number is
     * non-empty.
     */
    @OnClick(R.id.addNumber)
    public void onViewClicked() {
        addItemView(null);
    }

    /**
     * creation is a new contact whose save closes the screen; browse is read-only; compile is
     * editing an existing contact.
     */
    enum PageStart {creation, browse, compile}

    /**
     * Holds one phone row's views. Setting itself as the row's tag lets updateUi and the save loop
     * get it back from the child view.
     */
    private class MyViewHolder {
        View itemRoot;
        EditText number;
        EditText describe;
        Button delete;
        ImageView icon;
        SwipeMenuLayout item;

        public MyViewHolder(@NonNull View itemRoot) {
            this.itemRoot = itemRoot;
            number = itemRoot.findViewById(R.id.item_number_text);
            describe = itemRoot.findViewById(R.id.item_describe_text);
            delete = itemRoot.findViewById(R.id.btnDelete);
            icon = itemRoot.findViewById(R.id.item_icon_imag);
            item = itemRoot.findViewById(R.id.swipeMenul);
            this.itemRoot.setTag(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the watchers added in initControl.
        surnameEdit.removeTextChangedListener(this);
        nameEdit.removeTextChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: surname "Li" and name "Wei" give "Li Wei" in a Chinese locale and "Wei·Li"
        // otherwise. An empty field leaves only the separator beside the other. This text is what
        // OnMenuClickListener saves as the name.
        String suename = surnameEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        if (isZh) {
            userName.setText(suename + " " + name);
        } else {
            userName.setText(name + "·" + suename);
        }
    }
}
