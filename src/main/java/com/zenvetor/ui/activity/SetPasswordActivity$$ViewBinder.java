/*
 * Connects the new-password screen's two entry fields to SetPasswordActivity and wires the submit
 * button to submitPassword. unbind releases the field references.
 */
package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.PWD_entry, "field 'PWDEntry'");
    target.PWDEntry = ((EditText)finder.castView(view, R.id.PWD_entry, "field 'PWDEntry'"));
    view = (View)finder.findRequiredView(source, R.id.PWD_entry2, "field 'PWDEntry2'");
    target.PWDEntry2 = ((EditText)finder.castView(view, R.id.PWD_entry2, "field 'PWDEntry2'"));
    // Submit is bound only for its click. The activity reads the entries directly, so no button
    // field is needed.
    view = (View)finder.findRequiredView(source, R.id.submit, "method 'submitPassword'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // The debouncing listener keeps a quick double tap from posting the password update twice.
        target.submitPassword();
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    target.PWDEntry = null;
    target.PWDEntry2 = null;
  }
}
