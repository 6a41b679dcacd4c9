/*
 * Connects PhoneHistoryActivity's annotated view fields and click handlers to views in the
 * inflated layout, and releases the field references again. bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. For the keypad row and the two tab
 * buttons it also attaches a click listener that calls the matching activity method. unbind nulls
 * only the six view fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class PhoneHistoryActivity$$ViewBinder<T extends PhoneHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field or
        // method in that failure message.
        view = finder.findRequiredView(source, R.id.recycler_contact, "field 'recyclerListContact'");
        target.recyclerListContact = finder.castView(view, R.id.recycler_contact, "field 'recyclerListContact'");
        view = finder.findRequiredView(source, R.id.recycler_history, "field 'recyclerListHistory'");
        target.recyclerListHistory = finder.castView(view, R.id.recycler_history, "field 'recyclerListHistory'");
        view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
        // The keypad row is both stored in a field and wired to onViewClicked, so one lookup
        // serves both uses.
        view = finder.findRequiredView(source, R.id.ll_keypad, "field 'llKeypad' and method 'onViewClicked'");
        target.llKeypad = finder.castView(view, R.id.ll_keypad, "field 'llKeypad'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked();
          }
        });
        view = finder.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
        target.llContact = finder.castView(view, R.id.ll_contact, "field 'llContact'");
        view = finder.findRequiredView(source, R.id.query, "field 'search'");
        target.search = finder.castView(view, R.id.query, "field 'search'");
        // The tab buttons have no field; only their click handlers are wired.
        view = finder.findRequiredView(source, R.id.button1, "method 'onHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onHistory();
          }
        });
        view = finder.findRequiredView(source, R.id.button2, "method 'onContact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onContact();
          }
        });
      }

      @Override public void unbind(T target) {
        target.recyclerListContact = null;
        target.recyclerListHistory = null;
        target.sideBar = null;
        target.llKeypad = null;
        target.llContact = null;
        target.search = null;
      }
    }
