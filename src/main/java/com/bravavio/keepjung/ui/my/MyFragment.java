/*
 * Builds the profile tab. It shows the saved avatar, name, id, coins and score, and sends each
 * menu row to its screen. Values are first read from UserSaveDate and read again whenever the
 * fragment is shown. On every resume the presenter asks for fresh user info, and
 * getUserInfoSuccess writes the returned coins and score back to UserSaveDate and the labels.
 * Logging out posts a close event, resets the saved session data and restarts at the login screen
 * in a new task.
 */
package com.bravavio.keepjung.ui.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseFragment;
import com.bravavio.keepjung.bill.wawa.WawaBillActivity;
import com.bravavio.keepjung.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.keepjung.games.record.GameRecordActivity;
import com.bravavio.keepjung.invite.InviteActivity;
import com.bravavio.keepjung.invite.scanneiInviter.ScannerInviterActivity;
import com.bravavio.keepjung.message.MessageActivity;
import com.bravavio.keepjung.myintegral.MyIntegralActivity;
import com.bravavio.keepjung.pay.PayActivity;
import com.bravavio.keepjung.setting.SettingActivity;
import com.bravavio.keepjung.trophy.TrophyActivity;
import com.bravavio.keepjung.ui.main.bean.UserInfoBean;
import com.bravavio.keepjung.ui.my.mvp.contract.MyFragmentContract;
import com.bravavio.keepjung.ui.my.mvp.presenter.MyFragmentPresenter;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.feedback.FeedbackActivity;
import com.bravavio.keepjung.user.login.LoginActivity;
import com.bravavio.keepjung.user.myorder.MyOrderActivity;
import com.bravavio.keepjung.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseFragment implements View.OnClickListener, MyFragmentContract.View {

    private MyFragmentPresenter mPresenter;
    private ImageView simpleDraweeView;
    private TextView name;
    private TextView id;
    private TextView currency;
    private TextView integral;
    /**
     * A single instance, posted on EventBus when the user logs out so that subscribers can react
     * to the logout.
     */
    CloseScoketBean close = new CloseScoketBean();

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        setTitle("ข้อมูลของฉัน");
        // The presenter is created here, before any onResume, because onResume calls
        // mPresenter.getUserinfo.
        mPresenter = new MyFragmentPresenter(this);

        Log.i("accountToe", "My" + UserSaveDate.getSaveDate().getDate("account"));
        simpleDraweeView = view.findViewById(R.id.icon);
        Common.glideimage(simpleDraweeView, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        Log.e("colintouxiang", String.valueOf(UserSaveDate.getSaveDate().getDate("score")));
        name = view.findViewById(R.id.myname_tv_myacticity);
        id = view.findViewById(R.id.userid);
        currency = view.findViewById(R.id.currency);
        integral = view.findViewById(R.id.integral);
        // Each label falls back to its own key name, for example "coins", when UserSaveDate has no
        // value for that key.
        name.setText(UserSaveDate.getSaveDate().getDate("name") != null ? UserSaveDate.getSaveDate().getDate("name") : "name");
        id.setText(UserSaveDate.getSaveDate().getDate("userid") != null ? UserSaveDate.getSaveDate().getDate("userid") : "userid");
        currency.setText(UserSaveDate.getSaveDate().getDate("coins") != null ? UserSaveDate.getSaveDate().getDate("coins") : "coins");
        integral.setText(UserSaveDate.getSaveDate().getDate("score") != null ? UserSaveDate.getSaveDate().getDate("score") : "score");
        view.findViewById(R.id.mywawa).setOnClickListener(this);
        view.findViewById(R.id.c).setOnClickListener(this);
        view.findViewById(R.id.mydd).setOnClickListener(this);
        view.findViewById(R.id.wawabill).setOnClickListener(this);
        view.findViewById(R.id.myintegral).setOnClickListener(this);
        view.findViewById(R.id.invite).setOnClickListener(this);
        view.findViewById(R.id.sinvite).setOnClickListener(this);
        view.findViewById(R.id.setting).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);
        view.findViewById(R.id.address).setOnClickListener(this);
        view.findViewById(R.id.ClientLog).setOnClickListener(this);
        view.findViewById(R.id.exit_login).setOnClickListener(this);
        view.findViewById(R.id.message).setOnClickListener(this);
        view.findViewById(R.id.Ly_service).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_my;
    }

    /**
     * Hiding and showing the fragment does not run initView again, so the labels and avatar are
     * refilled here from UserSaveDate. This runs on both hide and show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Common.glideimage(simpleDraweeView, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        name.setText(UserSaveDate.getSaveDate().getDate("name") != null ? UserSaveDate.getSaveDate().getDate("name") : "name");
        id.setText(UserSaveDate.getSaveDate().getDate("userid") != null ? UserSaveDate.getSaveDate().getDate("userid") : "userid");
        currency.setText(UserSaveDate.getSaveDate().getDate("coins") != null ? UserSaveDate.getSaveDate().getDate("coins") : "coins");
        integral.setText(UserSaveDate.getSaveDate().getDate("score") != null ? UserSaveDate.getSaveDate().getDate("score") : "score");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mywawa:  //我的娃娃
                startActivity(TrophyActivity.class);
                break;
            case R.id.c: //充值
                startActivity(PayActivity.class);
                break;
            case R.id.mydd:  //订单
                startActivity(MyOrderActivity.class);
                break;
            case R.id.wawabill: //娃娃账单

                startActivity(WawaBillActivity.class);
                break;
            case R.id.myintegral:  //我的积分

                startActivity(MyIntegralActivity.class);
                break;
            case R.id.invite: //邀请
                startActivity(InviteActivity.class);
                break;
            case R.id.sinvite: //输入邀请码
                Log.e("shifouyaoqing", UserSaveDate.getSaveDate().getDate("invitor") + "-------------------");
                Log.i("indw", UserSaveDate.getSaveDate().getDate("invitor").equals("0") + "");
                // The invite-code screen opens only when the saved invitor is exactly "0". Any
                // other saved value shows a toast instead.
                if (UserSaveDate.getSaveDate().getDate("invitor").equals("0")) {

                    startActivity(ScannerInviterActivity.class);
                } else {
                    showToast("คุณได้ใช้สิทธิ์ไปแล้ว");
                }

                break;
            case R.id.setting: //设置
                startActivity(SettingActivity.class);
                break;
            case R.id.feedback: //反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.address:   //查看地址
                startActivity(CheckAddressActivity.class);
                break;
            case R.id.ClientLog:  //查看游戏记录
                startActivity(GameRecordActivity.class);
                break;
            case R.id.exit_login:
                // The close event is posted before the saved data is cleared, so subscribers
                // handle it while the session values still exist.
                EventBus.getDefault().post(close);
                UserSaveDate.getSaveDate().setDate("weixin_uid", "mile");
                UserSaveDate.getSaveDate().Dateclear();
                UserSaveDate.getSaveDate().setGameSetting("isUsed", false);
                // The account is written after Dateclear, so it is set again once the clear has
                // run.
                UserSaveDate.getSaveDate().setDate("account", "mile");
                SPUtils.clear(getActivity());
                // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK starts login in a
                // fresh task with no earlier activities. Back then cannot return to the signed-in
                // screens, and finishing the host activity closes it as well.
                startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;

            case R.id.message:  //消息页面
                startActivity(MessageActivity.class);
                break;

            case R.id.Ly_service:  //在线客服
                startActivity(ServiceActivity.class);
                break;
        }
    }

    /**
     * Opens the given activity class with a plain intent from the host activity. The onClick
     * branches use it when they pass no extras.
     */
    void startActivity(Class clas) {
        startActivity(new Intent(getActivity(), clas));
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is requested on every resume, so coins and score are refreshed after returning
        // from screens such as recharge.
        mPresenter.getUserinfo();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // Coins and score are saved as strings built by concatenation, for example a coin count of
        // 12 is stored as "12". This keeps onHiddenChanged showing the latest server values.
        UserSaveDate.getSaveDate().setDate("coins", bean.getCoins() + "");
        UserSaveDate.getSaveDate().setDate("score", bean.getScore() + "");
        currency.setText(bean.getCoins() + "");
        integral.setText(bean.getScore() + "");
    }
}
