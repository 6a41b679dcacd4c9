/*
 * Connects the retrieve-password screen's widgets to fields of a RetrievePasswordActivity and
 * routes their clicks to its handler methods. bind runs once the layout is set: it finds each
 * required view by id, casts it to the field's widget type, and stores it in the target. For the
 * four clickable ids it also attaches a listener that calls the matching activity method. unbind
 * later clears the stored widget fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class RetrievePasswordActivity$$ViewBinder<T extends RetrievePasswordActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description if the id is absent from the source, and
    // castView fails if the widget is not the expected type, so a layout mismatch surfaces at bind
    // time rather than as a later null access.
    View view = (View)finder.findRequiredView(source, R.id.UserCode, "field 'UserCode'");
    target.UserCode = ((EditText)finder.castView(view, R.id.UserCode, "field 'UserCode'"));
    view = (View)finder.findRequiredView(source, R.id.m_code, "field 'mCode'");
    target.mCode = ((EditText)finder.castView(view, R.id.m_code, "field 'mCode'"));
    // One view serves as both a field and a click target, so the same lookup feeds the cast below
    // and the listener after it.
    view = (View)finder.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'verificationCode'");
    target.imgCode = ((Button)finder.castView(view, R.id.img_code, "field 'imgCode'"));
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick. This keeps a double
    // tap from sending two verification-code requests.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // The clicked view is passed through because verificationCode hands it to the countdown as
        // the TextView whose label it drives.
        target.verificationCode(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.imgChecked, "field 'imgChecked' and method 'changeCheckStatus'");
    target.imgChecked = ((ImageView)finder.castView(view, R.id.imgChecked, "field 'imgChecked'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.changeCheckStatus();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = ((LinearLayout)finder.castView(view, R.id.linear, "field 'linear'"));
    view = (View)finder.findRequiredView(source, R.id.agentFrame, "field 'agentFrame'");
    target.agentFrame = ((FrameLayout)finder.castView(view, R.id.agentFrame, "field 'agentFrame'"));
    view = (View)finder.findRequiredView(source, R.id.pwdFrame, "field 'pwdFrame'");
    target.pwdFrame = ((FrameLayout)finder.castView(view, R.id.pwdFrame, "field 'pwdFrame'"));
    view = (View)finder.findRequiredView(source, R.id.confirmPwdFrame, "field 'confirmPwdFrame'");
    target.confirmPwdFrame = ((FrameLayout)finder.castView(view, R.id.confirmPwdFrame, "field 'confirmPwdFrame'"));
    // The register button both advances to the next step and receives a relabelled caption in the
    // activity, so it is kept as a field as well as wired to register().
    view = (View)finder.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = ((Button)finder.castView(view, R.id.register, "field 'register'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.register();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_country_code, "field 'mCountryCode'");
    target.mCountryCode = ((TextView)finder.castView(view, R.id.tv_country_code, "field 'mCountryCode'"));

    // The country selector row is bound only for its click and is never stored, so unbind has
    // nothing to clear for it.
    view = (View)finder.findRequiredView(source, R.id.rl_selectcountry, "method 'selectCountry'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.selectCountry();
      }
    });
  }

  /**
   * Only field references are nulled; listeners stay on the views, which are released along with
   * the activity.
   */
  @Override
  public void unbind(T target)
  {
    target.UserCode = null;
    target.mCode = null;
    target.imgCode = null;
    target.imgChecked = null;
    target.linear = null;
    target.agentFrame = null;
    target.pwdFrame = null;
    target.confirmPwdFrame = null;
    target.register = null;
    target.mCountryCode = null;
  }
}
