/*
 * Shows a doll's name and image taken from the fragment's arguments, and closes on its OK button.
 * onCreateView reads the "name" and "img" keys directly, so setArguments must be called before the
 * fragment is shown. onStart then clears the window background so that only the inflated layout is
 * visible.
 */
package com.bravavio.keepjung.games.view;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;

public class SendthedollDiscountsDialog extends DialogFragment {
    private View view;
    private Button btn_ok;
    private Bundle bundle;
    private String name,img;
    private TextView tv_wawaname;
    private ImageView iv_wawaimg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments returns null when setArguments was never called, and the next line would
        // then throw NullPointerException.
        bundle = getArguments();
        name = bundle.getString("name");
        img = bundle.getString("img");
        // Inflating with a null parent drops the root's XML layout params, so the dialog window
        // sizes the view itself.
        view = inflater.inflate(R.layout.dialog_sendthedoll, null);
        btn_ok = view.findViewById(R.id.btn_ok);
        iv_wawaimg = view.findViewById(R.id.iv_wawaimg);
        tv_wawaname = view.findViewById(R.id.tv_wawaname);
        tv_wawaname.setText(name);
        Common.glideimage(iv_wawaimg,img);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return   view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, which is why the background is cleared here
        // and not in onCreateView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
}
