/*
 * Home screen of the app: it loads the saved account's data, then fills a header banner, a
 * horizontal menu and a two-column machine grid from presenter callbacks. initView builds the
 * presenters and either fetches user data for the saved account or creates a user. The answers
 * come back through getIndexSuccess and getIndexListSuccess. The field intPage is shared by
 * refresh, load-more and the list callback, and it decides whether a page replaces or extends the
 * grid. Taps open the game, details, browser, pay or share screens. The inner I420ExternalRender
 * hands a video engine three direct buffers, sized from the frame size it reports, and posts
 * LiveisShow events as it does so.
 */
package com.bravavio.keepjung.ui.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import appView.CustomDialog;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.videoengine.NTExternalRender;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseFragment;
import com.bravavio.keepjung.games.CattleGameWebActivity;
import com.bravavio.keepjung.games.WawaDetailsActivity;
import com.bravavio.keepjung.games.WawaGameActivity;
import com.bravavio.keepjung.games.mvp.contract.GetGameH5UrlContract;
import com.bravavio.keepjung.games.mvp.presenter.GetGameH5UrlPresenter;
import com.bravavio.keepjung.inner_browser.InnerBrowserActivity;
import com.bravavio.keepjung.main.net_result.LiveisShow;
import com.bravavio.keepjung.main.net_result.LobbyBarrage;
import com.bravavio.keepjung.pay.PayActivity;
import com.bravavio.keepjung.ui.free.bean.FreeBean;
import com.bravavio.keepjung.ui.main.adapter.MainFragmentAdapter;
import com.bravavio.keepjung.ui.main.adapter.MenuAdapter;
import com.bravavio.keepjung.ui.main.bean.MainFragmentBean;
import com.bravavio.keepjung.ui.main.bean.UserInfoBean;
import com.bravavio.keepjung.ui.main.mvp.contract.MainFragmentContract;
import com.bravavio.keepjung.ui.main.mvp.presenter.MainFragmentPresenter;
import com.bravavio.keepjung.ui.my.mvp.contract.MyFragmentContract;
import com.bravavio.keepjung.ui.my.mvp.presenter.MyFragmentPresenter;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.mvp.contract.LoginContract;
import com.bravavio.keepjung.user.mvp.presenter.LoginPresenter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scoke_emtity.AppBarrage;

