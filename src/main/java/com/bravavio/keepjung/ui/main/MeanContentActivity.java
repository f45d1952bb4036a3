/*
 * Shows one category of machines as a two-column grid that loads one page at a time, with the
 * category id and the screen title taken from the "classid" and "name" intent extras. Each request
 * goes through MeanContentPresenter, which reports back through ongetClassificationSuccess or
 * onFail. The intPage field is shared by the request methods and those callbacks: page 1 replaces
 * the list and later pages are appended. Tapping a cell either shows a toast, opens a web URL, or
 * starts WawaGameActivity, depending on the cell's state and game type.
 */
package com.bravavio.keepjung.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.games.WawaGameActivity;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.adapter.MainFragmentAdapter;
import com.bravavio.keepjung.ui.main.mvp.contract.MeanContentContract;
import com.bravavio.keepjung.ui.main.mvp.presenter.MeanContentPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class MeanContentActivity extends BaseActivity implements MeanContentContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private MeanContentPresenter mPresenter;
    /**
     * Current page number, starting at 1. onRefresh resets it to 1 and onLoadMoreRequested
     * increments it before sending its request. The callbacks read its value when the response
     * arrives to decide between replacing and appending.
     */
    private int intPage=1;
    private MainFragmentAdapter mAdapter;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_mean;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("name"));
        mPresenter=new MeanContentPresenter(this);
        mSrFresh = findViewById(R.id.sr_fresh);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this,2));
        // The adapter starts with no data, and the first successful response fills it through
        // setNewData.
        mAdapter=new MainFragmentAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        // Requests page 1 as soon as the view is set up, using the saved account and the intent's
        // classid. The last argument is a fixed string that every request in this class sends
        // unchanged.
        mPresenter.getClassificationList(UserSaveDate.getSaveDate().getDate("account"),String.valueOf(intPage),getIntent().getStringExtra("classid"),"20180312");


    }

    @Override
    protected void initData() {
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A cell whose state is below zero only shows a toast and opens nothing.
                if(mAdapter.getItem(position).getState()<0){
                    Toast.makeText(MeanContentActivity.this,"การบำรุงรักษาเครื่อง...",Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // A game_type of 1 is played in the browser. Any other value opens the native
                    // game screen.
                    if(mAdapter.getItem(position).getGame_type()==1){
                        // Builds the URL by plain string joining. For example, an h5_url of "U", a
                        // mac_addr of "A1" and an account of "u" give "U?roomid=A1&account=u".
                        Uri uri = Uri.parse(mAdapter.getItem(position).getH5_url()+"?roomid="+ mAdapter.getItem(position).getMac_addr()+"&account="+UserSaveDate.getSaveDate().getDate("account"));
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    }else{
                        // Copies the tapped cell's fields into extras for WawaGameActivity. The
                        // price is stored under both "pirce" and "priceValue".
                        Intent intent=new Intent(MeanContentActivity.this,WawaGameActivity.class);
                        intent.putExtra("mac_add",mAdapter.getItem(position).getMac_addr());
                        intent.putExtra("mac_id",mAdapter.getItem(position).getMac_id());
                        intent.putExtra("good_id",mAdapter.getItem(position).getGood_id());
                        intent.putExtra("mac_no",mAdapter.getItem(position).getMac_no());
                        intent.putExtra("name",mAdapter.getItem(position).getName());
                        intent.putExtra("img",mAdapter.getItem(position).getImg());
                        intent.putExtra("url1",mAdapter.getItem(position).getRd_url1());
                        intent.putExtra("url2",mAdapter.getItem(position).getRd_url2());
                        intent.putExtra("state",mAdapter.getItem(position).getState());
                        intent.putExtra("msg",mAdapter.getItem(position).getMsg());
                        intent.putExtra("pirce",mAdapter.getItem(position).getPrice());
                        intent.putExtra("classify",mAdapter.getItem(position).getClassify());
                        intent.putExtra("priceValue",mAdapter.getItem(position).getPrice());

                        startActivity(intent);

                    }
                }

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void ongetClassificationSuccess(List<FreeBean> mainFragmentBean) {
        // With page 1 the list is replaced, so a refresh drops the old items. With any later page
        // the new items are appended below the existing ones.
        if(intPage==1){
            mAdapter.setNewData(mainFragmentBean);
        }else {
           mAdapter.addData(mainFragmentBean);
        }
            // Marks the current load-more as finished, so the adapter can ask for the next page
            // when the user reaches the end again.
            mAdapter.loadMoreComplete();

    }

    @Override
    public void onFail() {
        // Shows the empty view only when the first page fails. loadMoreEnd then stops the adapter
        // from requesting further pages.
        if(intPage==1){

            mAdapter.setEmptyView(emptyView());
        }
            mAdapter.loadMoreEnd();

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback replace the list instead of appending to it.
        intPage=1;
        mPresenter.getClassificationList(UserSaveDate.getSaveDate().getDate("account"),String.valueOf(intPage),getIntent().getStringExtra("classid"),"20180312");
        // Hides the refresh spinner right after the request is sent, not when the response
        // arrives.
        mSrFresh.setRefreshing(false);

    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting. For example, after page 1 has loaded this asks for "2",
        // and a successful response is then appended.
        intPage++;
        mPresenter.getClassificationList(UserSaveDate.getSaveDate().getDate("account"),String.valueOf(intPage),getIntent().getStringExtra("classid"),"20180312");

    }
}
