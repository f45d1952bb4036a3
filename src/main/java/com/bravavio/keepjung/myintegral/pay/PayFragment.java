/*
 * Shows the signed-in account's pay records in a vertical list. Each time the fragment starts, it
 * asks PayPresenter to fetch the records for the account stored under "account", and each reply
 * from the presenter replaces the list's adapter. The fragment is the PayView that the presenter
 * reports to, and it owns the one RecyclerView that the rows go into.
 */
package com.bravavio.keepjung.myintegral.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.myintegral.net_result.PayData;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class PayFragment extends MvpFragment<PayView, PayPresenter> implements PayView {
    private RecyclerView recyclerView;
    private PayRecyclerAdapter recyclerAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView, getContext(),
                OrientationHelper.VERTICAL, true);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the fragment fetches the records again and
        // rebuilds the list.
        getData();
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }

    public void getData(){
        getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    public void showData(List<PayData> datas) {
        // Each reply gets a new adapter, so the previous rows are dropped rather than merged with
        // the new ones.
        recyclerAdapter = new PayRecyclerAdapter(datas,getContext());
        recyclerView.setAdapter(recyclerAdapter);
    }
}