public class MainFragment extends BaseFragment
        implements MainFragmentContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, LoginContract.View, GetGameH5UrlContract.View,
        MyFragmentContract.View {


    BGABanner mBgaBanner;
    private RecyclerView menuRecyclerview;
    private MainFragmentPresenter mPresent;
    private MyFragmentPresenter myFragmentPresent;

    private RecyclerView mRecyclerView;
    private MainFragmentAdapter mAdapter;
    private LoginPresenter loginPresenter;

    private AlertDialog mDialog;
    ShareButton shareButton;

    /**
     * Page number sent to getIndexList. Refresh sets it to 1 and load-more increments it before
     * the request, so getIndexListSuccess can tell a first page (replace) from a later page
     * (append).
     */
    private int intPage = 1;
    private SimpleDraweeView mIvAvatar;
    private TextView mTvDollMoney;
    private BaseDanmakuParser mParser;
    private boolean isFinishVideo;
    private GetGameH5UrlPresenter gameH5UrlPresenter;

    /**
     * 直播相关
     */
    private String rdurl = "rtmp://push.stream.example/live/TV_1";
    private String logs = "";


    private int y_row_bytes_ = 0;
    private int u_row_bytes_ = 0;
    private int v_row_bytes_ = 0;
    private ByteBuffer y_buffer_ = null;
    private ByteBuffer u_buffer_ = null;
    private ByteBuffer v_buffer_ = null;


    private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Log tag shared with the inner renderer, which logs its format, sizes and bad plane indexes
     * under it.
     */
    public static String TAG = "colin1";
    private int videoW;
    private int videoH;

    /**
     * Builds a fragment with no arguments; the fragment reads everything it needs from
     * UserSaveDate.
     */
    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Pull-to-refresh container. onRefresh starts it, and getIndexListSuccess, onGetIndexListFail
     * and onFail are the places that stop its spinner.
     */
    private SwipeRefreshLayout sw_home;

    @Override
    protected void initView() {
        // This registration is what lets the three @Subscribe methods below receive events on the
        // main thread. onDestroyView ends it with the view it was made for.
        EventBus.getDefault().register(this);

        mPresent = new MainFragmentPresenter(this);
        myFragmentPresent = new MyFragmentPresenter(this);
        gameH5UrlPresenter = new GetGameH5UrlPresenter(this);
        mIvAvatar = view.findViewById(R.id.icon);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        sw_home = view.findViewById(R.id.sw_home);
        // The grid has two columns; the header view added in initData sits above the machine
        // items.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never resize the view itself, so item updates
        // skip a full relayout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mTvDollMoney = view.findViewById(R.id.tv_wawabi);
        view.findViewById(R.id.iv_refresh).setOnClickListener(this);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.RL_pay).setOnClickListener(this);
        sw_home.setOnRefreshListener(this);
        mBgaBanner = view.findViewById(R.id.banner_guide_content);
        menuRecyclerview = view.findViewById(R.id.headview_recyclerview);
        // The avatar view is hidden on this screen; only the coin label next to it is updated
        // later.
        mIvAvatar.setVisibility(View.GONE);
        JushInit();
        Log.e("colinaccount", UserSaveDate.getSaveDate().getDate("account") + "----------");
        // The account "mile" is created first (taiguocreateuser). Either way the login's answer
        // loads the banner and the machine list.
        if (!"mile".equals(UserSaveDate.getSaveDate().getDate("account"))) {
            mPresent.getUserDate(UserSaveDate.getSaveDate().getDate("account"));
        } else {
            mPresent.taiguocreateuser();
        }
        // Gives the share button a fixed link to share; the iv_share click builds its own content
        // separately.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://www.baidu.com")).build();
        shareButton = view.findViewById(R.id.fb_share);
        shareButton.setShareContent(content);

    }

    @Override
    protected void initEvent() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {

        // The adapter starts with no data; the first page arrives through getIndexListSuccess with
        // intPage equal to 1.
        mAdapter = new MainFragmentAdapter(null);
        View headview = getLayoutInflater().inflate(R.layout.headview_main, null);
        mAdapter.addHeaderView(headview);


        mRecyclerView.setAdapter(mAdapter);


        // These lookups point the banner and menu fields at the views inside the header. setBanner
        // and getIndexSuccess operate on these views, not on the ones found in initView.
        mBgaBanner = headview.findViewById(R.id.banner_guide_content);
        menuRecyclerview = headview.findViewById(R.id.headview_recyclerview);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecyclerview.setLayoutManager(manager);
        // A menu tap opens the category screen with the item's name and class id, the id turned
        // into a String by concatenation.
        menuRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(getActivity(), MeanContentActivity.class);
                intent1.putExtra("name", ((MenuAdapter) adapter).getItem(position).getName());
                intent1.putExtra("classid", ((MenuAdapter) adapter).getItem(position).getClass_id() + "");
                startActivity(intent1);
            }
        });
        mAdapter.setOnLoadMoreListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A negative state marks a machine that cannot be played: the dialog from
                // showMessage is shown and nothing is launched.
                if (mAdapter.getItem(position).getState() < 0) {
                    showMessage("\u0e44\u0e21\u0e48\u0e21\u0e35\u0e40\u0e01\u0e21\u0e2a\u0e4c\u0e43\u0e19\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e1a\u0e33\u0e23\u0e38\u0e07\u0e23\u0e31\u0e01\u0e29\u0e32");
                    return;
                }
                // Game type 1 is played in a web page: the presenter fetches its address and
                // onGameH5urlSuccess opens it. Every other type goes straight to WawaGameActivity.
                if (mAdapter.getItem(position).getGame_type() == 1) {
                    gameH5UrlPresenter.getGameH5Url(UserSaveDate.getSaveDate().getDate("account"), mAdapter.getItem(position).getMac_id() + "");
                } else {
                    // All the item's fields travel as extras. The price is sent twice, under
                    // "pirce" and "priceValue", so both keys must be kept in step with the reading
                    // activity.
                    Intent i = new Intent(MainFragment.this.getActivity(), WawaGameActivity.class);
                    i.putExtra("mac_add", mAdapter.getItem(position).getMac_addr());
                    i.putExtra("mac_id", mAdapter.getItem(position).getMac_id());
                    i.putExtra("good_id", mAdapter.getItem(position).getGood_id());
                    i.putExtra("mac_no", mAdapter.getItem(position).getMac_no());
                    i.putExtra("name", mAdapter.getItem(position).getName());
                    i.putExtra("img", mAdapter.getItem(position).getImg());
                    i.putExtra("url1", mAdapter.getItem(position).getRd_url1());
                    i.putExtra("usercnt", mAdapter.getItem(position).getUserCnt());
                    i.putExtra("url2", mAdapter.getItem(position).getRd_url2());
                    i.putExtra("state", mAdapter.getItem(position).getState());
                    i.putExtra("msg", mAdapter.getItem(position).getMsg());
                    i.putExtra("pirce", mAdapter.getItem(position).getPrice());
                    i.putExtra("classify", mAdapter.getItem(position).getClassify());
                    i.putExtra("priceValue", mAdapter.getItem(position).getPrice());
                    startActivity(i);
                }

            }
        });
        // A click on a child view inside an item opens the details screen instead, with the same
        // extras as the game launch.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, WawaDetailsActivity.class);
                intent.putExtra("mac_add", mAdapter.getItem(position).getMac_addr());
                intent.putExtra("mac_id", mAdapter.getItem(position).getMac_id());
                intent.putExtra("good_id", mAdapter.getItem(position).getGood_id());
                intent.putExtra("mac_no", mAdapter.getItem(position).getMac_no());
                intent.putExtra("name", mAdapter.getItem(position).getName());
                intent.putExtra("img", mAdapter.getItem(position).getImg());
                intent.putExtra("url1", mAdapter.getItem(position).getRd_url1());
                intent.putExtra("usercnt", mAdapter.getItem(position).getUserCnt());
                intent.putExtra("url2", mAdapter.getItem(position).getRd_url2());
                intent.putExtra("state", mAdapter.getItem(position).getState());
                intent.putExtra("msg", mAdapter.getItem(position).getMsg());
                intent.putExtra("pirce", mAdapter.getItem(position).getPrice());
                intent.putExtra("classify", mAdapter.getItem(position).getClassify());
                intent.putExtra("priceValue", mAdapter.getItem(position).getPrice());
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * Answer to getIndex. It sets the coin label from the saved "coins" value, rebuilds the banner
     * from the notices and makes a new MenuAdapter for the nav list on each call.
     */
    @Override
    public void getIndexSuccess(List<MainFragmentBean.NoticeBean> noticeBeans,
                                List<MainFragmentBean.MacListBean> macListBeans, List<MainFragmentBean.NavArrBean> list) {
        mTvDollMoney.setText(UserSaveDate.getSaveDate().getDate("coins"));
        setBanner(noticeBeans);

        final MenuAdapter menuAdapter = new MenuAdapter(list);
        menuRecyclerview.setAdapter(menuAdapter);
    }

    @Override
    public void getIndexListSuccess(List<FreeBean> list) {

        // Page 1 replaces the grid and later pages append. For example, a refresh gives page 1 and
        // setNewData; two load-more calls then add pages 2 and 3. Either way loadMoreComplete
        // re-arms the load-more trigger.
        if (intPage == 1) {
            mAdapter.setNewData(list);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
        sw_home.setRefreshing(false);

    }

    @Override
    public void JushInit() {

    }

    @Override
    public void setBanner(final List<MainFragmentBean.NoticeBean> noticeBeans) {

        // Each banner model is an image URL string, loaded with Glide into the page's ImageView,
        // with the same image as placeholder and error fallback.
        mBgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

                Glide.with(getActivity()).load(model).placeholder(R.mipmap.lodingimage).error(R.mipmap.lodingimage).centerCrop().dontAnimate().into(itemView);

            }
        });

        // URLs are collected in notice order, so banner position i maps back to noticeBeans.get(i)
        // in the click delegate below.
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < noticeBeans.size(); i++) {
            lists.add(noticeBeans.get(i).getImg_url());
        }
        // The second list holds the banner tips: a single empty string.
        mBgaBanner.setData(lists, Arrays.asList(""));
        mBgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Intent intent = new Intent(getActivity(), InnerBrowserActivity.class);
                // A banner tap opens the in-app browser on that notice's target URL and title,
                // found by the same position.
                intent.putExtra("url", noticeBeans.get(position).getTargetUrl());
                intent.putExtra("title", noticeBeans.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGameH5urlSuccess(String url) {
        Log.i("h5url", url);
        Intent intent = new Intent();
        intent.setClass(getActivity(), CattleGameWebActivity.class);
        // The game address gets "&version=newpackage" appended with an ampersand before
        // CattleGameWebActivity loads it.
        intent.putExtra("cattleUrl", url + "&version=newpackage");
        startActivity(intent);
    }

    @Override
    public void onGetIndexListFail() {
        // On a list failure the spinner stops and loadMoreEnd tells the adapter that no further
        // pages are to be requested.
        sw_home.setRefreshing(false);
        mAdapter.loadMoreEnd();
    }

    @Override
    public void downAPK() {

    }

    @Override
    public void onFail(String errorMsg) {
        // Any other presenter failure stops the spinner and shows the server's message as a toast.
        sw_home.setRefreshing(false);
        showToast(errorMsg);
    }

    /**
     * Builds an update prompt from the given texts. The positive button opens a download page
     * through an ACTION_VIEW intent and the negative one only dismisses.
     */
    public void ShowAppUpdate(String desc, String updatePostText, String updateNegText, String updateUrl) {


        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(desc);
        builder.setPositiveButton(updatePostText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("http://download.example/download");//	ข้อมูลที่อพเดท
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(updateNegText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Receives the LiveisShow events that I420ExternalRender posts on each plane request; the body
     * does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLive(LiveisShow liveisShow) {


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAppBarrage(AppBarrage barrage) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLobbyBarrage(LobbyBarrage barrage) {

    }

    /**
     * Builds a web share with the app image as thumbnail and the saved "invitor_msg" as
     * description, offered on five platforms; every share callback is empty.
     */
    private void openShare() {

        UMImage image = new UMImage(getActivity(), R.drawable.mile);
        UMWeb web = new UMWeb("http://download.example/download");
        web.setTitle("Keepjung");//标题
        web.setThumb(image);  //缩略图
        web.setDescription(UserSaveDate.getSaveDate().getDate("invitor_msg"));//描述

        new ShareAction(getActivity()).setDisplayList(
                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_main;
    }

    /**
     * One listener serves the header buttons and the close icon of the message dialog, which
     * showMessage registers to this fragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_refresh:
                // Resetting to page 1 makes the coming list answer replace the grid; getIndex
                // reloads the coins, banner and menu at the same time.
                intPage = 1;
                mPresent.getIndex(UserSaveDate.getSaveDate().getDate("account"));

                mPresent.getIndexList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "0",
                        "20180312");
                break;
            case R.id.iv_share:
                // Shares the app's store page through the platform share dialog.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.bravavio.keepjung"))
                        .build();
                ShareDialog.show(getActivity(), content);
                break;
            case R.id.iv_cancle:
                // mDialog exists here because this id is only wired up inside showMessage, after
                // the dialog is created.
                mDialog.dismiss();
                break;
            case R.id.RL_pay:
                startActivity(new Intent(getActivity(), PayActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void LoginSuccess(String message) {
        // The card dialog appears only when a week or month card state is "1" and one of
        // "wc_state" or "mc_state" is also "1"; it is shown on the activity's platform fragment
        // manager.
        if (UserSaveDate.getSaveDate().getDate("week_card_state").equals("1") || UserSaveDate.getSaveDate().getDate("month_card_state").equals("1")) {
            if (UserSaveDate.getSaveDate().getDate("wc_state").equals("1") || UserSaveDate.getSaveDate().getDate("mc_state").equals("1")) {
                GetCardDialogFragment cardDialogFragment = new GetCardDialogFragment();
                cardDialogFragment.show(getActivity().getFragmentManager(), "Getcardconins");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Same requests as the refresh button: page 1 of the list plus the header data.
        intPage = 1;
        mPresent.getIndex(UserSaveDate.getSaveDate().getDate("account"));

        mPresent.getIndexList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "0", "20180312");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the screen shows and pans the window instead of
        // resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coins are fetched again on every resume, so a purchase made in another screen shows when
        // the user returns; the answer lands in getUserInfoSuccess.
        myFragmentPresent.getUserinfo();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so switching tabs also refreshes the coin label.
        myFragmentPresent.getUserinfo();


    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. From page 1, the next call asks for "2", and
        // getIndexListSuccess then appends.
        intPage++;
        mPresent.getIndexList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "0", "20180312");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the EventBus registration made in initView, so events stop once this view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog is created once and reused. Its empty BitmapDrawable background draws nothing,
     * leaving only the dialog_mes layout visible.
     */
    private void showMessage(String str) {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(getActivity()).setView(R.layout.dialog_mes)
                    .create();
            mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        }
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // The text and close listener are looked up after show(), once the dialog's layout has
        // been installed in its window.
        mDialog.show();
        ((TextView) mDialog.findViewById(R.id.tv_content)).setText(str);
        mDialog.findViewById(R.id.iv_cancle).setOnClickListener(this);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // Replaces the coin label with the server's count; getIndexSuccess sets the same label
        // from the saved value.
        mTvDollMoney.setText(String.valueOf(userInfoBean.getCoins()));
    }

    /**
     * Renderer handed to the video engine. The engine learns the frame size through
     * onNTFrameSizeChanged, asks for each plane's buffer and row stride, then calls
     * onNTRenderFrame. Until the first size change all buffers are null and all strides are 0.
     */
    class I420ExternalRender implements NTExternalRender {
        private int width_ = 0;
        private int height_ = 0;
        private int y_row_bytes_ = 0;
        private int u_row_bytes_ = 0;
        private int v_row_bytes_ = 0;
        private ByteBuffer y_buffer_ = null;
        private ByteBuffer u_buffer_ = null;
        private ByteBuffer v_buffer_ = null;

        public int getNTFrameFormat() {
            Log.i(TAG, "I420ExternalRender::getNTFrameFormat return 3");
            return 3;
        }

        public void onNTFrameSizeChanged(int width, int height) {
            width_ = width;
            height_ = height;

            // Row strides are rounded up to a multiple of 16 with (n + 15) & ~15. For width 100, Y
            // gets 112; each chroma row uses (100 + 1) / 2 = 50, which rounds to 64. Width 101
            // gives the same 112 and 64.
            int align = 15;
            y_row_bytes_ = (width_ + align) & (~align);

            align = 15;
            u_row_bytes_ = ((width_ + 1) / 2 + align) & (~align);

            align = 15;
            v_row_bytes_ = ((width_ + 1) / 2 + align) & (~align);

            // Allocate the java bytebuffer
            y_buffer_ = ByteBuffer.allocateDirect(y_row_bytes_ * height_);
            // The expression evaluates as row * (height + 1), then divided by 2. Because the
            // stride is a multiple of 16 the product is even, so this equals row * ((height + 1) /
            // 2). For 64 and height 101: 64 * 102 / 2 = 3264 = 64 * 51.
            u_buffer_ = ByteBuffer.allocateDirect(u_row_bytes_ * (height_ + 1) / 2);
            v_buffer_ = ByteBuffer.allocateDirect(v_row_bytes_ * (height_ + 1) / 2);

            Log.i(TAG, "I420ExternalRender::onNTFrameSizeChanged width_=" + width_ + " height_=" + height_
                    + " y_row_bytes_=" + y_row_bytes_ + " u_row_bytes_=" + u_row_bytes_ + " v_row_bytes_="
                    + v_row_bytes_);
        }

        /**
         * Index 0, 1 and 2 return the Y, U and V buffers, each after posting LiveisShow(0). Any
         * other index posts LiveisShow(8), logs it and returns null.
         */
        public ByteBuffer getNTPlaneByteBuffer(int index) {
            if (0 == index) {
                EventBus.getDefault().post(new LiveisShow(0));
                return y_buffer_;
            } else if (1 == index) {
                EventBus.getDefault().post(new LiveisShow(0));

                return u_buffer_;
            } else if (2 == index) {
                EventBus.getDefault().post(new LiveisShow(0));

                return v_buffer_;
            } else {
                EventBus.getDefault().post(new LiveisShow(8));
                Log.e(TAG, "I420ExternalRender::getNTPlaneByteBuffer index error:" + index);
                return null;
            }
        }

        /**
         * Strides are matched to the buffers by the same index; an unknown index logs and returns
         * 0.
         */
        public int getNTPlanePerRowBytes(int index) {
            if (0 == index) {
                return y_row_bytes_;
            } else if (1 == index) {
                return u_row_bytes_;
            } else if (2 == index) {
                return v_row_bytes_;
            } else {
                Log.e(TAG, "I420ExternalRender::getNTPlanePerRowBytes index error:" + index);
                return 0;
            }
        }

        /**
         * Returns early while any buffer is still null, which is the case before the first size
         * change. Otherwise it rewinds all three buffers so the next frame's access starts at
         * position 0; no pixels are read here.
         */
        public void onNTRenderFrame(int width, int height, long timestampMs) {
            if (y_buffer_ == null)
                return;
            if (u_buffer_ == null)
                return;
            if (v_buffer_ == null)
                return;
            y_buffer_.rewind();
            u_buffer_.rewind();
            v_buffer_.rewind();

            return;
        }
    }



}
