/*
 * Shows one message. initView takes the title, body, sender team and raw time from the launching
 * intent's extras, addresses the message to the user name saved in UserSaveDate, and formats the
 * time through Common.dateFormat.
 */
package com.bravavio.keepjung.ui.my;

import android.widget.TextView;

import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.user.UserSaveDate;

public class MsgContentActivity extends BaseActivity {


    private TextView mTvName,mTvContent,mTvTime;
    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        mTvName = findViewById(R.id.tv_name1);
        mTvContent = findViewById(R.id.tv_content);
        mTvTime = findViewById(R.id.tv_time);
        mTvName.setText(String.format("ถึงคุณ：%s", UserSaveDate.getSaveDate().getDate("name")));
        mTvContent.setText(getIntent().getStringExtra("content"));
        // The team and the formatted time are joined with a newline, so the team appears on the
        // line above the time.
        mTvTime.setText(String.format("%s\n%s", getIntent().getStringExtra("team"), Common.dateFormat(getIntent().getStringExtra("time"))));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_msg_content;
    }
}
