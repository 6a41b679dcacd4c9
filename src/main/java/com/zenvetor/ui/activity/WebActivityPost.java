/*
 * Shows an HTML string, passed in the launching Intent's "html" extra, inside a WebView whose app
 * bar title follows the page title. The string is rendered directly as the first load. Once any
 * page has finished loading, a followed link is handed to an external ACTION_VIEW activity and
 * this screen finishes; if no activity can be started, the link loads in place instead. Pages with
 * SSL errors are not loaded, and finish detaches every view from the window before closing.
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
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;

public class WebActivityPost extends BaseActivity {
    private Context context;
    /**
     * Private and never assigned, so it stays null and onPageFinished always sets the app bar
     * title from the loaded page.
     */
    private String title;
    /**
     * Stays false until the first onPageFinished; it decides whether shouldOverrideUrlLoading
     * loads a link here or hands it to another app.
     */
    private boolean isLoadingFinished;
    private String noCartRegHtml;
    private String applyCardUri;
    @Bind(R.id.activity_web_webView)
    WebView wbContent;
    AppBarFragment appbar;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noCartRegHtml = getIntent().getStringExtra("html");
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        context = this;
        // The app bar is a fragment declared in the layout, so it can only be found after
        // setContentView.
        appbar = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appbar.setTitle(context.getString(R.string.nocard_open_title));
        wbContent.getSettings().setJavaScriptEnabled(true);
        // 是否支持缩放，默认 false
        wbContent.getSettings().setSupportZoom(true);
        // 是否使用内置的缩放机制
        wbContent.getSettings().setBuiltInZoomControls(true);
        // 页面自适应手机屏幕
        wbContent.getSettings().setUseWideViewPort(true);
        wbContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        wbContent.getSettings().setLoadWithOverviewMode(true);
        // 开启DOM storage
        wbContent.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists from API 21; on those versions http resources inside an https
        // page are refused.
        if (Build.VERSION.SDK_INT >= 21) {
            wbContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wbContent.getSettings().setBlockNetworkImage(false);
        wbContent.loadDataWithBaseURL(null, noCartRegHtml, "text/html", "UTF-8", null);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                appbar.setTitle(title);
            }
        };
        wbContent.setWebChromeClient(wvcc);
        wbContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: the initial HTML finishes loading and sets the flag, then a tapped link
                // opens an external viewer and this activity closes; redirects before that first
                // finish stay in this WebView.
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
                // Returning true stops the WebView from loading the URL itself, so any in-place
                // load comes only from the explicit loadUrl calls.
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
                handler.cancel(); // 证书无效时不继续加载
            }
        });
    }

    @Override
    public void finish() {
        // Removing all views from the decor view takes the WebView out of the window before the
        // activity finishes.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }
}
