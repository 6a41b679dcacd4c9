/*
 * Butter Knife binder for InformationActivity. bind looks up lv_list, stores it in lvList and
 * routes item clicks to expand with the clicked position; unbind clears the field.
 */
package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class InformationActivity$$ViewBinder<T extends com.zenvetor.ui.activity.InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no lv_list view.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList' and method 'expand'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.expand(p2);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvList = null;
  }
}
