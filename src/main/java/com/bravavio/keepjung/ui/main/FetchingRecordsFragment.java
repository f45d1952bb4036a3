/*
 * Shows a list of RoomTrophy records for the saved account, filtered by a status string given when
 * the fragment is created. newInstance stores the status in the fragment's arguments, and initView
 * reads it back. initView then builds the presenter, the list and an empty adapter, and asks the
 * presenter for records. The presenter answers through ongetRecordsSuccess, which fills the
 * adapter, so the adapter must exist before the request is sent.
 */
package com.bravavio.keepjung.ui.main;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseFragment;
import com.bravavio.keepjung.games.net_result.RoomTrophy;
import com.bravavio.keepjung.ui.main.adapter.FetRecordsAdapter;
import com.bravavio.keepjung.ui.main.mvp.contract.FetchingRecordsContract;
import com.bravavio.keepjung.ui.main.mvp.presenter.FetchingRecordsPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class FetchingRecordsFragment extends BaseFragment implements FetchingRecordsContract.View {
    private RecyclerView mRecyclerview;
    private FetchingRecordsPresenter mPresent;
    FetRecordsAdapter mAdapter;
    /**
     * Keeping the status in the arguments bundle lets getStatus read it even after Android
     * recreates the fragment.
     */
    public static FetchingRecordsFragment newInstance(String status) {
        final Bundle bundle = new Bundle();
        bundle.putString("status", status);
        final FetchingRecordsFragment fragment = new FetchingRecordsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Expects arguments set by newInstance; a fragment built another way has no bundle to read
     * from.
     */
    private String getStatus() {
        return getArguments().getString("status");
    }
    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_fetchingrecords;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mPresent = new FetchingRecordsPresenter(this);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows appear only once ongetRecordsSuccess delivers the list.
        mAdapter = new FetRecordsAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        Log.e("colinghj",UserSaveDate.getSaveDate().getDate("account")+"------------"+getStatus());
        // The same saved account value logged above is sent with the status.
        mPresent.getRecords(UserSaveDate.getSaveDate().getDate("account"),getStatus());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void ongetRecordsSuccess(List<RoomTrophy> datas) {
        // The list from the presenter goes straight to the adapter.
        mAdapter.setNewData(datas);
    }
}
