/*
 * Holds the Exchange list that the activity and the adapter share by reference, and talks to the
 * server. setExchanges must come first, because every other method reads that list.
 * changeExchanges updates one quantity and pushes new totals to the view. getsize feeds the
 * confirm dialog. save turns the list into Wawa entries and passes them to change, which sends the
 * request; the callback reports success or failure to the view.
 */
package com.bravavio.keepjung.trophy.Exchange;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.trophy.net_result.ExchangeResult;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.user.UserSaveDate;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps one Exchange per trophy with its chosen quantity, computes totals and sends the exchange
 * request.
 */
public class ExchangePresenter extends MvpNullObjectBasePresenter<ExchangeView> {
    private List<Exchange> exchanges;
    private Call<ExchangeResult> call;

    /**
     * Serializes the ExchangeWawa with Gson, pulls out its "good_arr" array and sends that JSON
     * text, with the saved "account", as the request argument; one row gives
     * [{"goodid":…,"num":2,"fictitious":…}].
     */
    public void change(ExchangeWawa wawa){
        Log.i("ypz",wawa.toString()+"");
        JsonParser jsonParser=new JsonParser();
        JsonObject jsonObject=jsonParser.parse(new Gson().toJson(wawa)).getAsJsonObject();
        JsonArray jsonArray=jsonObject.getAsJsonArray("good_arr");
        Log.i("ypz",jsonArray.toString());
        String s=jsonArray.toString();
        try{
            // s1 is only logged; the request uses s.
            String s1 = new String (s.getBytes("utf-8"),"ISO8859_1");
            Log.i("ypz",s1);
            call= NetClient.getNetClient().getTrophyApi().exchange(UserSaveDate.getSaveDate().getDate("account"),s);
        }catch (UnsupportedEncodingException ex){
            Log.i("ypz",ex.getMessage());
        }

        Log.i("ypz",call.request().toString());
        // The request runs asynchronously; the result arrives in the callback.
        call.enqueue(callback);
        Log.i("ypz",call.request().url().toString());
    }
    /**
     * Each call replaces the list, and every new Exchange starts at quantity 1.
     */
    public void setExchanges(List<Trophy> trophies){
        exchanges=new ArrayList<Exchange>();
        for(Trophy trophy:trophies){
            exchanges.add(new Exchange(trophy));
        }
    }
    public List<Exchange> getExchanges(){
        return exchanges;
    }
    public void changeExchanges(Exchange exchange,int quantity){
        Log.i("ypz","set");
        try{
            // Exchange does not override equals, so indexOf matches by reference. The argument
            // must be an element of this exact list, or index -1 throws and the catch absorbs it.
            exchanges.get(exchanges.indexOf(exchange)).setInitQuantity(quantity);
            Log.i("ypz","next");
            // coins is the sum of quantity times change_coins, and count is the sum of quantities;
            // rows of 2×5 and 1×3 give coins 13, count 3.
            int coins=0;
            int count=0;
            for(Exchange exchange1:exchanges){
                coins+=exchange1.getInitQuantity()*exchange1.getTrophy().getChange_coins();
                count+=exchange1.getInitQuantity();
            }
            getView().change(coins,""+count+"");
        }catch (Exception ex){
            Log.i("ypz",ex.getMessage());
        }
    }
    /**
     * Builds one Wawa per Exchange, in list order, with the current quantity.
     */
    public void save(){
        List<Wawa> wawas=new ArrayList<Wawa>();
        for(Exchange exchange:exchanges){
            wawas.add(new Wawa(exchange.getTrophy().getGood_id(),exchange.getInitQuantity(),exchange.getTrophy().getFictitious()));
        }
        ExchangeWawa exchangeWawa=new ExchangeWawa(wawas);
        change(exchangeWawa);
    }
    /**
     * Returns the summed quantities as text; quantities 2 and 1 give "3".
     */
    public String getsize(){

        int i=0;
        List<Wawa> wawas=new ArrayList<Wawa>();
        for(Exchange exchange:exchanges){
         i+=exchange.getInitQuantity();
            wawas.add(new Wawa(exchange.getTrophy().getGood_id(),exchange.getInitQuantity(),exchange.getTrophy().getFictitious()));
        }
        return i+"";
    }
    private Callback<ExchangeResult> callback=new Callback<ExchangeResult>() {
        @Override
        public void onResponse(Call<ExchangeResult> call, Response<ExchangeResult> response) {
            // Only errcode 0 is shown as success and closes the screen; a refusal shows the
            // server's message and the screen stays.
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                getView().showMessage("แลกสำเร็จ");
            } else {
                getView().onFail(response.body() != null ? response.body().getErrmsg() : "ข้อผิดพลาดเซิร์ฟเวอร์");
            }
        }

        @Override
        public void onFailure(Call<ExchangeResult> call, Throwable t) {
            getView().onFail("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
        }
    };
}
