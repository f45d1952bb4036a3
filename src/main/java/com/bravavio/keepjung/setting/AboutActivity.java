/*
 * Shows the app's version and its total cache size on an about screen. Tapping the cache label
 * clears all cache, shows a progress indicator, and after two seconds hides it and reads the size
 * again. BaseActivity takes the layout from setActivityLayoutID, and initView then fills in the
 * views.
 */
package com.bravavio.keepjung.setting;

import android.view.View;
import android.widget.TextView;

import appUtil.MyStatusUtil;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.SampleApplicationLike;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.util.CacheDataManager;

public class AboutActivity extends BaseActivity {

    private TextView mtvCache;
    private TextView mtvVersion;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

        setTitle("เกี่ยวกับเรา");
        mtvCache = findViewById(R.id.tv_cache);
        mtvVersion = findViewById(R.id.tv_version);
        mtvVersion.setText("Keepjung" + MyStatusUtil.getVersion(this));
        try {
            // getTotalCacheSize can throw; if it does, the trace is printed and the label keeps
            // its layout text.
            mtvCache.setText(CacheDataManager.getTotalCacheSize(this).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mtvCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared at once; the progress indicator only covers the wait before
                // the size is read again.
                CacheDataManager.clearAllCache(SampleApplicationLike.mContext);
                showProgress();
                // The Runnable is posted on the label's view, so it runs on the UI thread 2000 ms
                // later and can update the text directly.
                mtvCache.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disProgress();
                        try {
                            mtvCache.setText(CacheDataManager.getTotalCacheSize(SampleApplicationLike.mContext).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

}
