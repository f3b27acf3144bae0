package com.zenvatra.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity;
import com.zenvatra.app.bean.SimpleBackPage;

/**
 * Shows one SimpleBackPage: its fragment in the container, with the Bundle from the intent as the
 * fragment's arguments, and its title in the toolbar. The left button closes the screen.
 */
public class SimpleBackActivity extends BaseActivity {

    /**
     * int: SimpleBackPage.getValue() of the page to show
     */
    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    /**
     * Bundle (optional): the arguments of the page's fragment
     */
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

    private SimpleBackPage mPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mPage = SimpleBackPage.getPageByValue(getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0));
        if (mPage == null) {
            throw new IllegalArgumentException("can not find page by value:"
                    + getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0));
        }
        // After a restore the fragment manager has put the fragment back already.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, mPage.getClz().getName(),
                    getIntent().getBundleExtra(BUNDLE_KEY_ARGS));
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(mPage.getTitle());
    }
}
