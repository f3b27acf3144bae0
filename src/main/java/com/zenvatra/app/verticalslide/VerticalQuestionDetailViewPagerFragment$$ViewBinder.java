/*
 * Binds the pager and the two tab radio buttons of VerticalQuestionDetailViewPagerFragment by id
 * and nulls them in unbind. The fragment's initFragments checks mPager for null and
 * setCurrentItemSelected checks both tabs, so these nulled fields tell it that its view is gone.
 */
package com.zenvatra.app.verticalslide;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvatra.app.R;

public class VerticalQuestionDetailViewPagerFragment$$ViewBinder<T extends com.zenvatra.app.verticalslide.VerticalQuestionDetailViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tab_title1, "field 'tabTitle1'");
    target.tabTitle1 = finder.castView(view, R.id.tab_title1, "field 'tabTitle1'");
    view = finder.findRequiredView(source, R.id.tab_title2, "field 'tabTitle2'");
    target.tabTitle2 = finder.castView(view, R.id.tab_title2, "field 'tabTitle2'");
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.tabTitle1 = null;
    target.tabTitle2 = null;
  }
}
