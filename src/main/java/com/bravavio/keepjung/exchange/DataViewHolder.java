package com.bravavio.keepjung.exchange;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import appUtil.BaseViewHolder;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.exchange.net_result.Item;

class DataViewHolder extends BaseViewHolder{
    private CheckBox c;
    private ExchangeView e ;

    public DataViewHolder(View itemView, ExchangeView e) {
        super(itemView);
        this.e = e;
    }

    public void init(final Item item){
        try {

            // Label example: price "100" and name "X" give "100", the fixed label text, then "X"
            // on a new line.
            String s = item.getPrice()+"ทฤษฎีบูรณาการ"+"\n"+item.getName();
            c = (CheckBox) findView(R.id.check);
            c.setText(s);
            c.setChecked(item.isCheck());
            c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled itself on click. This undoes it so the
                    // checked state comes only from change() and the refresh that follows.
                    c.setChecked(!c.isChecked());
                    e.change(item);

                }
            });
        }catch (Exception ee){
            Log.i("ypz",ee.getMessage());
        }
    }
}
