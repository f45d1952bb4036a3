/*
 * Binds each Trophy to a trophy_item row, showing its name, image, remaining count and
 * coin-exchange text, and setting the checkbox from the item's check flag. A checkbox click does
 * not change the item here. It is passed on through CheckImp with the row's data index, so the
 * listener toggles the flag and redraws the list.
 */
package com.bravavio.keepjung.ui.mydoll.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.trophy.net_result.Trophy;

import java.util.List;

public class MydollAdapter extends BaseQuickAdapter<Trophy, BaseViewHolder> {
    public MydollAdapter(List<Trophy> data) {
        super(R.layout.trophy_item, data);
    }

    private SimpleDraweeView simpleDraweeView;
    private TextView num;
    private TextView exchange;
    private TextView name;
    private CheckBox checkBox;
    private CheckImp checkImp;
    public interface CheckImp{
        void onChecked(int index,Trophy data);
    }

    public void setCheckImp(CheckImp checkImp) {
        this.checkImp = checkImp;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Trophy item) {
        simpleDraweeView = helper.getView(R.id.icon);
        name = helper.getView(R.id.name);
        num = helper.getView(R.id.num);
        exchange = helper.getView(R.id.exchange);
        checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.ischeck());
        name.setText(item.getName());

        // The remaining count is total minus change_num. With total 5 and change_num 2 the row
        // shows 5 - 2 = 3, and the exchange line shows change_coins*3.
        num.setText("จำนวน  "+(item.getTotal()-item.getChange_num()));
        exchange.setText("แลกเป็นเหรียญ\n"+item.getChange_coins()+"*"+(item.getTotal()-item.getChange_num()));

        simpleDraweeView.setImageURI(Uri.parse(item.getImg()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subtract the header view from the layout position
                int index = helper.getLayoutPosition() - 1;
                // With no CheckImp set, a click only flips the checkbox on screen, and the next
                // bind resets it from the item.
                if(checkImp!=null){
                    checkImp.onChecked(index,item);
                }
            }
        });
    }
}
