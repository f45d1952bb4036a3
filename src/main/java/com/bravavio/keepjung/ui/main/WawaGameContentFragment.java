/*
 * Shows the details of one good: its name, a message and a vertical list of detail images.
 * newInstance stores imageurl, name and goodid as arguments, but initView reads only goodid.
 * initView sends one request through WawaDetailsPresenter with the saved account and that id. When
 * it succeeds, WawaDetailsSuccess fills the text views and installs an image adapter built from
 * the returned detail list.
 */
package com.bravavio.keepjung.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseFragment;
import com.bravavio.keepjung.ui.main.adapter.WawaDetailsImgAdapter;
import com.bravavio.keepjung.ui.main.bean.WawaDetailsBean;
import com.bravavio.keepjung.ui.main.mvp.contract.WawaDetailsContract;
import com.bravavio.keepjung.ui.main.mvp.presenter.WawaDetailsPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

public class WawaGameContentFragment extends BaseFragment implements WawaDetailsContract.View {

    private WawaDetailsPresenter presenter;
    private WawaDetailsImgAdapter imgAdapter;
    private RecyclerView Rc_Detailimg;
    private TextView mIvmsg;
    private TextView mTvHeight;
    private TextView mTvName;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_wawagamecontent;
    }
    /**
     * Create the fragment through this method, because initView reads goodid from getArguments and
     * would have no arguments otherwise.
     */
    public static WawaGameContentFragment newInstance(String imageurl,String name,String goodid) {
        Bundle args = new Bundle();
        WawaGameContentFragment fragment = new WawaGameContentFragment();
        args.putString("imageurl", imageurl);
        args.putString("name", name);
        args.putString("goodid", goodid);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView() {
        Rc_Detailimg = view.findViewById(R.id.Rc_Detailimg);
        mIvmsg =  view.findViewById(R.id.mIvmsg);
        mTvName =  view.findViewById(R.id.mTvName);
        Rc_Detailimg.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter=new WawaDetailsPresenter(this);
        // The request is sent once, when the view is set up. Its result only reaches the screen
        // through WawaDetailsSuccess.
        presenter.getWawaDetails(UserSaveDate.getSaveDate().getDate("account"),getArguments().getString("goodid"));
    }


    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {

    }
    @Override
    public void WawaDetailsSuccess(WawaDetailsBean.DataBean bean) {
        mTvName.setText(bean.getName());
        mIvmsg.setText(bean.getMsg());
        // Each successful response builds a new adapter from bean.getDetail(), which replaces any
        // list shown before.
        imgAdapter=new WawaDetailsImgAdapter(bean.getDetail());
         Rc_Detailimg.setAdapter(imgAdapter);

    }
}
