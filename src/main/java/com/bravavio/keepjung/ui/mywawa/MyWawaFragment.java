/*
 * Shows the logged-in user's trophies in a paged, pull-to-refresh list under a header with avatar,
 * name and catch count, and loads a shop page for the account in a WebView. Pages are requested
 * through MydollPresenter and arrive in ongetMydollSuccess, which replaces the list for page 1 and
 * appends later pages. Checked trophies are gathered in the static save list through the adapter's
 * CheckImp callback. The exchange and shipments buttons send that list to another activity with
 * request code 1008, and a result code of 1009 clears the selection and reloads page 1.
 */
package com.bravavio.keepjung.ui.mywawa;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class MyWawaFragment extends BaseFragment implements View.OnClickListener, MydollContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MydollAdapter.CheckImp {
    /**
     * MyWawa 我的娃娃碎片
     */

    private int intPage = 1;
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private MydollAdapter mAdapter;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvNum;
    private MydollPresenter mPresent;
    private WebView mWvContent;
    /**
     * onClick assigns this just before calling startActivity(), which reads it, so that method
     * relies on a button branch having set it first.
     */
    private Intent intent;

    public static MyWawaFragment newInstance() {
        return new MyWawaFragment();
    }

    @Override
    protected void initView() {
        setTitle("ตุ๊กตาของฉัน");
        Log.i("accountToe", "Mywawa" +  UserSaveDate.getSaveDate().getDate("account"));
        mPresent = new MydollPresenter(this);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mSrFresh = view.findViewById(R.id.sr_fresh);

        view.findViewById(R.id.exchange).setOnClickListener(this);
        view.findViewById(R.id.shipments).setOnClickListener(this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWvContent = view.findViewById(R.id.webview);
        // The shop URL carries the saved account value as its customer parameter.
        initWebView("http://dollshop.example/index.php?customer="+UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    protected void initData() {
        // The adapter starts empty, and the first page is set in ongetMydollSuccess.
        mAdapter = new MydollAdapter(null);
        View view = this.getLayoutInflater().inflate(R.layout.headview_mydoll, null);
        mIvAvatar = view.findViewById(R.id.icon);
        mTvName = view.findViewById(R.id.name);
        mTvNum = view.findViewById(R.id.num);
        // The header shifts every row's layout position by one, which is why the adapter's click
        // handler subtracts 1.
        mAdapter.addHeaderView(view);
        mRecyclerview.setAdapter(mAdapter);
        // The first page is requested only after the adapter is attached, because the reply is
        // written straight into mAdapter.
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), "" + intPage);
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setCheckImp(this);
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));
        Common.glideimage(mIvAvatar,UserSaveDate.getSaveDate().getDate("weixin_icon"));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_payweb;
    }
    /**
     * Static, so the selection is shared by every instance of this fragment and outlives a
     * recreated fragment. It is emptied on refresh and on a 1009 result.
     */
    public static List<Trophy>save=new ArrayList<>();
    /**
     * Called after the toggle, so the flag is already the new state: checked items are added and
     * unchecked ones removed by equals().
     */
    public void issave(Trophy trophy){

            if(trophy.ischeck()){
                save.add(trophy);
            }else {
               save.remove(trophy);
            }

    }

    public List<Trophy> getSave() {
        return save;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange:
                // Both buttons refuse to open another screen while nothing is selected.
                if(getSave().size()==0){
                    Toast.makeText(getActivity(), "โปรดเลือกรายการตุ๊กตาที่คุณต้องการใช้งาน หรือคุณไม่สามารถส่ง หรือแลกเปลี่ยน", Toast.LENGTH_SHORT).show();
                }else {
                    intent = new Intent(getActivity(), ExchangeActivity.class);
                    startActivity();
                }


                break;
            case R.id.shipments://点击运输
                if(getSave().size()==0){
                    Toast.makeText(getActivity(), "โปรดเลือกรายการตุ๊กตาที่คุณต้องการใช้งาน หรือคุณไม่สามารถส่ง หรือแลกเปลี่ยน", Toast.LENGTH_SHORT).show();
                }else {
                    intent = new Intent(getActivity(), ShipmentsActivity.class);
                    startActivity();
                }


                break;
        }
    }
    /**
     * The cast holds because save is created as an ArrayList, which putParcelableArrayListExtra
     * requires. Any exception, including a failed launch, is only logged.
     */
    private void startActivity(){
        try {
            Log.i("dollLog",String.valueOf(getSave()==null));
            ArrayList<Trophy> save= (ArrayList<Trophy>) getSave();
            Log.i("dollLog",String.valueOf(save==null)+save.size());
            intent.putParcelableArrayListExtra("data_ss",save);
            Log.i("dollLog",String.valueOf(intent));
            // Request code 1008 is sent, but onActivityResult checks only the result code.
            startActivityForResult(intent,1008);
        }catch (Exception e){
            Log.i("dollLog",e.getMessage());
        }

    }
    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply replace the list instead of appending to it.
        intPage = 1;
        save.removeAll(save);
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), "" + intPage);
        mTvName.setText(UserSaveDate.getSaveDate().getDate("name"));
        // The spinner is hidden at once, not when the reply arrives.
        mSrFresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. If the load fails, it stays advanced and
        // load-more is ended.
        intPage++;
        mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), "" + intPage);
    }


    @Override
    public void ongetMydollSuccess(List<Trophy> list) {
        // Each incoming item is reset to unchecked, so rows start unchecked whatever flag the
        // server sent.
        for (int i=0; i<list.size(); i++)
        {
            list.get(i).setIscheck(false);
        }
        if (intPage == 1) {
            if(list.size()>0){
                // The catch count comes from the first item's sum, and an empty page 1 shows 0.
                mTvNum.setText("จับ" + list.get(0).getSum() + "ครั้ง");
            }else {
                mTvNum.setText("จับ" + 0 + "ครั้ง");
            }
            mAdapter.setNewData(list);
        } else {
            // For later pages the count is read from the first item already in the adapter, not
            // from the new page.
            mTvNum.setText("จับ" + mAdapter.getData().get(0).getSum() + "ครั้ง");
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
            // An empty page marks the end, so the adapter stops requesting more.
            if (list.size() == 0) {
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
        mAdapter.loadMoreEnd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Result code 1009 from the launched screen clears the selection and reloads page 1; any
        // other result leaves the list as it is.
        if(resultCode==1009){
            intPage = 1;
            save.clear();
            mPresent.getMydoll(UserSaveDate.getSaveDate().getDate("account"), "" + intPage);
        }
    }

    public void initWebView(String url) {

        WebChromeClient webChromeClient = new WebChromeClient();
        WebSettings settings = mWvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        String dir = this.getActivity().getFilesDir().getAbsolutePath()+"cache/";
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        mWvContent.setInitialScale(25);//初始缩放为25%

        mWvContent.setWebChromeClient(webChromeClient);
        mWvContent.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWvContent.loadUrl(url);
                return true;

            }
        });
        mWvContent.setWebChromeClient(new WebChromeClient());
        mWvContent.loadUrl(url);
    }

    @Override
    public void onChecked(int index, Trophy data) {
        // The item is looked up by index, not by the passed data. The index is layout position
        // minus the header, so it equals the adapter data position.
        mAdapter.getItem(index).setIscheck(!mAdapter.getItem(index).ischeck());
        issave(mAdapter.getItem(index));
        // Rebinds every row so each checkbox shows its item's new flag.
        mAdapter.notifyDataSetChanged();
    }
}
