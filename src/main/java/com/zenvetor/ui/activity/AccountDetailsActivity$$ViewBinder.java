package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

/**
 * Binder for AccountDetailsActivity, run by ButterKnife.bind(this) in onCreate. It expects every
 * id to be present in account_details_activity.
 */
public class AccountDetailsActivity$$ViewBinder<T extends AccountDetailsActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field in that error message.
    View view = (View) finder.findRequiredView(source, R.id.tvBusinessName, "field 'tvBusinessName'");
    target.tvBusinessName = (TextView) finder.castView(view, R.id.tvBusinessName, "field 'tvBusinessName'");
    // This view is both a bound field and the click target of scope(), so its description names
    // both.
    View view2 = (View) finder.findRequiredView(source, R.id.tvBusinessScope, "field 'tvBusinessScope' and method 'scope'");
    target.tvBusinessScope = (TextView) finder.castView(view2, R.id.tvBusinessScope, "field 'tvBusinessScope'");
    // The debouncing listener drops further clicks until the current one has been handled. A
    // double tap therefore opens BusinessScopeActivity once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scope();
      }
    });
    View view3 = (View) finder.findRequiredView(source, R.id.tvOperatingArea, "field 'tvOperatingArea'");
    target.tvOperatingArea = (TextView) finder.castView(view3, R.id.tvOperatingArea, "field 'tvOperatingArea'");
    View view4 = (View) finder.findRequiredView(source, R.id.tvCommodity_Class, "field 'tvCommodityClass'");
    target.tvCommodityClass = (TextView) finder.castView(view4, R.id.tvCommodity_Class, "field 'tvCommodityClass'");
    View view5 = (View) finder.findRequiredView(source, R.id.tvLicenseNumber, "field 'tvLicenseNumber'");
    target.tvLicenseNumber = (TextView) finder.castView(view5, R.id.tvLicenseNumber, "field 'tvLicenseNumber'");
    View view6 = (View) finder.findRequiredView(source, R.id.tvLicenseExpires, "field 'tvLicenseExpires'");
    target.tvLicenseExpires = (TextView) finder.castView(view6, R.id.tvLicenseExpires, "field 'tvLicenseExpires'");
    View view7 = (View) finder.findRequiredView(source, R.id.tvCertificate, "field 'tvCertificate'");
    target.tvCertificate = (TextView) finder.castView(view7, R.id.tvCertificate, "field 'tvCertificate'");
    View view8 = (View) finder.findRequiredView(source, R.id.tvAccountLicense, "field 'tvAccountLicense'");
    target.tvAccountLicense = (TextView) finder.castView(view8, R.id.tvAccountLicense, "field 'tvAccountLicense'");
    View view9 = (View) finder.findRequiredView(source, R.id.tvCorporateName, "field 'tvCorporateName'");
    target.tvCorporateName = (TextView) finder.castView(view9, R.id.tvCorporateName, "field 'tvCorporateName'");
    View view10 = (View) finder.findRequiredView(source, R.id.tvCorporatePhone, "field 'tvCorporatePhone'");
    target.tvCorporatePhone = (TextView) finder.castView(view10, R.id.tvCorporatePhone, "field 'tvCorporatePhone'");
    View view11 = (View) finder.findRequiredView(source, R.id.tvCorporateId, "field 'tvCorporateId'");
    target.tvCorporateId = (TextView) finder.castView(view11, R.id.tvCorporateId, "field 'tvCorporateId'");
    View view12 = (View) finder.findRequiredView(source, R.id.tvCorporateIdExpires, "field 'tvCorporateIdExpires'");
    target.tvCorporateIdExpires = (TextView) finder.castView(view12, R.id.tvCorporateIdExpires, "field 'tvCorporateIdExpires'");
    View view13 = (View) finder.findRequiredView(source, R.id.tvBusinessAddress, "field 'tvBusinessAddress'");
    target.tvBusinessAddress = (TextView) finder.castView(view13, R.id.tvBusinessAddress, "field 'tvBusinessAddress'");
    View view14 = (View) finder.findRequiredView(source, R.id.tvDetailedAddress, "field 'tvDetailedAddress'");
    target.tvDetailedAddress = (TextView) finder.castView(view14, R.id.tvDetailedAddress, "field 'tvDetailedAddress'");
    View view15 = (View) finder.findRequiredView(source, R.id.tvPostCode, "field 'tvPostCode'");
    target.tvPostCode = (TextView) finder.castView(view15, R.id.tvPostCode, "field 'tvPostCode'");
    View view16 = (View) finder.findRequiredView(source, R.id.tv_eng, "field 'tvEng'");
    target.tvEng = (TextView) finder.castView(view16, R.id.tv_eng, "field 'tvEng'");
  }

  /**
   * Nulls each field set in bind so the activity no longer holds its views. The click listener on
   * tvBusinessScope is not removed here.
   */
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
