/*
 * Invite screen that fills its two text views from values already saved in UserSaveDate and
 * fetches nothing. Tapping the share button opens the Facebook share dialog for the app's store
 * page. The values shown are whatever the last save stored.
 */
package com.bravavio.keepjung.invite;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.user.UserSaveDate;

/**
 * Invite friends: shows this player's invite code (the userid, which a friend enters in
 * ScannerInviterActivity) and the invite text, and shares the app's store page.
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        setTitle("เชิญเพื่อน");
        ((TextView) findViewById(R.id.tv_num)).setText(UserSaveDate.getSaveDate().getDate("userid"));
        ((TextView) findViewById(R.id.tv_msg)).setText(UserSaveDate.getSaveDate().getDate("invitor_msg"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The activity is the listener for this one button only, so onClick does not need to check
        // which view was tapped.
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_invite;
    }

    @Override
    public void onClick(View v) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.bravavio.keepjung"))
                .build();
        // ShareDialog.show opens the share UI over this activity. Whether the user shared or
        // cancelled is not observed.
        ShareDialog.show(this, content);
    }
}
