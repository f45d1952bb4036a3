/*
 * Shows a purchase dialog for the first entry (index 0) of an Extrabean list from the fragment
 * arguments, plus a pay-method code under "ispay". onCreateView fills the price, gift and gain
 * labels and appends one pink line per description string. Each line is passed through
 * matcherSearchText, which recolors the listed change words violet. The purchase button launches
 * WXEntryActivity for ispay 1 or AliPayActivity for ispay 2 with the item id and PayType 0, then
 * dismisses the dialog.
 */
package com.bravavio.keepjung.ui.pay;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.exchange.net_result.Extrabean;
import com.bravavio.keepjung.pay.AliPayActivity;
import com.bravavio.keepjung.wxapi.WXEntryActivity;

import java.util.List;

public class WeeksDialogFragment extends DialogFragment {

    private View view;
    private TextView tv_howmuchweek;
    private TextView tv_maxtorweek;
    private Bundle bundle;
    private List<Extrabean> extrabeans;
    private LinearLayout Ly_text;
    private Button btn_purchasenow;
    private int ispay;
    private TextView tv_wcgift;

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window transparent so the rounded or custom background of the layout is
        // all that is drawn; the window is available once onStart runs.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must carry "extrabeans" and "ispay", and the list must hold at least one entry
        // since every lookup uses index 0.
        bundle = getArguments();
        extrabeans = (List<Extrabean>) bundle.getSerializable("extrabeans");
        // getInt returns 0 when the key is absent, and 0 falls through both click branches,
        // leaving the button inert.
        ispay = bundle.getInt("ispay");
        view = inflater.inflate(R.layout.dialog_weeks, null);
        btn_purchasenow = view.findViewById(R.id.btn_purchasenow);
        Ly_text = view.findViewById(R.id.Ly_text);
        tv_howmuchweek = view.findViewById(R.id.tv_howmuchweek);
        tv_maxtorweek = view.findViewById(R.id.tv_maxtorweek);
        tv_wcgift = view.findViewById(R.id.tv_wcgift);
        // A null list leaves the layout's default label text in place and attaches no click
        // listener.
        if (extrabeans != null) {
            tv_howmuchweek.setText("¥ " + extrabeans.get(0).getPrice());
            tv_wcgift.setText("( ส่ง" + extrabeans.get(0).getGift()+" )");
            tv_maxtorweek.setText("  " + extrabeans.get(0).getGain());
            btn_purchasenow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two branches build identical intents apart from the activity class; an
                    // item id of 7 is sent as the string "7".
                    if (ispay == 1) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WXEntryActivity.class);
                        intent.putExtra("item_id", String.valueOf(extrabeans.get(0).getItem_id()));
                        intent.putExtra("PayType", 0);
                        startActivity(intent);
                        dismiss();
                    } else if (ispay == 2) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AliPayActivity.class);
                        intent.putExtra("item_id", String.valueOf(extrabeans.get(0).getItem_id()));
                        intent.putExtra("PayType", 0);
                        startActivity(intent);
                        dismiss();
                    }
                }
            });
        }
        // Checking for null inside the loop condition stops the loop before get(0) can be called
        // on a missing list.
        for (int i = 0; extrabeans != null && i < extrabeans.get(0).getDesc().size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setTextColor(getResources().getColor(R.color.colorPink));
            textView.setText(matcherSearchText(extrabeans.get(0).getDesc().get(i)));
            Ly_text.addView(textView);
        }
        return view;
    }

    /**
     * Tints each change word violet at its first match only, so "week week" with change word
     * "week" colors positions 0 to 4 (end exclusive). A word not found yields start -1 and no span
     * is added.
     */
    public SpannableStringBuilder matcherSearchText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        for (int i = 0; i < extrabeans.get(0).getChangeWord().size(); i++) {
            String name = extrabeans.get(0).getChangeWord().get(i);
            int start = text.indexOf(name);
            int end = start + name.length();
            if (start != -1) {
                // Description lines default to pink in onCreateView, so the violet span here is
                // what makes the change words stand out.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorViolet));
                builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
