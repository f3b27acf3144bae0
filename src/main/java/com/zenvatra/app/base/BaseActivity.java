package com.zenvatra.app.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvatra.app.AppManager;
import com.zenvatra.app.R;
import com.zenvatra.app.utils.DialogHelp;

/**
 * Base of every activity. onCreate registers the activity with AppManager, sets getLayoutId() as
 * content, binds the views, sets up the toolbar, then calls init(savedInstanceState) and
 * initViews() in that order, so both already see the bound views.
 * <p>
 * Every layout of a subclass must include the toolbar (layout/include_toolbar).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The toolbar is set up here and not in initViews, because a subclass may override
        // initViews without calling super (ChangeTBAccountActivity does).
        initToolbar();
        init(savedInstanceState);
        initViews();
    }

    protected abstract int getLayoutId();

    /**
     * Runs after the views are bound and before initViews.
     */
    protected void init(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    private void initToolbar() {
        View.OnClickListener listener = getLeftButtonListener();
        // No listener, no left button: the launcher shows none.
        if (listener != null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected void setToolbarTitle(@StringRes int resId) {
        toolbar.setTitle(resId);
    }

    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * The listener of the toolbar's left (back) button. By default it closes this screen; return
     * null to show no left button.
     */
    protected View.OnClickListener getLeftButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a wait dialog with the message; a dialog already shown by this method is reused.
     */
    public ProgressDialog showWaitDialog(String msg) {
        if (waitDialog == null) {
            waitDialog = DialogHelp.getWaitDialog(this, msg);
        }
        waitDialog.setMessage(msg);
        waitDialog.show();
        return waitDialog;
    }

    public void hideWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideWaitDialog();
        waitDialog = null;
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
