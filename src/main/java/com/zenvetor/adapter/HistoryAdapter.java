/*
 * Shows call records in a RecyclerView through BaseQuickAdapter. Each row comes from a MyModel
 * that turns a DCallRecord into an icon, a colour, a call-type string, a display name and a
 * formatted time. convert caches one MyModel per record id in sparseArray, so the conversion runs
 * only the first time an id is bound. The public type field switches rows between two modes: a
 * visible left delete button with swiping off, or left swipe on with that button hidden. Clicks on
 * both delete buttons and on the root layout are registered with the adapter's child-click
 * handling.
 */
package com.zenvetor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zenvetor.R;
import com.zenvetor.db.tuple.DCallRecord;
import com.zenvetor.db.tuple.DPhone;
import com.zenvetor.db.tuple.DUser;

import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends BaseQuickAdapter<DCallRecord, BaseViewHolder> {
    /**
     * Maps record id to its MyModel. Entries are only added, never replaced, so a record keeps its
     * first rendering for as long as its id stays the same.
     */
    private SimpleArrayMap<Long, MyModel> sparseArray;
    Context context;
    /**
     * Read on every convert: 1 selects the left-delete mode and any other value selects the swipe
     * mode. A change affects only rows bound after it.
     */
    public int type;

    public HistoryAdapter(@Nullable List<DCallRecord> data, Context context) {
        super(R.layout.recycler_item_history_parcel, data);
        this.context = context;
        sparseArray=new SimpleArrayMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, DCallRecord item) {
        // SimpleArrayMap accepts a null key, so all records without an id share the one cached
        // model.
        Long id = item.getId();
        if (!sparseArray.containsKey(id)){
            sparseArray.put(id, new MyModel(item));
        }
        MyModel myModel = sparseArray.get(id);
        // myModel.type holds a string resource id, so setText resolves it through resources. The
        // name always uses the primary text colour, while status and time share colorRes, which is
        // the warning colour for missed calls.
        helper.setImageResource(R.id.item_icon_imag, myModel.iconRes)
                .setText(R.id.item_name_text,myModel.name).setTextColor(R.id.item_name_text, context.getResources().getColor(R.color.color_Primary_text))
                .setText(R.id.item_status_text,myModel.type).setTextColor(R.id.item_status_text, context.getResources().getColor(myModel.colorRes))
                .setText(R.id.item_time_text, myModel.time).setTextColor(R.id.item_time_text, context.getResources().getColor(myModel.colorRes))
                .addOnClickListener(R.id.btnDelete)
                .addOnClickListener(R.id.rootLayout)
                .addOnClickListener(R.id.btnLeftDelete);
        // Both branches set the button visibility and the swipe flags, because views are recycled
        // and a skipped setting would carry over from the previous row. helper.itemView must be a
        // SwipeMenuLayout, the root of the row layout, or the casts throw.
        if (type == 1) {
            helper.setVisible(R.id.btnLeftDelete, true);
            ((SwipeMenuLayout) helper.itemView).setSwipeEnable(false);
        } else {
            helper.setVisible(R.id.btnLeftDelete, false);
            ((SwipeMenuLayout) helper.itemView).setSwipeEnable(true);
            ((SwipeMenuLayout)helper.itemView).setLeftSwipe(true);
        }

    }

    /**
     * Holds the display values for one record. All of them are computed once in the constructor
     * and never updated.
     */
    private static class MyModel{
        private String name;
        private String time;
        private int keyColorRes;
        private int colorRes;
        private int iconRes, type;
        /**
         * Fixed when the model is built, so later language changes don't alter the cached unknown
         * text.
         */
        private boolean isZh;

        public MyModel(DCallRecord item){
            String language = Locale.getDefault().getLanguage();
            isZh = TextUtils.equals("zh", language);
            // state is an Integer, and unboxing it in the switch throws NullPointerException when
            // it is null. Values other than 1, 2 and 3 leave iconRes, colorRes and type at 0.
            Integer state = item.getState();
            switch (state) {
                case 3:
                    iconRes = R.mipmap.phonemissed;
                    keyColorRes = R.color.color_Warn_text;
                    colorRes = R.color.color_Warn_text;
                    type = R.string.missed_calls;
                    break;
                case 2:
                    iconRes = R.mipmap.phonereceiver;
                    keyColorRes = R.color.color_Primary_text;
                    colorRes = R.color.color_Simple_text;
                    type = R.string.incoming_call;
                    break;
                case 1:
                    iconRes = R.mipmap.phonecall;
                    keyColorRes = R.color.color_Primary_text;
                    colorRes = R.color.color_Simple_text;
                    type = R.string.outgoing_call;
                    break;
                default:
                    break;
            }
            DPhone phone = item.getPhone();
            // A record with no phone gets the unknown text as its name.
            if (phone == null){
                this.name = getUnknown();
            }else {
                DUser user = phone.getUser();
                if (user == null) {
                    // With a phone but no user, the name is the country code and the number. For
                    // example, code 44 and number 2079460000 give "+44 2079460000". An empty part
                    // becomes "", so an empty code still leaves the leading "+" and the space.
                    this.name = String.format("+%1$s %2$s",
                            TextUtils.isEmpty(phone.getCountryCode())?"":phone.getCountryCode(),
                            TextUtils.isEmpty(phone.getPhoneNumber())?"":phone.getPhoneNumber()
                    );
                }else {

                    // A user with an empty name gets the unknown text, not the phone number.
                    this.name = TextUtils.isEmpty(user.getName()) ? getUnknown() : user.getName();
                }
            }

            // The time is treated as epoch milliseconds and formatted in the device's default time
            // zone; a null time shows the unknown text.
            Long ltime = item.getTime();
            if (ltime == null){
                this.time = getUnknown();
            }else {
                // HH is the 24-hour hour, so 15:30 shows as 15:30.
                this.time = DateFormat.format("yyyy-MM-dd HH:mm", ltime).toString();
            }
        }
        /**
         * Returns the Chinese literal when isZh is set and "Unknown" otherwise.
         */
        private  String getUnknown(){
            return isZh ? "未知": "Unknown";
        }
    }
}
