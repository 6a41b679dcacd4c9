/*
 * Wires the views of SubmitUserInfoActivity's registration form into its fields and connects three
 * clickable views to its handler methods; bind runs when the activity is bound, and unbind clears
 * the field references afterwards. Each lookup goes through findRequiredView, so a layout that
 * lacks any of these IDs fails at bind time with the quoted field or method name in the error,
 * instead of leaving a null field.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class SubmitUserInfoActivity$$ViewBinder<T extends SubmitUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by ID in source and casts it to the declared type of the
   * matching field on target. The cast fails at once if the layout's widget type differs from the
   * field's, for example if userName were not an EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userFullName, "field 'userFullName'");
    target.userFullName = finder.castView(view, R.id.userFullName, "field 'userFullName'");
    view = finder.findRequiredView(source, R.id.afp_name, "field 'afpName'");
    target.afpName = finder.castView(view, R.id.afp_name, "field 'afpName'");
    view = finder.findRequiredView(source, R.id.id_code, "field 'idCode'");
    target.idCode = finder.castView(view, R.id.id_code, "field 'idCode'");
    view = finder.findRequiredView(source, R.id.agent, "field 'agent'");
    target.agent = finder.castView(view, R.id.agent, "field 'agent'");
    view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.bankBranch, "field 'bankBranch'");
    target.bankBranch = finder.castView(view, R.id.bankBranch, "field 'bankBranch'");
    view = finder.findRequiredView(source, R.id.bankCard, "field 'bankCard'");
    target.bankCard = finder.castView(view, R.id.bankCard, "field 'bankCard'");
    view = finder.findRequiredView(source, R.id.PWD_entry, "field 'PWDEntry'");
    target.PWDEntry = finder.castView(view, R.id.PWD_entry, "field 'PWDEntry'");
    view = finder.findRequiredView(source, R.id.PWD_entry2, "field 'PWDEntry2'");
    target.PWDEntry2 = finder.castView(view, R.id.PWD_entry2, "field 'PWDEntry2'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_banks, "field 'tvBanks'");
    target.tvBanks = finder.castView(view, R.id.tv_banks, "field 'tvBanks'");
    view = finder.findRequiredView(source, R.id.tv_bankUserName, "field 'tvBankUserName'");
    target.tvBankUserName = finder.castView(view, R.id.tv_bankUserName, "field 'tvBankUserName'");
    view = finder.findRequiredView(source, R.id.tv_cmbcAccount, "field 'tvCmbcAccount'");
    target.tvCmbcAccount = finder.castView(view, R.id.tv_cmbcAccount, "field 'tvCmbcAccount'");
    // The commit button has no field; only its click listener is attached. The debouncing listener
    // drops a tap that arrives before the previous one has been handled, so a quick double tap
    // does not call btCommit twice.
    view = finder.findRequiredView(source, R.id.btCommit, "method 'btCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btCommit();
      }
    });
    // Opens the city picker; linearCity starts it for a result that is written into tvCity.
    view = finder.findRequiredView(source, R.id.linear_city, "method 'linearCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.linearCity();
      }
    });
    // Opens the bank list; listBanks starts it for a result that is written into tvBanks.
    view = finder.findRequiredView(source, R.id.linear_banks, "method 'listBanks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.listBanks();
      }
    });
  }

  /**
   * Nulls the sixteen bound fields so the target holds no view references after unbinding; the
   * three click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.userName = null;
    target.userFullName = null;
    target.afpName = null;
    target.idCode = null;
    target.agent = null;
    target.radioButton = null;
    target.radioButton2 = null;
    target.bankBranch = null;
    target.bankCard = null;
    target.PWDEntry = null;
    target.PWDEntry2 = null;
    target.tvCity = null;
    target.tvBanks = null;
    target.tvBankUserName = null;
    target.tvCmbcAccount = null;
  }
}
