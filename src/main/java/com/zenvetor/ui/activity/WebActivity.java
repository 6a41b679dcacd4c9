/*
 * Shows one web page inside the app, choosing its address from the launching intent's extras, and
 * hands later navigations to other apps. onCreate picks the URL, configures the WebView, and loads
 * the page. The WebViewClient sets isLoadingFinished once the first page is done, which changes
 * how links are handled. A title passed by the caller is kept; otherwise the page's own title is
 * shown.
 */
package com.zenvetor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.ui.fragment.AppBarFragment;

public class WebActivity extends BaseActivity {

    AppBarFragment appbar;
    @Bind(R.id.activity_web_webView)
    WebView wbContent;
    private String url;
    private String title;
    private int type;
    private String noCartRegHtml;
    private String creditUrl;
    private String applyCardUri;
    private Context context;
    /**
     * Set after the first onPageFinished and never cleared; from then on, link taps leave this
     * activity.
     */
    private boolean isLoadingFinished;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nid = getIntent().getStringExtra("nid");
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        String qrUrl = getIntent().getStringExtra("qrUrl");
        creditUrl = getIntent().getStringExtra("creditUrl");
        applyCardUri = getIntent().getStringExtra("applyCardUri");
        noCartRegHtml = getIntent().getStringExtra("html");
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        context = this;

        appbar = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        if (title != null) {
            appbar.setTitle(title);
        }
        // type picks a built-in address. Types 1 and 2 add nid to a detail path, type 3 uses the
        // html extra, and type 5 puts the type itself in the path. Other types set no URL here.
        if (type == 1) {
            url = "https://api.pay.example/payapi.php/Home/Api/detail_new/nid/" + nid;
        } else if (type == 2) {
            // With no signed-in user the method returns before the WebView is configured, so
            // nothing is loaded.
            if (MizfApplication.currentUser == null) {
                return;
            }
            url = "https://api.pay.example/payapi.php/Home/Api/detail_notice/mid/" + nid + "/user/" + MizfApplication.currentUser.token;
        } else if (type == 3) {//自助注册URL
            appbar.setTitle(context.getString(R.string.nocard_open_title));
            if (!TextUtils.isEmpty(noCartRegHtml)) {
                url = "https://api.pay.example/payapi.php/Home/XianYu/regJump/id/" + noCartRegHtml;
            }
        } else if (type == 5) {
            url = "https://api.pay.example/payapi.php/Home/ApiVone/ApiH5/type/" + type;
        }
        // Explicit addresses override the type-based one: qrUrl takes precedence over creditUrl,
        // and applyCardUri, checked last, overrides them all.
        if (qrUrl != null) {
            url = qrUrl;
        } else if (creditUrl != null) {
            url = creditUrl;
        }
        if (applyCardUri != null) {
            url = applyCardUri;
        }

        wbContent.getSettings().setJavaScriptEnabled(true);
        wbContent.getSettings().setSupportZoom(true);
        wbContent.getSettings().setBuiltInZoomControls(true);
        wbContent.getSettings().setUseWideViewPort(true);
        wbContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wbContent.getSettings().setLoadWithOverviewMode(true);
        wbContent.getSettings().setDomStorageEnabled(true);
        // Mixed content can only be configured from API 21 on; there, http resources on https
        // pages are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wbContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wbContent.getSettings().setBlockNetworkImage(false);
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Before the first page finishes, redirects load in this WebView. After that, the
                // URL is offered to another app through ACTION_VIEW and this screen closes,
                // falling back to loading it here if that throws. Returning true keeps the WebView
                // from navigating on its own.
                if (isLoadingFinished) {

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        finish();
                    } catch (Exception e) {
                        view.loadUrl(url);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (title == null) {
                    appbar.setTitle(view.getTitle());
                }
                isLoadingFinished = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the load stop on any certificate error.
                handler.cancel();  //拒绝无效证书
            }
        });
        // A null or empty URL leaves the WebView blank.
        if (url != null && url.length() != 0) {
            wbContent.loadUrl(url);
        }
    }

    @Override
    public void finish() {
        // Removes every view from the window before closing, which detaches the WebView from the
        // layout as the activity finishes.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }
}
