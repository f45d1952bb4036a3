/*
 * Binds one exchange item to a checkbox whose label is the price, a fixed text and the item name,
 * and reports taps to ExchangeView.
 */
package com.bravavio.keepjung.exchange;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import appUtil.BaseViewHolder;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.exchange.net_result.Item;

class DataViewHolder extends BaseViewHolder{
    private CheckBox checkBox;
    private ExchangeView exchangeView;

    public DataViewHolder(View itemView, ExchangeView exchangeView) {
        super(itemView);
        this.exchangeView = exchangeView;
    }

    public void init(final Item item){
        try {

            String label = item.getPrice()+"ทฤษฎีบูรณาการ"+"\n"+item.getName();
            checkBox = (CheckBox) findView(R.id.check);
            checkBox.setText(label);
            checkBox.setChecked(item.isCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already flipped itself by the time this listener runs, so
                    // this undoes that flip. The shown state is then set by change, which marks
                    // the item and rebinds every row from the items' flags.
                    checkBox.setChecked(!checkBox.isChecked());
                    exchangeView.change(item);

                }
            });
        }catch (Exception ee){
            Log.i("ypz",ee.getMessage());
        }
    }
}
