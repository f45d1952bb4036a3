/*
 * Hosts a full-screen WebView game page whose address arrives as the "cattleUrl" intent extra.
 * initView reads that extra and hands it to initWebView, which enables JavaScript and storage and
 * keeps every navigation inside the same WebView. initWebView also exposes two bridge objects, so
 * the page can close this screen or open PayActivity. The resume, pause and destroy callbacks
 * forward to the WebView.
 */
package com.bravavio.keepjung.games;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.pay.PayActivity;

//牛牛游戏
public class CattleGameWebActivity extends Activity {

    private WebView mWvContent;


    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, full-screen is reapplied each time the activity returns to
        // the foreground.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattlegameweb);
        initView();

    }



    protected void initView() {
        mWvContent = findViewById(R.id.webview);
        String cattleUrl = getIntent().getStringExtra("cattleUrl");
        initWebView(cattleUrl);
        Log.e("colin",getIntent().getStringExtra("cattleUrl"));

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(String url) {
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings webSettings = mWvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        String appCachePath = getFilesDir().getAbsolutePath() + "cache/";
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //缩放到整个界面,数字越大，放大范围越小
        mWvContent.setInitialScale(25);
        mWvContent.setWebChromeClient(wvcc);
        // Page script reaches these objects as "android" and "android1": android.back() closes
        // this activity and android1.kTopup() opens PayActivity. Bridge methods run on a WebView
        // background thread, not the UI thread.
        mWvContent.addJavascriptInterface(new JsInteraction(), "android");
        mWvContent.addJavascriptInterface(new JsInteraction1(), "android1");
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWvContent.loadUrl(url);
                return true;
            }
        };
        mWvContent.setWebViewClient(wvc);
        // Replaces the chrome client set above; being an empty subclass, it keeps the default
        // WebChromeClient behaviour.
        mWvContent.setWebChromeClient(new WebChromeClient() {});
        mWvContent.loadUrl(url);

    }

    public class JsInteraction1 {

        @JavascriptInterface
        public void kTopup() {

            startActivity(new Intent(CattleGameWebActivity.this , PayActivity.class));
        }
    }

    public class JsInteraction {
        @JavascriptInterface
        public void back() {
            finish();
        }
    }

    @Override
    protected void onResume() {
        if (mWvContent != null) {
            mWvContent.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWvContent != null) {
            mWvContent.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWvContent != null) {
            // The WebView is destroyed and the field cleared, which is why onResume and onPause
            // check for null before forwarding.
            mWvContent.destroy();
            mWvContent = null;
        }
        super.onDestroy();
    }

}
