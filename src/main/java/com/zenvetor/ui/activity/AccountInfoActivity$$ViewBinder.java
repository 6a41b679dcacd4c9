/*
 * Connects the account info screen to its layout. bind looks up seven views by id, casts each into
 * the matching field of the target, and gives the moreDetails view a click handler that calls the
 * target's moreDetails method. unbind nulls the seven fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.merchant_shortname, "field 'merchantShortname'");
    target.merchantShortname = finder.castView(view, R.id.merchant_shortname, "field 'merchantShortname'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.rep_name, "field 'repName'");
    target.repName = finder.castView(view, R.id.rep_name, "field 'repName'");
    view = finder.findRequiredView(source, R.id.deal_rate, "field 'dealRate'");
    target.dealRate = finder.castView(view, R.id.deal_rate, "field 'dealRate'");
    view = finder.findRequiredView(source, R.id.contract_number, "field 'contractNumber'");
    target.contractNumber = finder.castView(view, R.id.contract_number, "field 'contractNumber'");
    view = finder.findRequiredView(source, R.id.contract_date, "field 'contractDate'");
    target.contractDate = finder.castView(view, R.id.contract_date, "field 'contractDate'");
    view = finder.findRequiredView(source, R.id.close_date, "field 'closeDate'");
    target.closeDate = finder.castView(view, R.id.close_date, "field 'closeDate'");
    // This view is looked up only to receive the listener, so no field holds it and unbind has
    // nothing to clear for it. findRequiredView still throws if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.moreDetails, "method 'moreDetails'");
    // The debouncing listener ignores further clicks until the first has been handled, so a double
    // tap starts the details screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreDetails();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.merchantShortname = null;
    target.merchantName = null;
    target.repName = null;
    target.dealRate = null;
    target.contractNumber = null;
    target.contractDate = null;
    target.closeDate = null;
  }
}
