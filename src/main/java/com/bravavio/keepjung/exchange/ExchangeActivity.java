/*
 * Screen where the user picks one item to buy with their score and confirms the exchange. It
 * fetches the item list through ExchangePresenter on every resume, shows it in a two-column grid
 * and preselects an item. change clears every flag before marking one, so after each call only one
 * item is checked. The confirm button opens a dialog whose positive button asks the presenter to
 * exchange the checked item, and success closes the screen.
 */
package com.bravavio.keepjung.exchange;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.exchange.net_result.Item;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class ExchangeActivity extends MvpActivity<ExchangeView,ExchangePresenter>
        implements ExchangeView,View.OnClickListener{
    private List<Item> datas;
    private RecyclerView recyclerView;
    private TextView num;
    private DataAdapter dataAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here and not in onCreate reloads the list, and so resets the selection, each
        // time the screen comes back to the front.
        getPresenter().getData();
    }

    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

    private void initView(){
        //---------------------标题栏-----------------------------
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "แลกเหรียญตุ๊กตา",
                getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        finish();
                    }
                });

        num = findViewById(R.id.num);
        // The score shown is the value saved under the score key when the screen is created;
        // onResume does not refresh it.
        num.setText(UserSaveDate.getSaveDate().getDate("score"));
        recyclerView = findViewById(R.id.recycleView);
        findViewById(R.id.sure).setOnClickListener(this);
        RecylerViewSupporInit.getRecylerViewSupporInit().initGridLayoutManager(recyclerView,this,2,RecyclerView.VERTICAL,true,getResources().
                getDimensionPixelSize(R.dimen.recyclerViewGirld_pandding),true);
        Log.i("ljf", "!~~~~~~~~~~~");
    }

    @Override
    public void showData(List<Item> datas) {
        Log.i("ypz", "show");
        this.datas = datas;

        try {
            // A new adapter is built on every load around the same list the activity keeps, so
            // change can later flip flags on that list and redraw.
            dataAdapter= new DataAdapter(this.datas,this,this);
            recyclerView.setAdapter(dataAdapter);
        }catch (Exception e){
            Log.i("ypz",e.getMessage());
        }
        Log.i("ljf", "!~~~~~~~~~~~22222");
        // Preselects the last item, in list order, whose price is within the saved score, stopping
        // at the first price above it. With prices 10, 20, 30 and a score of 25, i becomes 0, then
        // 1, and the loop stops at 30, so 20 is picked. If the first price already exceeds the
        // score, i keeps its start value and the last item is picked. Prices and score are parsed
        // as integers, so a non-numeric value throws.
        int i = datas.size()-1;
        for(Item item:datas){
            if (Integer.parseInt(item.getPrice())>Integer.parseInt(UserSaveDate.getSaveDate().getDate("score")))
                break;
            Log.i("ljf", "!~~~~~~~~~~~---- "+i);
            i = datas.indexOf(item);
        }
        // An empty list (no items in the shop) leaves nothing to pick.
        if (!datas.isEmpty()) change(datas.get(i));
        Log.i("ljf", "!~~~~~~~~~~~33333");
    }

    @Override
    public void showResult(int source, int curry) {

        Toast.makeText(this,"ความสำเร็จแลกริเฟรชข้อมูลของคุณในภายหลัง",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showFail(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void change(Item item) {
        // The item is found with indexOf, so it must come from the current list; for an item not
        // in the list indexOf gives -1 and get throws.
        for (Item i : datas){
            i.setCheck(false);
        }
        Log.i("ypz",""+datas.indexOf(item));
        datas.get(datas.indexOf(item)).setCheck(true);
        // Rebinds every row so each checkbox shows its item's new flag.
        dataAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // Only the first checked item gets the confirmation dialog. The exchange starts only after
        // the positive button is pressed. Before a list has come there is nothing to pick.
        if (datas == null) return;
        for (final Item item : datas){
            if (item.isCheck()){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage("คุณแน่ใจว่าต้องการเปลี่ยนสกุลเงินตุ๊กตา");
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().change(item.getItem_id(), datas.indexOf(item));
                    }
                });
                builder.setNegativeButton(R.string.cancel,null);
                builder.show();
                break;

            }
        }
    }
}
