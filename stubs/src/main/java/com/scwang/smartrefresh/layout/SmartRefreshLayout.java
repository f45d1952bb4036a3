// Stand-in for SmartRefreshLayout 1.x: shows its content (its first child). Pulling the content down
// while it is at its top refreshes; pulling it up while it is at its end loads more. Either stays on
// until finishRefresh / finishLoadmore, and may disable the content's touches meanwhile. No header
// or footer is drawn, and loading more starts only from a pull.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    private float mDownY;
    private boolean mPulled;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        // Loading more starts only from a pull here, so there is no automatic mode to switch.
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadmore() {
        mLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mRefreshing && mDisableContentWhenRefresh) || (mLoading && mDisableContentWhenLoading)) {
            return true;
        }
        return pulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return true;
    }

    // Starts a refresh or a load when a drag passes the touch slop, at most one per gesture; true once
    // one has started.
    private boolean pulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulled = false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || mPulled || mRefreshing || mLoading || getChildCount() == 0) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && mRefreshListener != null && !getChildAt(0).canScrollVertically(-1)) {
            mPulled = mRefreshing = true;
            mRefreshListener.onRefresh(this);
            return true;
        }
        if (dy < -mTouchSlop && mLoadmoreListener != null && !getChildAt(0).canScrollVertically(1)) {
            mPulled = mLoading = true;
            mLoadmoreListener.onLoadmore(this);
            return true;
        }
        return false;
    }
}
