/*
 * Binds one machine row: it shows the machine's image and, on tap, starts WawaGameActivity with
 * that machine's fields as intent extras, then finishes the activity passed in. The constructor
 * only stores the row view. init must be called before the row does anything, because it looks up
 * the image view and sets the click handler. The click handler uses the machine, context and
 * activity passed to init, not the fields.
 */
package com.bravavio.keepjung.games.net_result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.WawaGameActivity;

public class SamekindHolder extends BaseViewHolder {

    private SimpleDraweeView simpleDraweeView;

    private Context context;

    private MacBymacid macBymacid ;

    public SamekindHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each call sets a new click listener in place of the old one, so a recycled row opens
     * whichever machine it was bound to last.
     */
    public void init(final MacBymacid macBymacid, final   Context context,final Activity activity){
        this.macBymacid = macBymacid;
        this.context = context;
        simpleDraweeView = (SimpleDraweeView)findView(R.id.sd_room);
        // The image is set, and a tap opens the machine, only when a machine is given.
        if(macBymacid != null){
            simpleDraweeView.setImageURI(Uri.parse(macBymacid.getImg()));
        }

        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//初始化数据传值
                if (macBymacid == null) {
                    return;
                }
                // The intent is built with the given context but started from the row view's own
                // context.
                Intent intent = new Intent(context, WawaGameActivity.class);
                // Each extra is the raw getter value under a fixed string key, so the receiving
                // screen must read the same keys with matching types.
                intent.putExtra("mac_id",macBymacid.getMac_id());
                intent.putExtra("mac_add",macBymacid.getMac_addr());
                intent.putExtra("good_id",macBymacid.getGood_id());
                intent.putExtra("mac_no",macBymacid.getMac_no());
                intent.putExtra("name",macBymacid.getEmpty());
                intent.putExtra("img",macBymacid.getImg());
                intent.putExtra("url1",macBymacid.getRd_url1());
                intent.putExtra("url2",macBymacid.getRd_url2());
                intent.putExtra("state",macBymacid.getState());
                intent.putExtra("pirce",macBymacid.getPrice());
                intent.putExtra("classify",macBymacid.getClassify());
                intent.putExtra("priceValue",macBymacid.getPrice());

                itemView.getContext().startActivity(intent);
                // Finishing the given activity after the launch removes it from the back stack, so
                // leaving the game does not return to it.
                activity.finish();
            }
        });

    }
}
