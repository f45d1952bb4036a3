/*
 * Collects a delivery address and posts it with Retrofit. A background thread parses province.json
 * into three parallel lists and then sets isLoaded, and the area picker opens only after that flag
 * is set. Save checks that all four fields are filled, shows progress and sends the request, and
 * addCallback closes the screen when the server returns errcode 0.
 */
package com.bravavio.keepjung.delivery_address;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import appUtil.GetJsonDataUtil;
import appUtil.JsonBean;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.delivery_address.net_result.BaseResult;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a delivery address: name, phone, an area picked from assets/province.json and the detail.
 * The address is sent as "area detail", the form CheckAddressActivity splits at the first space.
 */
public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText name_e, phone_e, address_e;
    private TextView area;
    /**
     * Stays null until a picker selection, and save refuses to send while it is empty.
     */
    private String stringArea;
    /**
     * The three lists run in parallel by index. For province p, options2Items.get(p) holds its
     * city names, and options3Items.get(p).get(c) holds the areas of city c.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Volatile and written last by the loader thread, so once the UI thread reads true, it also
     * sees the filled lists and the new options1Items.
     */
    private volatile boolean isLoaded;

    @Override
    protected void initView() {
        setTitle("เพิ่มที่อยู่จัดส่ง");
        name_e = findViewById(R.id.et_name);
        phone_e = findViewById(R.id.et_phone);
        address_e = findViewById(R.id.address_c);
        area = findViewById(R.id.area);
    }

    @Override
    protected void initData() {
        // The region lists are parsed off the main thread, as in CheckAddressActivity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    @Override
    protected void initEvent() {
        area.setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_delivery_address;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area:
                // A tap before parsing ends does nothing, and the user has to tap again.
                if (isLoaded) {
                    ShowPickerView();
                }
                break;
            case R.id.save:
                // TextUtils.isEmpty treats both null and "" as empty, so a field holding only
                // spaces still passes.
                if (TextUtils.isEmpty(name_e.getText()) || TextUtils.isEmpty(phone_e.getText())
                        || TextUtils.isEmpty(stringArea) || TextUtils.isEmpty(address_e.getText())) {
                    showToast("ชื่อ โทรศัพท์ พื้นที่ และที่อยู่ไม่สามารถว่างเปล่า");
                    return;
                }
                // Both callback branches hide this progress again.
                showProgress();
                // The area and the detail are joined by one space, so area "AB" and detail "12
                // Road" are sent as "AB 12 Road".
                NetClient.getNetClient().getAddressApi().addAddress(UserSaveDate.getSaveDate().getDate("account"),
                        stringArea + " " + address_e.getText().toString(), name_e.getText().toString(), phone_e.getText().toString())
                        .enqueue(addCallback);
                break;
        }
    }

    /**
     * On success the screen closes; CheckAddressActivity refetches its list in onResume.
     */
    private Callback<BaseResult> addCallback = new Callback<BaseResult>() {
        @Override
        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
            disProgress();
            // On a non-zero errcode the server's errmsg is shown and the form stays open for
            // another try.
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                finish();
            } else if (response.body() != null) {
                showToast(response.body().getErrmsg());
            }
        }

        @Override
        public void onFailure(Call<BaseResult> call, Throwable t) {
            disProgress();
            showToast("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
        }
    };

    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three names are joined with no separator. A city whose only area is the
                // placeholder "" adds nothing, so the result is just the province and city names.
                stringArea = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                area.setText(stringArea);
            }
        }).setTitleText("เลือกเมือง").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The select callback above indexes the same three lists, so their nesting must match what
        // the picker shows.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {
        ArrayList<JsonBean> jsonBean = new ArrayList<>();
        try {
            // A missing asset gives "", which JSONArray rejects. The catch below then leaves
            // jsonBean empty, the lists stay empty, and isLoaded still becomes true.
            JSONArray data = new JSONArray(new GetJsonDataUtil().getJson(this, "province.json"));
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into JSON text so Gson can map it onto JsonBean.
                jsonBean.add(new Gson().fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (JsonBean province : jsonBean) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                cityList.add(city.getName());
                ArrayList<String> cityAreaList = new ArrayList<>();
                // A city without areas gets one empty entry so the three columns stay aligned.
                if (city.getArea() != null && city.getArea().size() != 0) {
                    cityAreaList.addAll(city.getArea());
                } else {
                    cityAreaList.add("");
                }
                provinceAreaList.add(cityAreaList);
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
        // Replaced only after options2Items and options3Items are filled, so index p refers to the
        // same province in all three lists.
        options1Items = jsonBean;
        isLoaded = true;
    }
}
