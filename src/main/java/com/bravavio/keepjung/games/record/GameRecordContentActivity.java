/*
 * Detail screen for one game record, filled only from the intent extras the list screen sets. Two
 * buttons send an appeal for the same record id through the presenter, with type "1" or "2". The
 * presenter's success or error message is shown as a toast.
 */
package com.bravavio.keepjung.games.record;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.DateUtil;

import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.games.mvp.contract.GameRecordContentContract;
import com.bravavio.keepjung.games.mvp.presenter.GameRecordContentPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.Date;

public class GameRecordContentActivity extends BaseActivity implements View.OnClickListener, GameRecordContentContract.View {

    private ImageView mivShopImage;
    private TextView mtvName;//玩偶名字
    private TextView mtvStatus;//遊戲狀態
    private TextView mtvTime;//時間

    private GameRecordContentPresenter mPresent;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_gamerecordcontent;
    }

    @Override
    protected void initView() {
        setTitle("รวบรวมข้อมูลรายละเอียด");

        mPresent = new GameRecordContentPresenter(this);

        mtvName = findViewById(R.id.tv_name);
        mtvStatus = findViewById(R.id.tv_status);
        mtvTime = findViewById(R.id.tv_time);
        mivShopImage = findViewById(R.id.iv_image);

        mtvName.setText(getIntent().getStringExtra("name"));

        // The status extra is compared as a string: "0" picks the first text, and any other value
        // picks the second.
        mtvStatus.setText(getIntent().getStringExtra("status").equals("0") ? "รวบรวมข้อมูลล้มเหลว" : "รวบรวมข้อมูลความสำเร็จ");

        // The time extra holds epoch milliseconds as text. It is parsed to a long for Date, and
        // "time" is shown when the extra is absent.
        mtvTime.setText(getIntent().getStringExtra("time") != null ? DateUtil.getDateFormat(new Date(Long.parseLong(getIntent().getStringExtra("time"))), 0) : "time");

        Common.glide(mivShopImage, getIntent().getStringExtra("image"));

        findViewById(R.id.tv_refoun_money_1).setOnClickListener(this);
        findViewById(R.id.tv_refoun_money_2).setOnClickListener(this);


    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The tapped button decides the appeal type sent with the saved account and the record id
        // from the intent.
        switch (v.getId()) {
            case R.id.tv_refoun_money_1:

                mPresent.appealDoll(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("record_id"), "1");

                Log.e("colin", UserSaveDate.getSaveDate().getDate("account") + "----" + getIntent().getStringExtra("record_id"));

                break;
            case R.id.tv_refoun_money_2:
                mPresent.appealDoll(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("record_id"), "2");
                break;
            default:
                break;
        }
    }

    /**
     * 申诉成功
     */
    @Override
    public void onappealDollSuccess(String msg) {
        // The message is shown exactly as the presenter delivers it.
        showToast(msg);
    }

    @Override
    public void onFail(String msg) {
//        文字提示错误信息
        showToast(msg);
    }

}
