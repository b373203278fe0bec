package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackToHomeEvent;
import unnamed.BaseApi;
import unnamed.CipherUtil;
import unnamed.CryptoConfig;
import unnamed.DebugReporter;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.LocationPermissionEvent;
import unnamed.Logger;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UrlRouter;
import unnamed.UserSession;
import unnamed.AppUtil;

public class CijianShopFragment extends MichatBaseFragment {


    public final static String TITLE_KEY = "title";
    @BindView(R.id.webView)
    public WebView webView;
    public String url = "https://shop.example/index_new.html";
    Map<String, String> headers;
    public static final String TAG = CijianShopFragment.class.getSimpleName();
    private String statusLabel = "在线";
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_title_goback)
    public ImageView ivTitleGoback;

    private int statusHigh = 0;


    public static CijianShopFragment newInstance(String url, int statusHigh) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("STATUS_HIGH", statusHigh);
        CijianShopFragment fragment = new CijianShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cijianshop;
    }


    @Override
    protected void initView() {

        headers = new HashMap<String, String>();
        statusHigh = getArguments().getInt("STATUS_HIGH");
        if (!StringUtil.isEmpty(getArguments().getString("url"))) {
            url = getArguments().getString("url");
        }
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHigh);
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = statusHigh;
        ivStatusbg.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
        ivStatusbg.setPadding(0, statusHigh, 0, 0);
        configureWebView(webView);
        headers.put("X-API-PASSWORD", UserSession.getPassword());
        headers.put("X-API-USERID", UserSession.getUserid());
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient());

        applyUrlSignature(url);
        webView.loadUrl(url, headers);

        ivTitleGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * 解析url中的ShanaiSign签名参数，解密后把其中的参数放入请求头
     */
    private void applyUrlSignature(String link) {
        try {
            headers.clear();
            if (isShopHost(link)) {
                headers.put("X-API-USERID", UserSession.getUserid());
                headers.put("X-API-PASSWORD", UserSession.getPassword());
            }

            if (link.indexOf("?") > 0) {
                String[] s = link.split("\\?");
                if (s.length > 1) {
                    String paramstr = s[1];
                    Logger.debug("webviewtest", "query= " + paramstr);
                    String tempSign = "";
                    String tempUrl = "";
                    String[] splitparams = paramstr.split("&");
                    for (String param : splitparams) {
                        String[] params = param.split("=");
                        String key = params[0]; //取所有参数中的key值
                        Logger.debug("webviewtest", "tempSign= " + key);
                        if (!StringUtil.isEmpty(key) && key.equals("ShanaiSign") && params.length > 1) {
                            tempSign = key;
                            tempUrl = params[1];  //key值为固定参数，则取value值
                        }
                    }
                    Logger.debug("webviewtest", "signValue= " + tempUrl);
                    if (!StringUtil.isEmpty(tempUrl) && !StringUtil.isEmpty(tempSign) && tempSign.equals("ShanaiSign")) {
                        tempUrl = CipherUtil.decrypt(tempUrl, MiChatApplication.signKey, CryptoConfig.signIv);
                        Logger.debug("webviewtest", "AllUrlParam= " + tempUrl);
                        if (!StringUtil.isEmpty(tempUrl)) {
                            if (tempUrl.indexOf("&") > 0) {
                                String[] params = tempUrl.split("&");
                                for (String param : params) {
                                    String[] params2 = param.split("=");
                                    String key = params2[0];
                                    String value = "";
                                    if (params2.length > 1)
                                        value = params2[1];
                                    if (!StringUtil.isEmpty(key) && key.equals("needuserid")) {
                                        headers.put("X-API-USERID", UserSession.getUserid());
                                        continue;
                                    } else if (!StringUtil.isEmpty(key) && key.equals("needpwd")) {
                                        headers.put("X-API-PASSWORD", UserSession.getPassword());
                                        continue;
                                    } else if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value)) {
                                        headers.put(key, value);
                                        Logger.debug("webviewtest", "key= " + key);
                                        Logger.debug("webviewtest", "value= " + value);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.error("webviewtest", "error= " + e.getMessage());
        }
    }

    private boolean isShopHost(String link) {
        if (StringUtil.isEmpty(link) || StringUtil.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(link).getHost();
        String shopHost = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(shopHost);
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment, like onDestroy's unregister: initView runs again each
        // time the pager re-attaches the page.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置webview属性
     */
    private void configureWebView(WebView view) {
        WebSettings settings = view.getSettings();


        settings.setUserAgentString(BaseApi.getUserAgent());
        settings.setJavaScriptEnabled(true); //这一条打开后 后台发送的js才可以执行
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true); //打开网页时自动加载图片
        settings.setDefaultTextEncodingName("utf-8");
        try {
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger.debug("webviewtest", "shouldOverrideUrlLoading:---------" + url);
            applyUrlSignature(url);
            if(!StringUtil.isEmpty(url))
            {
                if (url.contains("wx.tenpay.com")) {
                    //特殊处理
                    webView.loadUrl(url, headers);
                    return true;
                } else if (url.contains("mclient.alipay.com")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String alipay_fir_redirect = "";
                    if (!StringUtil.isEmpty(alipay_fir_redirect)) {
                        intent.setData(Uri.parse(alipay_fir_redirect));
                    } else {
                        intent.setData(Uri.parse(url));
                    }
                    // 防止没有安装的情况
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        UrlRouter.open(url, getContext());
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) //微信支付
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // 防止没有安装的情况
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        UrlRouter.open(url, getContext());
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi")) //支付宝支付
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // 防止没有安装的情况
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        UrlRouter.open(url, getContext());
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url, headers);
                    return true;
                } else if (url.startsWith("goto://")) {
                    UrlRouter.open(url, getContext());
                    return true;
                } else if (url.startsWith("in://")) {
                    UrlRouter.open(url, getContext());
                    return true;
                } else if (url.startsWith("web://")) {
                    String afterreplace = url.replace("web://", "");
                    applyUrlSignature(afterreplace);
                    CijianShopFragment.this.webView.loadUrl(afterreplace, headers);
                    return true;
                } else if (url.startsWith("gogo://")) {
                    String afterreplace = url.replace("gogo://", "");
                    applyUrlSignature(afterreplace);
                    CijianShopFragment.this.webView.loadUrl(afterreplace, headers);
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    if (AppUtil.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                    return true;
                } else {
                    UrlRouter.open(url, getContext());
                    return true;
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            Logger.debug("onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger.debug("onPageCommitVisible");
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);

            Logger.debug("webviewtest", "onPageStarted--------------" + url);

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ErrorReporter.getInstance().report(webResourceRequest.getUrl().toString(), webResourceError.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getUserid());
                DebugReporter.report("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getUserid() + " ---访问地址=" + webResourceRequest.getUrl() + " ---错误信息=" + webResourceError.getDescription());
            }

            Logger.debug("onReceivedError");
        }


        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onGetLocationPermission(BackToHomeEvent event) {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            EventBus.getDefault().post(new LocationPermissionEvent(false));// 这里表示不可以切换位置权限

    }

}
