/*
 * Binds the ten view fields of a QuestionDetailFragment to views looked up by resource ID in a
 * source, and clears them again. bind must run before the fragment touches any of those fields;
 * unbind sets every one of them back to null, which the fragment checks in refreshUI and
 * setCurrentItemSelected to notice that its views are gone.
 */
package com.zenvatra.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class QuestionDetailFragment$$ViewBinder<T extends QuestionDetailFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails with the quoted field description when
    // the layout has no view with that ID, and castView then casts the found view to the field's
    // declared type, so a layout that uses, say, a TextView where an ImageView is declared fails
    // here rather than later.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tab_title1, "field 'tabTitle1'");
    target.tabTitle1 = finder.castView(view, R.id.tab_title1, "field 'tabTitle1'");
    view = finder.findRequiredView(source, R.id.tab_title2, "field 'tabTitle2'");
    target.tabTitle2 = finder.castView(view, R.id.tab_title2, "field 'tabTitle2'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view = finder.findRequiredView(source, R.id.et_answer, "field 'etAnswer'");
    target.etAnswer = finder.castView(view, R.id.et_answer, "field 'etAnswer'");
  }

  @Override
  public void unbind(T target) {
    // Drops the references so the fragment does not hold on to the destroyed view tree.
    target.viewpager = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.tvInfo = null;
    target.tabTitle1 = null;
    target.tabTitle2 = null;
    target.btnApply = null;
    target.etAnswer = null;
  }
}
