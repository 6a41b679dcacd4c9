/*
 * Connects AppBarFragment's fields and click methods to views for ButterKnife. bind finds each
 * required view in the source by resource id and casts it into the matching target field. For
 * clickable views it then attaches a DebouncingOnClickListener that forwards the tap to a target
 * method. unbind nulls the same seven fields, so the fragment holds no view references once its
 * view is gone. imageView3 and iv_help both forward to target.onClick, so one handler serves both
 * right-side controls.
 */
package com.zenvetor.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;


public class AppBarFragment$$ViewBinder<T extends AppBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so renaming a view
    // in title_blue breaks binding at runtime, not at build time.
    view = finder.findRequiredView(source, R.id.ic_previous, "field 'icPrevious' and method 'goBack'");
    target.icPrevious = finder.castView(view, R.id.ic_previous, "field 'icPrevious'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a fast double tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tvLeftTitle, "field 'tvLeftTitle' and method 'leftTitleClick'");
    target.tvLeftTitle = finder.castView(view, R.id.tvLeftTitle, "field 'tvLeftTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftTitleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The id imageView3 is bound to tvRightButton, a TextView, so the layout element with that id
    // must be a TextView or the cast fails.
    view = finder.findRequiredView(source, R.id.imageView3, "field 'tvRightButton' and method 'onClick'");
    target.tvRightButton = finder.castView(view, R.id.imageView3, "field 'tvRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.segmented, "field 'segmentedGroup'");
    target.segmentedGroup = finder.castView(view, R.id.segmented, "field 'segmentedGroup'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onClick'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleColour, "field 'titleColour'");
    target.titleColour = finder.castView(view, R.id.titleColour, "field 'titleColour'");
  }

  /**
   * Clears exactly the fields set in bind; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.icPrevious = null;
    target.tvLeftTitle = null;
    target.tvTitle = null;
    target.tvRightButton = null;
    target.segmentedGroup = null;
    target.ivHelp = null;
    target.titleColour = null;
  }
}
