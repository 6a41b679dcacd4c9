/*
 * Wires the views of the add-contact screen to the activity's fields and connects the add-number
 * button to its click handler. bind looks up each required view in the source by id, casts it into
 * the matching target field, and gives the add-number view a debouncing listener that calls
 * onViewClicked. unbind clears the same six fields again.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class AddContactsActivity$$ViewBinder<T extends AddContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when a required view
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.userIcon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.surnameEdit, "field 'surnameEdit'");
    target.surnameEdit = finder.castView(view, R.id.surnameEdit, "field 'surnameEdit'");
    view = finder.findRequiredView(source, R.id.nameEdit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.nameEdit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.addNumber, "field 'addNumber' and method 'onViewClicked'");
    target.addNumber = finder.castView(view, R.id.addNumber, "field 'addNumber'");
    // DebouncingOnClickListener ignores further taps until the current one has been dispatched, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.phoneListLayout, "field 'phoneListLayout'");
    target.phoneListLayout = finder.castView(view, R.id.phoneListLayout, "field 'phoneListLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set; the click listener stays attached to the view itself.
    target.userIcon = null;
    target.userName = null;
    target.surnameEdit = null;
    target.nameEdit = null;
    target.addNumber = null;
    target.phoneListLayout = null;
  }
}
