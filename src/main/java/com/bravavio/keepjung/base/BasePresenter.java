/*
 * Holds the view only through a weak reference, so the presenter never keeps it alive; after
 * detach, or once the view is collected, getView returns null.
 */
package com.bravavio.keepjung.base;

import java.lang.ref.WeakReference;

public class BasePresenter <View>{
    private WeakReference<View> mViewWeakReference;

    public BasePresenter(View view){
        this.mViewWeakReference=new WeakReference<>(view);
    }

    /**
     * 回收内存
     */
    public void detach(){
        if (mViewWeakReference!=null){
            mViewWeakReference.clear();
            mViewWeakReference=null;
        }
    }

    public View getView() {
        return mViewWeakReference==null?null:mViewWeakReference.get();
    }
}
