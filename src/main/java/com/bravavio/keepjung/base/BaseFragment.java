/*
 * Base for fragments whose subclass supplies a layout ID. It inflates that layout, then runs the
 * view, data and event setup hooks in that order before returning the root view. It keeps the
 * inflated root and the host activity for subclasses, and offers title, toast and empty-view
 * helpers like the activity base.
 */
package com.bravavio.keepjung.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.util.ToastUtil;

public abstract class BaseFragment extends Fragment {
    /**
     * Host activity, captured in onCreateView before the init hooks run so they can use it.
     */
    protected Context mContext;
    protected View view;
    private PopupWindow popupWindow;
    protected View EmptyView;

    /**
     * 设置布局ID
     * @return
     */
    protected abstract int setFragmentLayoutID();

    /**
     * 初始化数据
     */
    protected abstract void initData();



    /**
     * 初始化布局ID
     */
    protected abstract void initView();

    /**
     * 初始化事件
     */
    protected abstract void initEvent();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so any layout_ attributes on its root element
        // are not resolved against a container.
        view = inflater.inflate(setFragmentLayoutID(), null);
        mContext = getActivity();
        initView();
        initData();
        initEvent();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Failures, such as a layout without tv_Toolbar, are caught and ignored, so the title is left
     * unchanged.
     */
    public  void setTitle(String message){
        try{
            TextView mTvToolbar=view.findViewById(R.id.tv_Toolbar);
            mTvToolbar.setText(message);
            View view1=view.findViewById(R.id.title_back);
            // The back button is hidden, so its listener, which finishes the host activity, only
            // runs if a subclass makes the button visible again.
            view1.setVisibility(View.GONE);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment.this.getActivity().finish();
                }
            });
        }catch (Exception e){

        }
    }

    public void showToast(String s){
        // Null or empty text is ignored.
        if(!TextUtils.isEmpty(s)) {
            ToastUtil.showCenter(getContext(),s);
        }
    }

    /**
     * Inflates a new parentless empty-state view on each call and keeps the latest one in
     * EmptyView.
     */
    public View emptyView(){
        return EmptyView=getLayoutInflater().inflate(R.layout.empty_layout,null);
    }
}
