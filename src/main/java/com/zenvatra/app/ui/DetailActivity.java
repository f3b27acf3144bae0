package com.zenvatra.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseActivity;
import com.zenvatra.app.verticalslide.VerticalQuestionDetailMainFragment;
import com.zenvatra.app.verticalslide.VerticalTryDetailMainFragment;

/**
 * Hosts a detail page (UIHelper.showContainer): a trial's (type 2) or a question's (type 3). The
 * main fragment sits in R.id.container; it adds its own children into R.id.first and R.id.second
 * of its layout through this activity's fragment manager.
 */
public class DetailActivity extends BaseActivity {

    /**
     * int: DISPLAY_TRY_DETAIL or DISPLAY_QUESTION_DETAIL
     */
    public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    /**
     * String: the trial's or question's id, handed to the fragment under the same key
     */
    public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";

    public static final int DISPLAY_TRY_DETAIL = 2;
    public static final int DISPLAY_QUESTION_DETAIL = 3;

    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mType = getIntent().getIntExtra(BUNDLE_KEY_TYPE, 0);
        Fragment fragment;
        switch (mType) {
            case DISPLAY_TRY_DETAIL:
                fragment = new VerticalTryDetailMainFragment();
                break;
            case DISPLAY_QUESTION_DETAIL:
                fragment = new VerticalQuestionDetailMainFragment();
                break;
            default:
                throw new IllegalArgumentException("unknown detail type: " + mType);
        }
        // After a restore the fragment manager has put the fragments back already.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString(BUNDLE_KEY_ID, getIntent().getStringExtra(BUNDLE_KEY_ID));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(mType == DISPLAY_TRY_DETAIL ? R.string.str_title_try_detail
                : R.string.str_title_question_detail);
    }
}
