/*
 * Attaches the tab strip, pager and three tab radio buttons from an inflated layout to the
 * matching fields of a VerticalTryDetailViewPagerFragment, and clears them again on unbind. bind
 * must run before the fragment's initViews reads these fields. After unbind, the fragment's null
 * checks on mPager and the tab buttons make initFragments and setCurrentItemSelected do nothing.
 */
package com.zenvatra.app.verticalslide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.widget.PagerSlidingTabStrip;

// Generated code from Butter Knife. Do not modify!
public class VerticalTryDetailViewPagerFragment$$ViewBinder<T extends VerticalTryDetailViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an exception naming the field if the id is absent, so a layout missing
    // any of these five views stops binding at that point.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tab_title1, "field 'tabTitle1'");
    target.tabTitle1 = finder.castView(view, R.id.tab_title1, "field 'tabTitle1'");
    view = finder.findRequiredView(source, R.id.tab_title2, "field 'tabTitle2'");
    target.tabTitle2 = finder.castView(view, R.id.tab_title2, "field 'tabTitle2'");
    view = finder.findRequiredView(source, R.id.tab_title3, "field 'tabTitle3'");
    target.tabTitle3 = finder.castView(view, R.id.tab_title3, "field 'tabTitle3'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.mPager = null;
    target.tabTitle1 = null;
    target.tabTitle2 = null;
    target.tabTitle3 = null;
  }
}
