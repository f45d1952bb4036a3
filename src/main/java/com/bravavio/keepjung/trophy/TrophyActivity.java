/*
 * Shows the user's won items as a paged list, with a header for avatar, name and win count, and
 * lets the user pick items to pass to an exchange or shipment screen. The presenter fetches a page
 * for the saved account and calls back ongetMydollSuccess, onFail or onGetMydollFail; intPage
 * decides whether a result replaces or extends the list. Tapping a row toggles its check flag and
 * mirrors it into the save list, which startActivity sends as a parcelable extra. A pull to
 * refresh, a result code of 1009 or destroying the activity clears the selection.
 */
package com.bravavio.keepjung.trophy;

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
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.trophy.Exchange.ExchangeActivity;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.trophy.shipments.ShipmentsActivity;
import com.bravavio.keepjung.ui.mydoll.adapter.MydollAdapter;
import com.bravavio.keepjung.ui.mydoll.mvp.contract.MydollContract;
import com.bravavio.keepjung.ui.mydoll.mvp.presenter.MydollPresenter;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TrophyActivity extends BaseActivity implements View.OnClickListener, MydollContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MydollAdapter.CheckImp {
    private MydollPresenter mPresent;
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private MydollAdapter mAdapter;
    /**
     * Page number sent to the presenter: 1 means replace the list, higher pages append. Refresh
     * and a 1009 result reset it to 1, and each load-more request adds one.
     */
    private int intPage = 1;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvNum;
    private Intent intent;

    @Override
    protected void initView() {
        setTitle("ตุ๊กตาของฉัน");

        mPresent = new MydollPresenter(this);
        mRecyclerview = findViewById(R.id.recyclerview);
        mSrFresh = findViewById(R.id.sr_fresh);
        findViewById(R.id.exchange).setOnClickListener(this);
        findViewById(R.id.shipments).setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Relies on initView having set mPresent and mRecyclerview, so it must run after it. The
     * adapter starts with no data and shows only the header until the first page returns.
     */
    @Override
    protected void initData() {
        mAdapter = new MydollAdapter(null);
        View headView_mydoll = getLayoutInflater().inflate(R.layout.headview_mydoll, null);
        mIvAvatar = headView_mydoll.findViewById(R.id.icon);
        mTvName = headView_mydoll.findViewById(R.id.name);
        mTvNum = headView_mydoll.findViewById(R.id.num);
        mAdapter.addHeaderView(headView_mydoll);
        mRecyclerview.setAdapter(mAdapter);
        // The first request uses intPage 1, so its result goes through the replace branch of
        // ongetMydollSuccess.
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setCheckImp(this);
        //头像
        Common.glideimage(mIvAvatar, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_mywawa;
    }

    @Override
    public void ongetMydollSuccess(List<Trophy> mydollBeanList) {
        // Every fetched item starts unchecked, so a refreshed or reloaded list shows no ticks.
        for (int i = 0; i < mydollBeanList.size(); i++) {
            mydollBeanList.get(i).setIscheck(false);
        }
        if (intPage == 1) {
            if (mydollBeanList.size() > 0) {
                // The total count is carried on each item; the first item's getSum is shown, and
                // an empty first page shows 0.
                mTvNum.setText("จำนวนการจับตุ๊กตาได้:" + mydollBeanList.get(0).getSum());
            } else {
                mTvNum.setText("จำนวนการจับตุ๊กตาได้:" + 0);
            }
            mAdapter.setNewData(mydollBeanList);
        } else {
            // On later pages the count is read from the first item the adapter already holds,
            // which came from page 1.
            mTvNum.setText("จำนวนการจับตุ๊กตาได้:" + mAdapter.getData().get(0).getSum());
            mAdapter.addData(mydollBeanList);
            mAdapter.loadMoreComplete();
            // An empty page, for example page 4 after three full ones, marks paging as finished so
            // no further load-more requests fire.
            if (mydollBeanList.size() == 0) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onFail(String message) {
        showToast(message);
    }

    @Override
    public void onGetMydollFail() {
        // A failed page fetch also ends load-more, so the list stops asking for more pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onRefresh() {
        intPage = 1;

        // removeAll with the list itself as argument empties the selection, matching the unchecked
        // flags the new page 1 will carry.
        save.removeAll(save);

        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
        // The spinner is stopped right after the request is sent, not when the data arrives.
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so page 2 is asked for after page 1.
        intPage++;
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange:
                // Both buttons need at least one selected item; with none, a toast is shown and
                // nothing opens.
                if (getSave().size() == 0) {
                    Toast.makeText(this, "กรุณาเลือกรายการตุ๊กตาที่ต้องการ", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, ExchangeActivity.class);
                startActivity();
                break;
            case R.id.shipments:
                if (getSave().size() == 0) {
                    Toast.makeText(this, "กรุณาเลือกรายการตุ๊กตาที่ต้องการ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shipment first shows a notice dialog; only its positive button builds the intent
                // and launches the screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("ค่าจัดส่งฟรี");
                builder.setMessage("หากจัดส่ง 3 ตัวขึ้นไป");
                builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        intent = new Intent(TrophyActivity.this, ShipmentsActivity.class);
                        startActivity();
                    }
                });
                builder.show();

                break;
        }
    }

    /**
     * Selected items in tap order. The list is created as an ArrayList, which the cast in
     * startActivity relies on.
     */
    public List<Trophy> save = new ArrayList<Trophy>();

    @Override
    public void onChecked(int position, Trophy mydollBean) {
        // The item at position gets the opposite of mydollBean's flag before issave reads it, so
        // the save list sees the new state.
        mAdapter.getItem(position).setIscheck(!mydollBean.ischeck());
        issave(mAdapter.getItem(position));
        mAdapter.notifyDataSetChanged();
        ToastUtil.showToast(position + "---" + mydollBean.ischeck());
    }

    public void issave(Trophy bean) {
        // A checked item is appended; an unchecked one is removed via equals, which drops only its
        // first occurrence.
        if (bean.ischeck()) {
            save.add(bean);
        } else {
            save.remove(bean);
        }
    }

    public List<Trophy> getSave() {


        return save;
    }

    /**
     * Uses the intent field that onClick assigns just before, so that field must be set first. Any
     * exception is only logged, and no screen opens.
     */
    private void startActivity() {
        try {

            Log.i("ypz", String.valueOf(getSave() == null));
            ArrayList<Trophy> list = (ArrayList<Trophy>) getSave();

            Log.i("ypz", String.valueOf(list == null) + list.size());
            // putParcelableArrayListExtra needs Trophy to be Parcelable; the receiver finds the
            // selection under the key "data_ss".
            intent.putParcelableArrayListExtra("data_ss", list);
            Log.i("ypz", String.valueOf(intent));
            // Request code 1008 tags the launch; onActivityResult checks only the result code.
            startActivityForResult(intent, 1008);

        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1009 resets to page 1, drops the selection and reloads page 1 from the
        // presenter.
        if (resultCode == 1009) {
            intPage = 1;

            save.clear();

            mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection is emptied when the activity is destroyed.
        save.clear();;
    }
}
