/*
 * Shows the online customer service page in a WebView with JavaScript enabled. Links open inside
 * the same WebView, page progress drives the activity's progress value, and the back key and the
 * return button step back through web history or close the screen.
 */
package com.bravavio.keepjung.ui.my;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;

public class ServiceActivity extends BaseActivity {

   
    private WebView wb_service;
    private Button btn_retun;
    private String url = "https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1";
    @Override
    protected void initView() {
        setTitle("บริการออนไลน์");
        wb_service = findViewById(R.id.wb_service);
        btn_retun = findViewById(R.id.btn_retun);
        wb_service.getSettings().setJavaScriptEnabled(true);
        wb_service.setWebViewClient(new WebViewClient());
        wb_service.setWebChromeClient(new WebChromeClient());
        wb_service.getSettings().setAllowContentAccess(true);
        wb_service.getSettings().setBuiltInZoomControls(false);
        wb_service.getSettings().setUseWideViewPort(true);
        //加载需要显示的网页
        wb_service.loadUrl(url);
        //设置Web视图
        wb_service.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        wb_service.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, while Activity.setProgress uses a range
                // of 0 to 10000. For example, 50 becomes 5000.
                ServiceActivity.this.setProgress(newProgress * 100);
            }

        });
        //返回按钮
        btn_retun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_service;
    }

    //设置回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the page history. It closes the activity only when
        // there is no earlier page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_service.canGoBack()) {
            wb_service.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
