/*
 * Attaches each view-bound field of HomeFragment to the view with the matching id in the layout,
 * and detaches them again. bind first lets the BaseIndexFragment binder fill the inherited fields,
 * then looks up each id in source, casts the view to the field's declared type and stores it in
 * the fragment. unbind reverses this: after the base binder, it sets the same fields to null.
 * HomeFragment calls ButterKnife.bind on its root view in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
package com.zenvatra.app.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseIndexFragment$$ViewBinder;
import com.zenvatra.app.widget.PullToRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseIndexFragment$$ViewBinder<T> {
  /**
   * The super call comes first so the inherited views are in place before this subclass fills its
   * own. Every lookup below then reuses the single local view variable.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception whose message includes the quoted field description
    // if the layout has no view with this id. castView fails the same way if the view found is not
    // of the field's type, so a layout mismatch surfaces here rather than later.
    view = finder.findRequiredView(source, R.id.rv_questions, "field 'rvQuestions'");
    target.rvQuestions = finder.castView(view, R.id.rv_questions, "field 'rvQuestions'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_title_try, "field 'tvTitleTry'");
    target.tvTitleTry = finder.castView(view, R.id.tv_title_try, "field 'tvTitleTry'");
    view = finder.findRequiredView(source, R.id.tv_title_question, "field 'tvTitleQuestion'");
    target.tvTitleQuestion = finder.castView(view, R.id.tv_title_question, "field 'tvTitleQuestion'");
    view = finder.findRequiredView(source, R.id.tv_title_sale, "field 'tvTitleSale'");
    target.tvTitleSale = finder.castView(view, R.id.tv_title_sale, "field 'tvTitleSale'");
    view = finder.findRequiredView(source, R.id.product_tab1, "field 'productTab1'");
    target.productTab1 = finder.castView(view, R.id.product_tab1, "field 'productTab1'");
    view = finder.findRequiredView(source, R.id.product_tab2, "field 'productTab2'");
    target.productTab2 = finder.castView(view, R.id.product_tab2, "field 'productTab2'");
    view = finder.findRequiredView(source, R.id.product_tab3, "field 'productTab3'");
    target.productTab3 = finder.castView(view, R.id.product_tab3, "field 'productTab3'");
    view = finder.findRequiredView(source, R.id.product_tab_group, "field 'productTabGroup'");
    target.productTabGroup = finder.castView(view, R.id.product_tab_group, "field 'productTabGroup'");
    // The id refresh_view is stored in the field pullToRefreshLayout, so the description string
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.refresh_view, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_ms_img, "field 'ivMsImg'");
    target.ivMsImg = finder.castView(view, R.id.iv_ms_img, "field 'ivMsImg'");
    view = finder.findRequiredView(source, R.id.tv_ms_item_name, "field 'tvMsItemName'");
    target.tvMsItemName = finder.castView(view, R.id.tv_ms_item_name, "field 'tvMsItemName'");
    view = finder.findRequiredView(source, R.id.tv_ms_price, "field 'tvMsPrice'");
    target.tvMsPrice = finder.castView(view, R.id.tv_ms_price, "field 'tvMsPrice'");
    view = finder.findRequiredView(source, R.id.tv_ms_time_hour, "field 'tvMsTimeHour'");
    target.tvMsTimeHour = finder.castView(view, R.id.tv_ms_time_hour, "field 'tvMsTimeHour'");
    view = finder.findRequiredView(source, R.id.tv_ms_time_min, "field 'tvMsTimeMin'");
    target.tvMsTimeMin = finder.castView(view, R.id.tv_ms_time_min, "field 'tvMsTimeMin'");
    view = finder.findRequiredView(source, R.id.tv_ms_time_second, "field 'tvMsTimeSecond'");
    target.tvMsTimeSecond = finder.castView(view, R.id.tv_ms_time_second, "field 'tvMsTimeSecond'");
    view = finder.findRequiredView(source, R.id.layout_ms, "field 'layoutMs'");
    target.layoutMs = finder.castView(view, R.id.layout_ms, "field 'layoutMs'");
  }

  /**
   * Nulling every field bound above drops the fragment's references to the destroyed view tree.
   * Any later use of these fields before the next bind sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvQuestions = null;
    target.viewpager = null;
    target.tvTitleTry = null;
    target.tvTitleQuestion = null;
    target.tvTitleSale = null;
    target.productTab1 = null;
    target.productTab2 = null;
    target.productTab3 = null;
    target.productTabGroup = null;
    target.pullToRefreshLayout = null;
    target.ivMsImg = null;
    target.tvMsItemName = null;
    target.tvMsPrice = null;
    target.tvMsTimeHour = null;
    target.tvMsTimeMin = null;
    target.tvMsTimeSecond = null;
    target.layoutMs = null;
  }
}
