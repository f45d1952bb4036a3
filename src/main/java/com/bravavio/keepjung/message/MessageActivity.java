/*
 * Lists the account's messages in a swipe-to-refresh RecyclerView that loads more pages as the
 * user scrolls. intPage is the shared cursor: onRefresh resets it to 1, onLoadMoreRequested
 * advances it, and load's callback reads it to decide whether to replace or append. Every request
 * goes through request(), which subscribes on io and delivers results on the main thread.
 */
package com.bravavio.keepjung.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.message.bean.MessageBean;
import com.bravavio.keepjung.network.ApiCallBack;
import com.bravavio.keepjung.network.ApiUtils;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.ui.my.MsgContentActivity;
import com.bravavio.keepjung.user.UserSaveDate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The account's messages, page by page. A tap marks one read and opens it in MsgContentActivity;
 * tv_delete removes it after a confirmation. The list reloads on every return.
 */
public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecyclerview;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> mAdapter;
    /**
     * Read again inside load's callback, so it must still hold the requested page when that page's
     * reply arrives.
     */
    private int intPage = 1;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setTitle("ข้อความ");
        mSrFresh = findViewById(R.id.sr_fresh);
        mRecyclerview = findViewById(R.id.Rc_message);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Built with null data, so the list starts empty until the first load calls setNewData.
        mAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                // addOnClickListener marks tv_delete as a child view. Its taps go to the
                // OnItemChildClickListener, not the item click listener.
                helper.setText(R.id.tv_name, item.getTitle())
                        .setText(R.id.tv_content, item.getContent())
                        .setText(R.id.tv_time, Common.dateFormat(item.getTime()))
                        .addOnClickListener(R.id.tv_delete);
                // State 0 is unread and shows the dot.
                helper.getView(R.id.state).setVisibility(item.getState() == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        mRecyclerview.setAdapter(mAdapter);
        mSrFresh.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        mAdapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean bean = mAdapter.getItem(position);
                // The read mark is sent and not awaited, and both callbacks are empty. The message
                // opens even if the call fails, and the unread dot clears only when onResume
                // reloads the list.
                request(ApiUtils.getApi().upStatus(UserSaveDate.getSaveDate().getDate("account"), bean.getMsg_id()), new ApiCallBack() {
                    @Override
                    protected void onSuccess(Object data, String msg) {
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                    }
                });
                Intent intent = new Intent(MessageActivity.this, MsgContentActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("content", bean.getContent());
                intent.putExtra("team", bean.getTeam());
                intent.putExtra("time", bean.getTime());
                startActivity(intent);
            }
        });
        mRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // position is captured at the tap and handed to delete only after the dialog is
                // confirmed.
                new AlertDialog.Builder(MessageActivity.this).setMessage("ลบข้อความนี้?")
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(position);
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after creation, reloads page 1. This is why
        // initData loads nothing, and returning from a message shows the updated read state.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        intPage = 1;
        load();
    }

    @Override
    public void onLoadMoreRequested() {
        intPage++;
        load();
    }

    private void load() {
        request(ApiUtils.getApi().getMessage(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage)), new ApiCallBack<List<MessageBean>>() {
            @Override
            protected void onSuccess(List<MessageBean> data, String msg) {
                // The spinner is cleared on every reply, whether the load came from a swipe, a
                // resume or load-more.
                mSrFresh.setRefreshing(false);
                // Page 1 replaces the whole list, even with null or empty data, which clears the
                // old rows. Later pages only append.
                if (intPage == 1) {
                    mAdapter.setNewData(data);
                } else if (data != null) {
                    mAdapter.addData(data);
                }
                // An empty page is the last one.
                if (data == null || data.isEmpty()) {
                    // Load-more stops here. For example, if pages 1 and 2 had rows and page 3
                    // returns [], paging ends with two pages shown.
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                mSrFresh.setRefreshing(false);
                // Only a failed first page shows the empty view. A failed later page keeps the
                // rows already shown.
                if (intPage == 1) {
                    mAdapter.setEmptyView(emptyView());
                }
                // Any failure ends load-more, and intPage keeps the failed page number until a
                // refresh resets it to 1.
                mAdapter.loadMoreEnd();
            }
        });
    }

    /**
     * Removal goes by index, so position must still point at the same row when the reply arrives.
     */
    private void delete(final int position) {
        request(ApiUtils.getApi().deleteMsg(UserSaveDate.getSaveDate().getDate("account"), mAdapter.getItem(position).getMsg_id()), new ApiCallBack() {
            @Override
            protected void onSuccess(Object data, String msg) {
                // The row leaves the local list only after the server reply succeeds, and the
                // whole list is then redrawn.
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(String errorMsg) {
                // On failure the row stays and the error text is toasted.
                showToast(errorMsg);
            }
        });
    }

    /**
     * Runs a MyApi call on the io scheduler and hands the reply to callBack on the main thread.
     */
    private void request(Observable<? extends ResponseBean> observable, final ApiCallBack callBack) {
        // Each emitted ResponseBean goes to callBack.onResponse, and any stream error goes to
        // callBack.onFailure. Both run on the main thread, so the callbacks can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean bean) throws Exception {
                        callBack.onResponse(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
