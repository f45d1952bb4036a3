/*
 * Dialog for claiming coins from a weekly and a monthly card. onCreateView reads saved flags from
 * UserSaveDate and sets up each button. A card state of "0" shows the unavailable image and
 * disables the button. Any other value shows the days left and enables the button only while its
 * claim state is not "0". A click records which card was chosen in Type and asks the presenter
 * with the account and "1" or "2". The presenter answers through GetcardcoinsSuccess, which relies
 * on Type to know which button the result belongs to.
 */
package com.bravavio.keepjung.ui.main;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import appView.StrokeTextView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.main.mvp.contract.GetcardcoinsContract;
import com.bravavio.keepjung.main.mvp.presenter.GetcardcoinsPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

public class GetCardDialogFragment extends DialogFragment implements View.OnClickListener, GetcardcoinsContract.View {
    private View view;
    private StrokeTextView tv_weekcar,tv_monthcar;
    private TextView tv_weekstate,tv_monthstate;
    private Button btn_getWeekCard,btn_getMonthCard;
    private GetcardcoinsPresenter presenter;
    /**
     * 0 until a button is clicked, 1 for the weekly card, 2 for the monthly card; it is set in
     * onClick before the request so the later callback can tell the two apart.
     */
    private int Type;
    @Override
    public void onStart() {
        super.onStart();
        // A ColorDrawable with colour 0 is fully transparent, so the default dialog window
        // background is hidden behind the custom layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_getcard, null);
            tv_weekcar = view.findViewById(R.id.tv_weekcar);
        tv_monthcar = view.findViewById(R.id.tv_monthcar);
        tv_weekstate = view.findViewById(R.id.tv_weekstate);
        tv_monthstate = view.findViewById(R.id.tv_monthstate);
        btn_getWeekCard = view.findViewById(R.id.btn_getWeekCard);
        btn_getMonthCard = view.findViewById(R.id.btn_getMonthCard);
        btn_getWeekCard.setOnClickListener(this);
        btn_getMonthCard.setOnClickListener(this);


        // The flags are compared as strings, and only the exact value "0" counts as an unavailable
        // card.
        if(UserSaveDate.getSaveDate().getDate("week_card_state").equals("0")){
            btn_getWeekCard.setEnabled(false);
            btn_getWeekCard.setBackground(getResources().getDrawable(R.mipmap.notavailable));
        }else{

            tv_weekstate.setText("ว่าจะเปิด:เปิดแล้ว");
            tv_weekcar.setText("วันที่เหลืออยู่:"+UserSaveDate.getSaveDate().getDate("wc_day"));
            // A claim state of "0" means this period's coins were already taken, matching the
            // value written on a successful claim below.
            if(UserSaveDate.getSaveDate().getDate("wc_state").equals("0")){
                btn_getWeekCard.setBackground(getResources().getDrawable(R.mipmap.btnnotgetcard));
                btn_getWeekCard.setEnabled(false);
            }else{
                btn_getWeekCard.setBackground(getResources().getDrawable(R.mipmap.btngetcard));
                btn_getWeekCard.setEnabled(true);
            }
        }

        if(UserSaveDate.getSaveDate().getDate("month_card_state").equals("0")){
          btn_getMonthCard.setEnabled(false);
          btn_getMonthCard.setBackground(getResources().getDrawable(R.mipmap.notavailable));
        }
        else{
            // The monthly card follows the same rules as the weekly one, using "mc_day" and
            // "mc_state".
            tv_monthcar.setText("วันที่เหลืออยู่:"+UserSaveDate.getSaveDate().getDate("mc_day"));
            tv_monthstate.setText("ว่าจะเปิด:เปิดแล้ว");
            if(UserSaveDate.getSaveDate().getDate("mc_state").equals("0")){
                btn_getMonthCard.setBackground(getResources().getDrawable(R.mipmap.btnnotgetcard));
                btn_getMonthCard.setEnabled(false);
            }else{
                btn_getMonthCard.setBackground(getResources().getDrawable(R.mipmap.btngetcard));
                btn_getMonthCard.setEnabled(true);
            }
        }

        // The presenter is created once per view inflation and reused for every click.
        presenter = new GetcardcoinsPresenter(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id decides which card code, "1" or "2", is
        // sent.
        switch (v.getId()){
            case R.id.btn_getWeekCard:
                Type = 1;
                presenter.Getcardcoins(UserSaveDate.getSaveDate().getDate("account"),"1");
                break;
            case R.id.btn_getMonthCard:
                Type = 2;
                presenter.Getcardcoins(UserSaveDate.getSaveDate().getDate("account"),"2");

                break;
            default:
                break;
        }
    }


    /**
     * On success the button is switched to the claimed image and disabled, and the saved claim
     * state becomes "0". The amount shown in the toast is read from the saved "weekcardCoins" or
     * "monthcardCoins" value.
     */
    @Override
    public void GetcardcoinsSuccess(boolean success) {
            // If Type is still 0 nothing happens. On failure only a toast is shown, and the button
            // stays enabled so the user can try again.
            if(Type==1){
                if(success){
                    Toast.makeText(getActivity(), "Ka โจว"+UserSaveDate.getSaveDate().getDate("weekcardCoins")+"เหรียญทองจะประสบความสำเร็จ", Toast.LENGTH_SHORT).show();
                    btn_getWeekCard.setBackground(getResources().getDrawable(R.mipmap.btnnotgetcard));
                    btn_getWeekCard.setEnabled(false);
                    // Saving "0" makes the check in onCreateView show the claimed state the next
                    // time the dialog opens.
                    UserSaveDate.getSaveDate().setDate("wc_state", "0");
                }else{
                    Toast.makeText(getActivity(), "เหรียญทองไม่สามารถรวบรวมกาโจว", Toast.LENGTH_SHORT).show();
                }
            }else if(Type==2){
                if(success){
                    Toast.makeText(getActivity(), "บัตรรายเดือน"+UserSaveDate.getSaveDate().getDate("monthcardCoins")+"เหรียญทองจะประสบความสำเร็จ", Toast.LENGTH_SHORT).show();
                    btn_getMonthCard.setBackground(getResources().getDrawable(R.mipmap.btnnotgetcard));
                    btn_getMonthCard.setEnabled(false);
                    // Same as the weekly branch: saving "0" for "mc_state" keeps the monthly
                    // button disabled when the dialog is reopened.
                    UserSaveDate.getSaveDate().setDate("mc_state", "0");
                }else{
                    Toast.makeText(getActivity(), "เหรียญเดือนบัตรทองได้รับความพ่ายแพ้", Toast.LENGTH_SHORT).show();
                }
            }
    }

}
