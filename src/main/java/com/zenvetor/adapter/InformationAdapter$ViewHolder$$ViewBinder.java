/*
 * Binds the sixteen views of an information row to an InformationAdapter.ViewHolder by resource
 * id, and nulls those fields again in unbind. The lookups run in the order written. The first id
 * missing from source throws an exception naming that field, and the fields after it stay unset.
 * Each id and field type here must match the field's @Bind annotation in the ViewHolder.
 */
package com.zenvetor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class InformationAdapter$ViewHolder$$ViewBinder<T extends InformationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row view passed to ButterKnife.bind by the ViewHolder constructor.
   * castView converts each found View to its field's declared type, for example ImageView for ivSH
   * and LinearLayout for mLinearCreateTime.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_hourSecond, "field 'tvHourSecond'");
    target.tvHourSecond = finder.castView(view, R.id.tv_hourSecond, "field 'tvHourSecond'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ymd, "field 'tvYmd'");
    target.tvYmd = finder.castView(view, R.id.tv_ymd, "field 'tvYmd'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_typeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_typeName, "field 'tvTypeName'");
    // The create-time, update-time and type-name containers are bound as LinearLayouts because
    // getView hides or shows them as whole blocks depending on content_type.
    view = finder.findRequiredView(source, R.id.ll_createTime, "field 'mLinearCreateTime'");
    target.mLinearCreateTime = finder.castView(view, R.id.ll_createTime, "field 'mLinearCreateTime'");
    view = finder.findRequiredView(source, R.id.ll_updateTime, "field 'mLinearUpdateTime'");
    target.mLinearUpdateTime = finder.castView(view, R.id.ll_updateTime, "field 'mLinearUpdateTime'");
    view = finder.findRequiredView(source, R.id.ll_typeName, "field 'mLinearTypeName'");
    target.mLinearTypeName = finder.castView(view, R.id.ll_typeName, "field 'mLinearTypeName'");
    // ll_content_iv and iv_content form the image block that getView shows, and fills through
    // Glide, for content types 2 and 3.
    view = finder.findRequiredView(source, R.id.ll_content_iv, "field 'mLinearContentIv'");
    target.mLinearContentIv = finder.castView(view, R.id.ll_content_iv, "field 'mLinearContentIv'");
    view = finder.findRequiredView(source, R.id.iv_content, "field 'mIvContent'");
    target.mIvContent = finder.castView(view, R.id.iv_content, "field 'mIvContent'");
    view = finder.findRequiredView(source, R.id.tv_createTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_createTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_updateTime, "field 'tvUpdateTime'");
    target.tvUpdateTime = finder.castView(view, R.id.tv_updateTime, "field 'tvUpdateTime'");
    // sh_linear is the expandable section, and iv_SH is the icon that getView swaps between the
    // hide and prompt images.
    view = finder.findRequiredView(source, R.id.sh_linear, "field 'shLinear'");
    target.shLinear = finder.castView(view, R.id.sh_linear, "field 'shLinear'");
    view = finder.findRequiredView(source, R.id.iv_SH, "field 'ivSH'");
    target.ivSH = finder.castView(view, R.id.iv_SH, "field 'ivSH'");
    // bt_sh is bound as a LinearLayout, not a button; getView stores the row position in its tag.
    view = finder.findRequiredView(source, R.id.bt_sh, "field 'btSh'");
    target.btSh = finder.castView(view, R.id.bt_sh, "field 'btSh'");
  }

  /**
   * Releases all sixteen view references that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvWeek = null;
    target.tvHourSecond = null;
    target.tvTitle = null;
    target.tvYmd = null;
    target.tvContent = null;
    target.tvTypeName = null;
    target.mLinearCreateTime = null;
    target.mLinearUpdateTime = null;
    target.mLinearTypeName = null;
    target.mLinearContentIv = null;
    target.mIvContent = null;
    target.tvCreateTime = null;
    target.tvUpdateTime = null;
    target.shLinear = null;
    target.ivSH = null;
    target.btSh = null;
  }
}
