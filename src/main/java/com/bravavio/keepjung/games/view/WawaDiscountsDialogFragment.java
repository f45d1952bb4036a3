/*
 * Shows failure-gift progress from a FailGiftBean passed in the arguments, and adapts to whether
 * the user holds a week or month card. onCreateView reads the bean, fills the count and day
 * fields, reads both card states from saved user data, and sets isdredge. onClick uses that flag
 * to either just close or close and open PayActivity. onStart clears the window background.
 */
package com.bravavio.keepjung.games.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.net_result.FailGiftBean;
import com.bravavio.keepjung.pay.PayActivity;
import com.bravavio.keepjung.user.UserSaveDate;

public class WawaDiscountsDialogFragment extends DialogFragment implements View.OnClickListener {

    private View view;
    private Bundle bundle;
    private FailGiftBean failGiftBean;
    private TextView tv_time, tv_cnumber;
    private LinearLayout Ly_agin, Lycnumber;
    private Button btn_ok;
    /**
     * True when either card state is nonzero. It stays false when no bean was passed, so the
     * button then leads to PayActivity.
     */
    private boolean isdredge;


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bundle = getArguments();
        failGiftBean = (FailGiftBean) bundle.getSerializable("failGiftBean");
        view = inflater.inflate(R.layout.dialog_wawadiscounts, null);
        btn_ok = view.findViewById(R.id.btn_ok);
        tv_time = view.findViewById(R.id.tv_time);
        tv_cnumber = view.findViewById(R.id.tv_cnumber);
        Ly_agin = view.findViewById(R.id.Ly_agin);
        Lycnumber = view.findViewById(R.id.Lycnumber);
        if (failGiftBean != null) {
            // Shows failed over fail_gift; for example, 3 failures out of a threshold of 5 reads
            // "3/5".
            tv_cnumber.setText(failGiftBean.getFailed() + "/" + failGiftBean.getFail_gift());
            // The larger day count is shown, so mc 0 and wc 7 give "7天"; equal values show mc.
            if (failGiftBean.getMc_day() >= failGiftBean.getWc_day()) {
                tv_time.setText(failGiftBean.getMc_day() + "天");
            } else {
                tv_time.setText(failGiftBean.getWc_day() + "天");
            }
            // parseInt throws NumberFormatException if a saved state is missing or not numeric, so
            // both keys must hold integer strings before this dialog opens.
            int week_card_state = Integer.parseInt(UserSaveDate.getSaveDate().getDate("week_card_state"));
            int month_card_state = Integer.parseInt(UserSaveDate.getSaveDate().getDate("month_card_state"));
            // Only when both states are 0 are the progress rows hidden and the button relabelled
            // to prompt activation; any other combination counts as holding a card.
            if (week_card_state == 0 && month_card_state == 0) {
                isdredge = false;
                Ly_agin.setVisibility(View.GONE);
                Lycnumber.setVisibility(View.GONE);
                btn_ok.setText("去激活");
            } else {
                btn_ok.setText("确定");
                isdredge = true;
                Ly_agin.setVisibility(View.VISIBLE);
                Lycnumber.setVisibility(View.VISIBLE);

            }

        }

        btn_ok.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            if (isdredge) {
                dismiss();
            } else {
                dismiss();
                Intent i = new Intent();
                i.setClass(getActivity(), PayActivity.class);
                // PayActivity is started with no extras.
                startActivity(i);
            }

        }
    }


}
