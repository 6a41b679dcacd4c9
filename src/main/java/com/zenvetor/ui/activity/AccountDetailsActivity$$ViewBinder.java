/*
 * Connects the account details screen to its layout. bind looks up sixteen views by resource id in
 * the given source, casts each into the matching field of the target activity, and gives the
 * business scope view a click handler that calls the target's scope method. unbind sets the same
 * sixteen fields back to null, so the activity holds no view references afterwards.
 * ButterKnife.bind on the activity runs bind, so it must come after the layout is set, because a
 * view absent from the source fails its lookup.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class AccountDetailsActivity$$ViewBinder<T extends AccountDetailsActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.tvBusinessName, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tvBusinessName, "field 'tvBusinessName'");
    // This view both fills a field and receives the listener, so the listener must be set right
    // after this lookup, before view is reassigned; another lookup placed in between would put the
    // click handler on the wrong view.
    view = finder.findRequiredView(source, R.id.tvBusinessScope, "field 'tvBusinessScope' and method 'scope'");
    target.tvBusinessScope = finder.castView(view, R.id.tvBusinessScope, "field 'tvBusinessScope'");
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls scope once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scope();
      }
    });
    view = finder.findRequiredView(source, R.id.tvOperatingArea, "field 'tvOperatingArea'");
    target.tvOperatingArea = finder.castView(view, R.id.tvOperatingArea, "field 'tvOperatingArea'");
    view = finder.findRequiredView(source, R.id.tvCommodity_Class, "field 'tvCommodityClass'");
    target.tvCommodityClass = finder.castView(view, R.id.tvCommodity_Class, "field 'tvCommodityClass'");
    view = finder.findRequiredView(source, R.id.tvLicenseNumber, "field 'tvLicenseNumber'");
    target.tvLicenseNumber = finder.castView(view, R.id.tvLicenseNumber, "field 'tvLicenseNumber'");
    view = finder.findRequiredView(source, R.id.tvLicenseExpires, "field 'tvLicenseExpires'");
    target.tvLicenseExpires = finder.castView(view, R.id.tvLicenseExpires, "field 'tvLicenseExpires'");
    view = finder.findRequiredView(source, R.id.tvCertificate, "field 'tvCertificate'");
    target.tvCertificate = finder.castView(view, R.id.tvCertificate, "field 'tvCertificate'");
    view = finder.findRequiredView(source, R.id.tvAccountLicense, "field 'tvAccountLicense'");
    target.tvAccountLicense = finder.castView(view, R.id.tvAccountLicense, "field 'tvAccountLicense'");
    view = finder.findRequiredView(source, R.id.tvCorporateName, "field 'tvCorporateName'");
    target.tvCorporateName = finder.castView(view, R.id.tvCorporateName, "field 'tvCorporateName'");
    view = finder.findRequiredView(source, R.id.tvCorporatePhone, "field 'tvCorporatePhone'");
    target.tvCorporatePhone = finder.castView(view, R.id.tvCorporatePhone, "field 'tvCorporatePhone'");
    view = finder.findRequiredView(source, R.id.tvCorporateId, "field 'tvCorporateId'");
    target.tvCorporateId = finder.castView(view, R.id.tvCorporateId, "field 'tvCorporateId'");
    view = finder.findRequiredView(source, R.id.tvCorporateIdExpires, "field 'tvCorporateIdExpires'");
    target.tvCorporateIdExpires = finder.castView(view, R.id.tvCorporateIdExpires, "field 'tvCorporateIdExpires'");
    view = finder.findRequiredView(source, R.id.tvBusinessAddress, "field 'tvBusinessAddress'");
    target.tvBusinessAddress = finder.castView(view, R.id.tvBusinessAddress, "field 'tvBusinessAddress'");
    view = finder.findRequiredView(source, R.id.tvDetailedAddress, "field 'tvDetailedAddress'");
    target.tvDetailedAddress = finder.castView(view, R.id.tvDetailedAddress, "field 'tvDetailedAddress'");
    view = finder.findRequiredView(source, R.id.tvPostCode, "field 'tvPostCode'");
    target.tvPostCode = finder.castView(view, R.id.tvPostCode, "field 'tvPostCode'");
    // The resource id tv_eng and the field tvEng differ in spelling, as do tvCommodity_Class and
    // tvCommodityClass, so a rename must touch the layout, this binder and the activity's @Bind
    // together.
    view = finder.findRequiredView(source, R.id.tv_eng, "field 'tvEng'");
    target.tvEng = finder.castView(view, R.id.tv_eng, "field 'tvEng'");
  }

  @Override
  public void unbind(T target) {
    target.tvBusinessName = null;
    target.tvBusinessScope = null;
    target.tvOperatingArea = null;
    target.tvCommodityClass = null;
    target.tvLicenseNumber = null;
    target.tvLicenseExpires = null;
    target.tvCertificate = null;
    target.tvAccountLicense = null;
    target.tvCorporateName = null;
    target.tvCorporatePhone = null;
    target.tvCorporateId = null;
    target.tvCorporateIdExpires = null;
    target.tvBusinessAddress = null;
    target.tvDetailedAddress = null;
    target.tvPostCode = null;
    target.tvEng = null;
  }
}
