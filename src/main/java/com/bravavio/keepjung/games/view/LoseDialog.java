/*
 * Offers quitting or retrying after a lost round. The layout is inflated in onCreate, so the views
 * exist only after the dialog is first shown. Quitting dismisses the dialog and finishes the
 * owning Activity. Retrying posts a PlayGameSubscribe event on the default EventBus for whichever
 * subscriber handles it, and leaves the dialog open. Every constructor casts its context to
 * Activity.
 */
package com.bravavio.keepjung.games.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.PlayGameSubscribe;

import com.bravavio.keepjung.R;

import org.greenrobot.eventbus.EventBus;

public class LoseDialog extends Dialog implements View.OnClickListener {
    private TextView nolove, again;
    private String mac_id;
    private int classify;
    private Activity mContext;
    private ImageView lose_icon;

    public LoseDialog(Context context, String mac_id) {
        super(context);
        this.mac_id = mac_id;
        // The cast means the context must be an Activity, because quitting later calls finish on
        // it.
        mContext = (Activity) context;
    }

    public LoseDialog(Context context, int classify) {
        super(context);
        this.classify = classify;
        mContext = (Activity) context;
    }

    public LoseDialog(Context context, int themeResId, String mac_id, int classify) {
        super(context, themeResId);
        this.mac_id = mac_id;
        this.classify = classify;
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lose_dialog);
        initView();
    }

    private void initView() {
        nolove = findViewById(R.id.nolove);
        again = findViewById(R.id.agin);
        lose_icon = findViewById(R.id.lose_icon);

        nolove.setOnClickListener(this);
        again.setOnClickListener(this);
        // Only classify 1 swaps in a different icon; any other value, including the default 0 from
        // the String-only constructor, keeps the layout's image.
        if (classify == 1) {
            lose_icon.setImageResource(R.mipmap.bad_scoop_no);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nolove:
                dismiss();
                mContext.finish();
                break;
            case R.id.agin:
                Log.i("ypz", String.valueOf(mac_id == null));
                // A null mac_id, as with the int-only constructor, is replaced by "123" so the
                // event always carries an id; the two zeros are passed as they are.
                PlayGameSubscribe playGameSubscribe = new PlayGameSubscribe(mac_id == null ? "123" : mac_id, 0, 0);
                EventBus.getDefault().post(playGameSubscribe);
                break;
        }
    }
}
