/*
 * Shows a rules page in a web view, loading the URL passed under RULE_URL in the fragment
 * arguments. initViews hands that URL to doInit, which loads it once per bound view by way of
 * hasInited. onDestroyView clears the flag so a recreated view loads again.
 */
package com.zenvatra.app.verticalslide;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.verticalslide.widget.CustWebView;

/**
 * 规则
 * 
 */

public class VerticalWebViewFragment extends BaseFragment {

    @Bind(R.id.webview)
    CustWebView webview;
    @Bind(R.id.progressbar)
    ProgressBar progressBar;

    private boolean hasInited = false;

    public static VerticalWebViewFragment newInstance(Bundle bundle) {
        VerticalWebViewFragment f = new VerticalWebViewFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_webview;
    }

    @Override
    protected void initViews() {
        super.initViews();

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("RULE_URL")) {
            String url = bundle.getString("RULE_URL");
            doInit(url);
        }
    }

    public void doInit(String url) {
        if (webview != null && !hasInited) {
            hasInited = true;
            // The progress bar is hidden at once rather than tracking page load progress.
            progressBar.setVisibility(View.GONE);

            webview.loadUrl(url);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps link navigation inside this web view instead of
                    // passing the URL to another app.
                    return false;

                }
            });
            // Cached content is used even when it has expired, and the network only when nothing
            // is cached.
            webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setClickable(false);//让webview 点击无效
        }

    }

    @Override
    public void onDestroyView() {
        hasInited = false;
        super.onDestroyView();

    }
}
