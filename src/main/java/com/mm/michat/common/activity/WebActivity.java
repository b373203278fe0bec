/*
 * Full-screen web page screen whose title bar lives in its own layout. initView runs from the base
 * class's onPostCreate once views are bound. It reads the intent extras, sets the title and
 * optional right link, configures the WebView and loads the URL. The chrome client drives the
 * progress bar and fills the title from the page when no TITLE was given. Back first walks the
 * page history, while the close buttons finish at once.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.StringUtil;
import unnamed.UrlRouter;

/**
 * 网页. Loads URL; the title is TITLE or else the page's own; RIGHT_NAME with RIGHT_LINK adds a
 * link at the right of the title bar.
 */
public class WebActivity extends MichatBaseActivity {
    /**
     * Intent extra keys, read in initView.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String RIGHT_NAME = "right_name";
    public static final String RIGHT_LINK = "right_link";

    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.iv_title_goback)
    public ImageView ivTitleGoback;
    @BindView(R.id.iv_title_close)
    public ImageView ivTitleClose;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_reghttitle)
    public TextView tvReghttitle;
    @BindView(R.id.iv_reload)
    public ImageView ivReload;
    @BindView(R.id.rl_webview_title)
    public RelativeLayout rlWebviewTitle;
    @BindView(R.id.webview_progress)
    public ProgressBar webviewprogress;

    /**
     * The TITLE extra, kept so onReceivedTitle can tell whether to replace it.
     */
    String title;
    /**
     * Opened through UrlRouter when the right link is tapped.
     */
    String rightLink;

    @Override
    protected boolean hasTitleBar() {
        // The title bar is part of activity_web itself.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra(TITLE);
        rightLink = getIntent().getStringExtra(RIGHT_LINK);
        tvTitle.setText(title);
        String rightName = getIntent().getStringExtra(RIGHT_NAME);
        // Without RIGHT_NAME the link keeps whatever visibility the layout gives it.
        if (!StringUtil.isEmpty(rightName)) {
            tvReghttitle.setText(rightName);
            tvReghttitle.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webviewprogress.setProgress(newProgress);
                // The bar hides once loading reaches 100.
                webviewprogress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Page titles are used only when no TITLE extra was supplied, null or empty as
                // StringUtil judges it.
                if (StringUtil.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @OnClick({R.id.iv_delete, R.id.iv_title_goback, R.id.iv_title_close, R.id.tv_reghttitle, R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Goes through onBackPressed so in-page history is used before the screen closes.
            case R.id.iv_title_goback:
                onBackPressed();
                break;
            case R.id.iv_delete:
            case R.id.iv_title_close:
                finish();
                break;
            case R.id.tv_reghttitle:
                UrlRouter.open(rightLink, this);
                break;
            case R.id.iv_reload:
                webView.reload();
                break;
        }
    }

    /**
     * 网页内返回上一页, 没有上一页时关闭.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
