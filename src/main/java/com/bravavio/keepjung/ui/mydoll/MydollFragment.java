/*
 * Shows the signed-in user's caught dolls as a paged, selectable list under a header with avatar,
 * name and catch count, and passes chosen items on to exchange or shipping screens. Rows are
 * requested from MydollPresenter with the saved account and current page, and come back through
 * ongetMydollSuccess, onGetMydollFail or onFail. Page 1 replaces the list, while later pages,
 * asked for by the adapter's load-more callback, are appended. Taps arrive through onChecked and
 * update the selection list save, which startActivity passes to the next screen; result code 1009
 * resets the page and reloads.
 */
package com.bravavio.keepjung.ui.mydoll;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseFragment;
import com.bravavio.keepjung.trophy.Exchange.ExchangeActivity;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.trophy.shipments.ShipmentsActivity;
import com.bravavio.keepjung.ui.mydoll.adapter.MydollAdapter;
import com.bravavio.keepjung.ui.mydoll.mvp.contract.MydollContract;
import com.bravavio.keepjung.ui.mydoll.mvp.presenter.MydollPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

public class MydollFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MydollContract.View, BaseQuickAdapter.RequestLoadMoreListener, MydollAdapter.CheckImp {
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvNum;
    /**
     * Page requested next, sent as a decimal string; 1 means replace the list, higher values
     * append. Reset to 1 on refresh and on result 1009, raised by one per load-more request.
     */
    private int intPage = 1;
    /**
     * Set by onClick just before startActivity, which reads this field, so the target must be
     * assigned first.
     */
    private Intent intent;
    private MydollAdapter mAdapter;
    private MydollPresenter mPresent;
    /**
     * The selected items of this fragment. It is emptied on refresh and on result 1009.
     */
    public List<Trophy> save = new ArrayList<>();

    public static MydollFragment newInstance() {
        return new MydollFragment();
    }

    @Override
    protected void initView() {
        setTitle("ตุ๊กตาของฉัน");
        mPresent = new MydollPresenter(this);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mSrFresh = view.findViewById(R.id.sr_fresh);
        view.findViewById(R.id.exchange).setOnClickListener(this);
        view.findViewById(R.id.shipments).setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        // Starts with no rows; the header is added before the adapter is attached, and page 1 is
        // fetched right after.
        mAdapter = new MydollAdapter(null);
        View headview = getLayoutInflater().inflate(R.layout.headview_mydoll, null);
        mIvAvatar = headview.findViewById(R.id.icon);
        mTvName = headview.findViewById(R.id.name);
        mTvNum = headview.findViewById(R.id.num);
        mAdapter.addHeaderView(headview);
        mRecyclerview.setAdapter(mAdapter);

        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setCheckImp(this);

        // Header avatar and name come from saved user values; onHiddenChanged sets them again.
        Common.glideimage(mIvAvatar, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_mywawa;
    }

    @Override
    public void onRefresh() {
        intPage = 1;
        // Empties the selection, since the reloaded items all arrive unchecked.
        save.removeAll(save);
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
        // The spinner is stopped at once, not when the reply arrives.
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange:
                //跳转到抓到的娃娃进行兑换
                if (getSave().size() == 0) {
                    Toast.makeText(getActivity(), "กรุณาเลือกรายการตุ๊กตาที่ต้องการ", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(getActivity(), ExchangeActivity.class);
                    startActivity();
                }
                break;
            case R.id.shipments:
                //跳转到邮寄页面
                if (getSave().size() == 0) {
                    Toast.makeText(getActivity(), "กรุณาเลือกรายการตุ๊กตาที่ต้องการ", Toast.LENGTH_SHORT).show();
                } else {
                    // Shipping goes through a dialog first; ShipmentsActivity starts only from its
                    // positive button.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle("ค่าจัดส่งฟรี");
                    dialog.setMessage("หากจัดส่ง 3 ตัวขึ้นไป");
                    dialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent = new Intent(getActivity(), ShipmentsActivity.class);
                            startActivity();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Keeps save in step with an item's check flag: added when checked, removed when not. It runs
     * after the flag is flipped, so each tap adds or removes the item once.
     */
    public void issave(Trophy trophy) {
        if (trophy.ischeck()) {
            save.add(trophy);
        } else {
            save.remove(trophy);
        }
    }

    public List<Trophy> getSave() {
        return save;
    }

    private void startActivity() {
        try {
            Log.i("ypz", String.valueOf(getSave() == null));
            // The cast holds because save is created as an ArrayList. The selection is sent under
            // the key data_ss with request code 1008; any exception is only logged, and the screen
            // then does not open.
            ArrayList<Trophy> list = (ArrayList<Trophy>) getSave();
            Log.i("ypz", String.valueOf(list == null) + list.size());
            intent.putParcelableArrayListExtra("data_ss", list);
            Log.i("ypz", intent + "");
            startActivityForResult(intent, 1008);
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so the header picks up a changed saved avatar or name.
        Common.glideimage(mIvAvatar, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code: 1009 clears the selection and
        // reloads page 1.
        if (resultCode == 1009) {
            intPage = 1;
            save.clear();
            mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
        }
    }

    @Override
    public void ongetMydollSuccess(List<Trophy> trophyList) {
        // Every incoming item is marked unchecked, so check marks never carry over into a reload
        // or an appended page.
        for (int i = 0; i < trophyList.size(); i++) {
            trophyList.get(i).setIscheck(false);
        }
        if (intPage == 1) {
            if (trophyList.size() > 0) {
                // The count shown is the sum carried by the first item, not the list size; an
                // empty page 1 shows 0.
                mTvNum.setText("จำนวนการจับตุ๊กตาได้:" + trophyList.get(0).getSum());
            } else {
                mTvNum.setText("จำนวนการจับตุ๊กตาได้:0");
            }

            mAdapter.setNewData(trophyList);
        } else {
            // On later pages the count comes from the first item already held by the adapter.
            mTvNum.setText("จำนวนการจับตุ๊กตาได้:" + mAdapter.getData().get(0).getSum());
            mAdapter.addData(trophyList);
            mAdapter.loadMoreComplete();
            // An empty page ends paging: if page 3 returns no rows, loadMoreEnd is called and no
            // page 4 is requested.
            if (trophyList.size() == 0) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onGetMydollFail() {
        // A failed request also ends paging, and intPage keeps the value it was raised to.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that ongetMydollSuccess sees a page above 1 and appends.
        intPage++;
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
    }

    @Override
    public void onChecked(int position, Trophy trophy) {
        // The flag is flipped on the adapter's item at position, and that item, not the trophy
        // argument, is added to or removed from save; the whole list is then redrawn.
        mAdapter.getItem(position).setIscheck(!mAdapter.getItem(position).ischeck());
        issave(mAdapter.getItem(position));
        mAdapter.notifyDataSetChanged();
    }
}
