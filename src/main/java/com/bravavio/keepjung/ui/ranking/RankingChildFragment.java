/*
 * Lists one ranking board, chosen by the integer "status" argument, in a pull-to-refresh
 * RecyclerView. initView builds the presenter and adapter, then asks RankingChildPresenter for the
 * ranking using the saved "account" value and the status as text. The presenter answers through
 * ongetRankingSuccess or onFail, and onRefresh repeats the same request. Tapping a row opens
 * GamePeopleInfoActivity for that row's user.
 */
package com.bravavio.keepjung.ui.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseFragment;
import com.bravavio.keepjung.games.GamePeopleInfoActivity;
import com.bravavio.keepjung.ui.ranking.adapter.RankingChildAdapter;
import com.bravavio.keepjung.ui.ranking.bean.RankingChildBean;
import com.bravavio.keepjung.ui.ranking.mvp.contract.RankingChildContract;
import com.bravavio.keepjung.ui.ranking.mvp.presenter.RankingChildPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class RankingChildFragment extends BaseFragment implements RankingChildContract.View,SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerview;
    /**
     * Use this factory rather than the constructor so the status lives in the arguments bundle and
     * is restored when the system recreates the fragment.
     */
    public static RankingChildFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        RankingChildFragment fragment = new RankingChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getStatus() {
        // Converts the stored int to text, so 4 becomes "4", the form that both the presenter
        // request and the adapter take.
        return getArguments().getInt("status") + "";
    }

    private RankingChildPresenter mPresent;
    private TextView mTvName;
    private RankingChildAdapter mAdapter;
    private SwipeRefreshLayout mSrFresh;

    @Override
    protected void initData() {

    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_rankingchild;
    }

    @Override
    protected void initView() {
        mPresent = new RankingChildPresenter(this);
        mTvName = view.findViewById(R.id.tv_name);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mSrFresh = view.findViewById(R.id.sr_fresh);
         mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
          // The adapter starts empty; rows arrive later through setNewData.
          mAdapter = new RankingChildAdapter(null, getStatus());
         mRecyclerview.setAdapter(mAdapter);
        mSrFresh.setOnRefreshListener(this);
        mPresent.getRanking(UserSaveDate.getSaveDate().getDate("account"), getStatus());//各種各樣排行
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent=new Intent(getActivity(), GamePeopleInfoActivity.class);
                intent.putExtra("userid",""+mAdapter.getItem(i).getUser_id());
                intent.putExtra("name",""+mAdapter.getItem(i).getName());
                intent.putExtra("image",""+mAdapter.getItem(i).getHeadimg());
                startActivity(intent);
            }
        });
        // Board 4 clears the tv_name header text; the other boards keep the layout's label.
        if ("4".equals(getStatus())) {
            mTvName.setText("");
        }
    }

    @Override
    protected void initEvent() {
    }


    @Override
    public void ongetRankingSuccess(List<RankingChildBean> bean) {
          // Stamps each bean with its list position starting at 0, so of three entries the first
          // gets 0 and the last gets 2; the order received is treated as the rank order.
          for (int i=0;i<bean.size();i++){
              bean.get(i).setRanking(i);
          }
        // setNewData replaces the adapter's previous rows, so a refresh does not append a second
        // copy of the board.
        mAdapter.setNewData(bean);
    }

    @Override
    public void onFail(String string) {
        showToast(string);
    }

    @Override
    public void onRefresh() {
        mPresent.getRanking(UserSaveDate.getSaveDate().getDate("account"), getStatus());//各種各樣排行
        // The spinner is hidden as soon as the request is issued, not when the answer comes back
        // through ongetRankingSuccess.
        mSrFresh.setRefreshing(false);
    }
}
