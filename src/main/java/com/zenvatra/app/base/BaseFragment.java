/*
 * Base for app fragments: onCreate calls init, onCreateView inflates the layout from getLayoutId
 * and binds annotated fields with ButterKnife, and onViewCreated then calls initViews, so
 * subclasses should touch bound views only from initViews on. One progress dialog reference is
 * shared by the show and hide methods and is released in onDestroyView together with the bindings.
 * The toast helpers do nothing when the fragment has no activity.
 */
package com.zenvatra.app.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenvatra.app.R;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;

public class BaseFragment extends Fragment {
    private AlertDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here, before the view is returned, means bound fields are set by the time
        // initViews runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before any view exists, so overrides must not use bound fields.
        init();
    }

    /**
     * Subclasses override this to supply their own layout, which must hold the ids their bindings
     * require.
     */
    protected int getLayoutId() {
        return R.layout.base_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected void init() {
    }

    protected void initViews() {
    }

    public void showProgressDialog(String msg) {
        // A dialog already showing is closed first, so only the one referenced stays open.
        hideProgressDialog();
        progressDialog = DialogHelp.showProgressDialog(getActivity(), msg);
    }

    public void showProgressDialog() {
        showProgressDialog("页面加载中");
    }

    public void hideProgressDialog() {
        DialogHelp.dismissDialog(progressDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closed and cleared with the view; a later hideProgressDialog passes null to
        // DialogHelp.dismissDialog.
        hideProgressDialog();
        progressDialog = null;
        ButterKnife.unbind(this);
    }

    public void showToast(@StringRes int msgResId) {
        // A reply that arrives after the fragment was detached (getActivity() null) shows nothing.
        if (getActivity() == null) return;
        showToast(getActivity().getString(msgResId));
    }

    public void showToast(String text) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected void setSpannableText(TextView tv, int msgResId, String... text) {
        // Needs an attached fragment, since getActivity() is dereferenced here without a check.
        tv.setText(StringUtils.getSpannableString(getActivity().getApplicationContext(), msgResId, text));
    }
}
