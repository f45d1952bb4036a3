/*
 * Shows a reward dialog with the amount passed in, prefixed with a plus sign, and closes on either
 * of its two text buttons. The constructor sets the layout and binds the views at once, so they
 * are ready as soon as the object exists. share_wx separately builds a web card with an image
 * thumbnail and a stored description, and sends it to WeChat through the Umeng share API; this
 * needs the constructor's context to be an Activity.
 */
package com.bravavio.keepjung.games.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.UserSaveDate;

public class ActivityWinnerDialog extends Dialog implements View.OnClickListener {
    private String Coins;
    private TextView tv_nolove,tv_share,tv_goldnum;
    private Context context;

    public ActivityWinnerDialog(Context context,String Coins) {
        super(context);
        // The layout must be set before initView runs, because findViewById only finds views once
        // a content view exists; otherwise all three fields would be null.
        setContentView(R.layout.activitywinner_dialog);
        this.Coins = Coins;
        this.context = context;
        initView();
    }

    public  void  initView(){
        tv_nolove = findViewById(R.id.tv_nolove);
        tv_share = findViewById(R.id.tv_share);
        tv_goldnum = findViewById(R.id.tv_goldnum);

        tv_share.setOnClickListener(this);
        tv_nolove.setOnClickListener(this);

        // Coins is joined as given, so "50" shows as "+50" followed by the unit text, and a null
        // value shows the word null.
        tv_goldnum.setText("+"+Coins+"สกุลเงิน");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_nolove:
                dismiss();
                break;
            // This button behaves the same as the close button: it only dismisses.
            case R.id.tv_share:
                dismiss();
                break;
        }

    }


    public void  share_wx(){
        UMImage image = new UMImage(context, R.drawable.mile);

        UMWeb  web =  new  UMWeb ( "http://share.example/download" );
        web.setTitle( "Keepjung" );//标题
        web.setThumb(image);  //缩略图
        // The description comes from the saved user data under the key "invitor_msg".
        web.setDescription(UserSaveDate.getSaveDate().getDate("invitor_msg"));//描述


        // The cast throws ClassCastException unless the constructor was given an Activity, and the
        // empty callbacks mean no share outcome is acted on.
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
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
