/*
 * Shows the get_score_bills list for the stored account. getData reads "account" from UserSaveDate
 * and asks the presenter to fetch. The presenter's callback then calls showData, which swaps in a
 * new RecyclerView adapter. Loading runs on every onStart and again whenever MyIntegralActivity
 * selects this page.
 */
package com.bravavio.keepjung.myintegral.get;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.myintegral.net_result.GetData;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class GetFragment extends MvpFragment<GetView,GetPresenter> implements GetView {
    private GetPresenter getPresenter;
    private RecyclerView recyclerView;
    private GetRecyclerAdapter recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_fragment,container,false);
        recyclerView = view.findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,getContext(),RecyclerView.VERTICAL,true);
        return view;
    }

    public GetFragment(){
        // Fills the field early; since createPresenter returns the cached instance, later calls
        // made by Mosby get this same presenter.
        createPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        getData();
    }

    @Override
    public GetPresenter createPresenter() {
        if (getPresenter == null){
            getPresenter = new GetPresenter();
        }
        return getPresenter;
    }

    public void getData(){
        Log.i("ypz",String.valueOf(getPresenter() == null)+"Null");
        // Goes through Mosby's getPresenter(), and the account string is sent unchanged as the
        // query value.
        getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    public void showData(List<GetData> datas) {
        // A fresh adapter per result replaces the previous rows rather than merging with them.
        recyclerAdapter = new GetRecyclerAdapter(datas,getContext());
        Log.i("ypz","getSet");
        recyclerView.setAdapter(recyclerAdapter);
    }

    public GetPresenter getGetPresenter(){
        if (getPresenter == null)
            createPresenter();
        Log.i("ypz",String.valueOf(getPresenter == null));
        return getPresenter;
    }
}
