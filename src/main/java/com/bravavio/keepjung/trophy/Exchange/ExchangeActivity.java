/*
 * Screen that lists the trophies passed in by intent, lets the user set a quantity per row and
 * confirms the exchange. init hands the trophies to the presenter, which wraps them as Exchange
 * items, and the adapter shows that same list. A row tap comes in through change(Exchange,int) and
 * goes to the presenter, which recomputes and calls change(int,String) back to update the total
 * and redraw the rows. The confirm button opens a dialog; its positive button calls save, and the
 * presenter answers with showMessage or onFail.
 */
package com.bravavio.keepjung.trophy.Exchange;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.trophy.Exchange.adapter.ExchangeAdapter;
import com.bravavio.keepjung.trophy.net_result.Trophy;

import java.util.List;

public class ExchangeActivity extends MvpActivity<ExchangeView, ExchangePresenter> implements ExchangeView, View.OnClickListener {
    private RecyclerView recyclerView;
    private ExchangeAdapter exchangeAdapter;
    private TextView textView;
    private List<Trophy> trophies;
    private Button sure;
    private String wawanum="";
    private String wawabi="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange2);
        // Any exception from init is only logged, so the screen can stay half set up, with no
        // adapter or total.
        try{
            init();
        }catch (Exception ex){
            Log.i("ypz",ex.getMessage());
        }
    }
    /**
     * Runs once from onCreate, so quantities survive the screen going to the background.
     */
    private void init(){
        StatusBarUtil.setColor(ExchangeActivity.this, getResources().getColor(R.color.colorStatusMain), 0);
        new BaseBarLayoutUtil().initBar(ExchangeActivity.this, R.id.toolbar, R.id.title, "แลกคะแนน", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });
        sure=findViewById(R.id.sure);
        textView=findViewById(R.id.num);
        sure.setOnClickListener(this);
        // Trophies arrive as a parcelable list under "data_ss". If the extra is missing,
        // setExchanges throws inside init, and the try in onCreate catches it.
        trophies=getIntent().getParcelableArrayListExtra("data_ss");
        // Must run before getExchanges below, because setExchanges creates the list that the
        // adapter is then given.
        getPresenter().setExchanges(trophies);
        recyclerView=findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,ExchangeActivity.this, LinearLayoutManager.VERTICAL,true);
        exchangeAdapter=new ExchangeAdapter(ExchangeActivity.this,getPresenter().getExchanges(),ExchangeActivity.this);
        recyclerView.setAdapter(exchangeAdapter);
        // The starting total adds each trophy's change_coins once, matching the starting quantity
        // of 1; for coins 5 and 3 the label reads "รวม:8".
        int i=0;
        for(int j=0;j<trophies.size();j++){
            i+=trophies.get(j).getChange_coins();
            Log.i("trophies",trophies.get(j).getChange_coins()+"");
        }
        textView.setText("รวม:"+i);
        // wawabi keeps the coin total as text for the confirm dialog.
        wawabi=""+i;
    }

    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

    @Override
    public void change(Exchange exchange, int quantity) {
        Log.i("ypz","next");
        getPresenter().changeExchanges(exchange,quantity);
    }

    @Override
    public void change(int num,String wawa) {
        textView.setText("รวม:"+num);
        wawabi=""+num;
        // Rebinding makes every holder re-read its Exchange's quantity.
        exchangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Result code 1009 goes to the caller when the exchange is done.
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
        setResult(1009);
        finish();
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.sure){
            AlertDialog.Builder builder=new AlertDialog.Builder(ExchangeActivity.this);
            builder.setTitle("ยืนยันแลกคะแนน");
            builder.setMessage("จำนวนตุ๊กตาที่แลก = "+getPresenter().getsize()+"\n"+"จำนวนเหรียญที่ได้รับ = "+wawabi);
            builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPresenter().save();
                }
            });
            builder.setNegativeButton(R.string.cancel,null);
            builder.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
