/*
 * Shows a prize image and name after a win, and offers closing or sharing. The constructor sets
 * the layout and binds the views at once, so show(imgUrl, gname) can fill the Fresco image view
 * and the name before calling the plain Dialog show. The share button opens Facebook's ShareDialog
 * with the store link and then closes. share_wx separately builds a WeChat web card through Umeng,
 * with the user's id in the link.
 */
package com.bravavio.keepjung.games.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.UserSaveDate;

public class WinnerDialog extends Dialog implements View.OnClickListener {
    private Button cancle, share;
    private Activity activity;
    private String imgUrl, name;
    private SimpleDraweeView simpleDraweeView;
    private TextView tv_gname;

    public WinnerDialog(Context context, int themeResId, String imgUrl, String name) {
        super(context, themeResId);
        // The cast requires an Activity, which both share paths need as their host.
        activity = (Activity) context;
        setContentView(R.layout.winner_dialog);
        this.imgUrl = imgUrl;
        this.name = name;
        initView();
    }

    private void initView() {
        simpleDraweeView = findViewById(R.id.sd);
        cancle = findViewById(R.id.cancle);
        share = findViewById(R.id.share);
        tv_gname = findViewById(R.id.tv_gname);

        cancle.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * The constructor stores imgUrl but never loads it into the view, so only this overload puts
     * the image and name on screen; calling plain show() leaves them as the layout defines.
     */
    public void show(String imgUrl,String gname) {
        this.imgUrl = imgUrl;
        // The string is parsed as a URI, and Fresco starts loading it asynchronously, so the image
        // may appear after the dialog does.
        simpleDraweeView.setImageURI(imgUrl);
        tv_gname.setText(gname);
        show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.share:
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.bravavio.keepjung"))
                        .build();
                // No callback is registered with ShareDialog, so whether the post succeeded is
                // never observed.
                ShareDialog.show(activity, content);
                dismiss();
                break;
        }
    }


    public void share_wx() {
        // The saved user id goes into the uid query parameter; for example, id 42 ends the link
        // with "?uid=42".
        String url = "http://share.example/download/?uid=" + UserSaveDate.getSaveDate().getDate("userid");

        UMImage image = new UMImage(activity, R.drawable.mile);

        UMWeb web = new UMWeb(url);
        web.setTitle("Keepjung");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("我在这里抓到娃娃啦~");//描述

        // The Activity hosts the WeChat share, and the empty listener methods mean start, result,
        // error and cancel are all ignored.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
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
                .share();
    }


}
