/*
 * Binds the six text views of ClearAccountsActivity to their layout ids and wires the revision
 * button to the activity's RevisionInfo handler. bind runs once the layout is set and fills the
 * fields that the activity later writes bank details into. unbind sets those fields back to null
 * so the views can be released, and it leaves the click listener attached.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ClearAccountsActivity$$ViewBinder<T extends com.zenvetor.ui.activity.ClearAccountsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in the error message; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.accounts_class, "field 'accountsClass'");
    target.accountsClass = finder.castView(view, R.id.accounts_class, "field 'accountsClass'");
    view = finder.findRequiredView(source, R.id.accounts_number, "field 'accountsNumber'");
    target.accountsNumber = finder.castView(view, R.id.accounts_number, "field 'accountsNumber'");
    view = finder.findRequiredView(source, R.id.accounts_name, "field 'accountsName'");
    target.accountsName = finder.castView(view, R.id.accounts_name, "field 'accountsName'");
    view = finder.findRequiredView(source, R.id.clear_Dest, "field 'clearDest'");
    target.clearDest = finder.castView(view, R.id.clear_Dest, "field 'clearDest'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.bu_RevisionInfo, "method 'RevisionInfo'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run RevisionInfo twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.RevisionInfo();
        }
      });
  }

  @Override public void unbind(T target) {
    target.accountsClass = null;
    target.accountsNumber = null;
    target.accountsName = null;
    target.clearDest = null;
    target.tvCity = null;
    target.tvName = null;
  }
}
