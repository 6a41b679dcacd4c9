/*
 * ButterKnife binder for SexDialog. bind looks up the tvMale, tvFemale and tvSecrecy views,
 * throwing if any is missing, and attaches debouncing click listeners that call male, female and
 * secrecy. No fields are bound, so unbind has nothing to clear.
 */
package com.zenvetor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class SexDialog$$ViewBinder<T extends SexDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMale, "method 'male'");
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so
    // one tap picks one choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male();
      }
    });
    view = finder.findRequiredView(source, R.id.tvFemale, "method 'female'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.female();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSecrecy, "method 'secrecy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secrecy();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
