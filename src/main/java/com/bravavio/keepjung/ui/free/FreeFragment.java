/*
 * Shows a two-column grid of machines that the presenter loads page by page, with pull-to-refresh
 * and load-more on scroll. The intPage field is shared by every path: onRefresh resets it to 1,
 * onLoadMoreRequested raises it before asking for the next page, and the two presenter callbacks
 * read it. Those callbacks use it to choose between replacing and appending data, or between
 * showing the empty view and only ending load-more. initData relies on the presenter and views
 * that initView sets up. Tapping an item either shows a maintenance toast or opens
 * WawaGameActivity with the item's fields as extras.
 */
package com.bravavio.keepjung.ui.free;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseFragment;
import com.bravavio.keepjung.games.WawaGameActivity;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.free.mvp.contract.FreeFragmentContract;
import com.bravavio.keepjung.ui.free.mvp.presenter.FreeFragmentPresenter;
import com.bravavio.keepjung.ui.main.adapter.MainFragmentAdapter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class FreeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FreeFragmentContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerView;

    private FreeFragmentPresenter mPresent;
    private MainFragmentAdapter mAdapter;
    /**
     * Page of the most recent request, read again when its response arrives, so it must be set
     * before getIndex is called.
     */
    private int intPage = 1;


    public static FreeFragment newInstance() {
        return new FreeFragment();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initView() {
        setTitle("โซน Lok รอยขีดข่วน");
        mPresent = new FreeFragmentPresenter(this);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mSrFresh = view.findViewById(R.id.sr_fresh);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    protected void initData() {
        // The adapter is created and attached before the first request, because getIndexSuccess
        // writes to it.
        mAdapter = new MainFragmentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        // The first load uses page 1; the last two arguments are fixed literals passed unchanged
        // through the presenter to the model.
        mPresent.getIndex(UserSaveDate.getSaveDate().getDate("account"),
                String.valueOf(intPage),
                "2",
                "20180312");

        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        // Each tap looks up the tapped FreeBean in the adapter by position and reads all of its
        // launch data from that one item.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A negative state means the machine is under maintenance
                if (mAdapter.getItem(position).getState() < 0) {
                    Toast.makeText(getActivity(), "การบำรุงรักษาเครื่อง...", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), WawaGameActivity.class);
                    intent.putExtra("mac_add", mAdapter.getItem(position).getMac_addr());
                    intent.putExtra("mac_id", mAdapter.getItem(position).getMac_id());
                    intent.putExtra("good_id", mAdapter.getItem(position).getGood_id());
                    intent.putExtra("mac_no", mAdapter.getItem(position).getMac_no());
                    intent.putExtra("name", mAdapter.getItem(position).getName());
                    intent.putExtra("img", mAdapter.getItem(position).getImg());
                    intent.putExtra("url1", mAdapter.getItem(position).getRd_url1());
                    intent.putExtra("url2", mAdapter.getItem(position).getRd_url2());
                    intent.putExtra("state", mAdapter.getItem(position).getState());
                    intent.putExtra("msg", mAdapter.getItem(position).getMsg());
                    intent.putExtra("pirce", mAdapter.getItem(position).getPrice());
                    intent.putExtra("classify", mAdapter.getItem(position).getClassify());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRefresh() {
        intPage = 1;
        mPresent.getIndex(UserSaveDate.getSaveDate().getDate("account"),
                String.valueOf(intPage),
                "2",
                "20180312");
        // The spinner is hidden as soon as the request is sent, not when its result comes back.
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void getIndexSuccess(List<FreeBean> list) {
        // Example: after a refresh intPage is 1, so the new list replaces the old one; after one
        // load-more it is 2, so the list is appended.
        if (intPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // Ends the adapter's loading state so that scrolling to the bottom can trigger the next
        // page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onFail(String msg) {
        Log.i("errormsg", msg);
        // Only a failed first page shows the empty view; a failed later page keeps the items
        // already shown.
        if (intPage == 1){
            mAdapter.setEmptyView(this.emptyView());
        }
        // Any failure ends load-more, so the list stops asking for further pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so getIndexSuccess sees a page above 1 and appends.
        intPage++;
        mPresent.getIndex(UserSaveDate.getSaveDate().getDate("account"),
                String.valueOf(intPage),
                "2",
                "20180312");
    }
}
