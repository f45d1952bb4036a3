/*
 * Shows the signed-in user's delivery addresses, fetched by the presenter, in a list where each
 * entry can be deleted, made the default, edited in an inline card form, or picked and returned to
 * the calling screen. The presenter fetches the list on every resume and calls back show();
 * deletes and default changes call back dataChange(), and a saved edit triggers a full refetch. At
 * creation a handler message starts a worker thread that parses province.json into three parallel
 * option lists for a cascading area picker. The area field opens that picker only once the worker
 * reports success through the same handler.
 */
package com.bravavio.keepjung.delivery_address.checkadress;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.GetJsonDataUtil;
import appUtil.JsonBean;
import appUtil.RecylerViewSupporInit;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.delivery_address.DeliveryAddressActivity;
import com.bravavio.keepjung.delivery_address.checkadress.adapter.AdressAdapter;
import com.bravavio.keepjung.delivery_address.net_result.Address;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.ArrayList;

import org.json.JSONArray;

public class CheckAddressActivity extends MvpActivity<CheckAddressView, CheckAddressPresenter> implements CheckAddressView, BaseBarNavigation, View.OnClickListener {

    private RecyclerView recyclerView;
    private AdressAdapter adressAdapter;
    private ProgressDialog progressDialog;
    /**
     * The address whose edit card is open. change() sets it, and the save button passes it to the
     * presenter's update.
     */
    private Address editedAddress;
    private CardView cardView;
    private EditText name_e;
    private EditText phone_e;
    private EditText address_e;
    private TextView area;
    private Button sure;
    private Button cancle;
    private OptionsPickerView optionsPickerView;
    /**
     * Text chosen in the area picker. Save and cancel both reset it to null.
     */
    private String stringArea = null;
    /**
     * Three parallel picker levels: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the areas of city c. Their indices must stay aligned for
     * the picker to map a selection.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Set only by MSG_LOAD_SUCCESS. Until then, taps on the area field do nothing.
     */
    private boolean isLoaded;
    private Thread thread;

    /**
     * MSG_LOAD_DATA starts the parsing thread. MSG_LOAD_SUCCESS is sent by initJsonData when the
     * three option lists are filled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();//子线程中解析省市区数据
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_address);
        initView();
        // Parsing starts after the views exist, so a tap on the area field can never run ahead of
        // a view lookup.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public CheckAddressPresenter createPresenter() {
        return new CheckAddressPresenter();
    }

    private void initView() {
        area = findViewById(R.id.area);
        recyclerView = findViewById(R.id.address);
        cardView = findViewById(R.id.change);
        name_e = findViewById(R.id.name);
        phone_e = findViewById(R.id.phone);
        address_e = findViewById(R.id.address_c);
        sure = findViewById(R.id.save);
        cancle = findViewById(R.id.cancle);
        sure.setOnClickListener(this);
        cancle.setOnClickListener(this);
        area.setOnClickListener(this);

        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        // Sets up the toolbar with a title, a subhead action and a back icon. Passing this as the
        // navigation target makes the back icon call navigationToDo().
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, R.id.subhead,
                "ที่อยู่จัดส่ง", "เพิ่ม", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), this);
        // The subhead action opens the add-address screen.
        baseBarLayoutUtil.getSubheadView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckAddressActivity.this, DeliveryAddressActivity.class));
            }

        });
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView, this,
                RecyclerView.VERTICAL, true, 15, getResources().getColor(R.color.colorGary));
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 30);
        
    }

    /**
     * Runs on every return to the front, e.g. after DeliveryAddressActivity adds an address, so
     * the list is always refetched. The dialog is made once, so a showing one is still cancelled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (progressDialog == null) progressDialog = new ProgressDialog(this);
            getPresenter().getAddress();
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }
    }

    /**
     * Called by the presenter once a fetch succeeds. It builds a fresh adapter over the
     * presenter's list and mirrors that list into UserSaveDate, so other screens can read the
     * latest addresses.
     */
    @Override
    public void show() {
        Log.i("ypz", "set");
        UserSaveDate.getSaveDate().setAddresses(getPresenter().addresses());
        adressAdapter = new AdressAdapter(getPresenter().addresses(), this, this);
        recyclerView.setAdapter(adressAdapter);
    }

    @Override
    public void dele(Address address) {
        getPresenter().dele(address);
    }

    /**
     * Opens the edit card prefilled and splits addr at its first space. For example, "AreaX 12
     * Main St" gives the area "AreaX " (trailing space kept) and the detail "12 Main St". With no
     * space, indexOf returns -1, so the area becomes "" and the detail is the whole string. An
     * empty addr leaves both fields as the last save or cancel left them.
     */
    @Override
    public void change(Address address) {
        cardView.setVisibility(View.VISIBLE);
        name_e.setText(address.getName());
        phone_e.setText(address.getTel());
        if (!address.getAddr().isEmpty()) {
            String detail = address.getAddr().substring(address.getAddr().indexOf(" ") + 1, address.getAddr().length());
            String area = address.getAddr().substring(0, address.getAddr().indexOf(" ") + 1);
            this.area.setText(area);
            address_e.setText(detail);

        }
        this.editedAddress = address;
    }

    @Override
    public void ischeck(Address address) {
        getPresenter().setDefault(address);
    }

    /**
     * The dialog is built in onResume, so this relies on that having run. The isShowing check
     * keeps a second show from stacking.
     */
    @Override
    public void showProgessView() {
        if (progressDialog.isShowing()) {
            Log.i("ypz","isShow");
        } else {
            Log.i("ypz","show");
            progressDialog.show();
        }
    }

    /**
     * Reached both from the presenter's callbacks and from dataChange(), so one request can cancel
     * the dialog twice.
     */
    @Override
    public void disProgess() {
        if (progressDialog == null){
            Log.i("ypz","nul......................");
        }else {
            Log.i("ypz",progressDialog.isShowing()+"");
            progressDialog.cancel();
            Log.i("ypz",progressDialog.isShowing()+"");
        }
    }

    /**
     * Follows a delete or a default change, after the presenter has already changed its list in
     * place. This only refreshes the existing adapter and closes the edit card.
     */
    @Override
    public void dataChange() {
        disProgess();
        Log.i("ypz", "" + adressAdapter.getItemCount());
        UserSaveDate.getSaveDate().setAddresses(getPresenter().addresses());
        adressAdapter.notifyDataSetChanged();
        cardView.setVisibility(View.GONE);

    }

    /**
     * Returns the chosen address with result code 1001. The Serializable address sits under
     * "address" in a Bundle, and that Bundle sits under the extra "Bundle".
     */
    @Override
    public void seleAddress(Address address) {
        Bundle saveData = new Bundle();
        saveData.putSerializable("address", address);
        Intent intent = new Intent();
        intent.putExtra("Bundle", saveData);
        this.setResult(1001, intent);
        finish();
    }

    @Override
    public void navigationToDo() {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                if (TextUtils.isEmpty(name_e.getText()) || TextUtils.isEmpty(phone_e.getText()) || TextUtils.isEmpty(address_e.getText())) {
                    Toast.makeText(this, "ชื่อ โทรศัพท์ พื้นที่ และที่อยู่ไม่สามารถว่างเปล่า", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The addr sent is "area detail", the form change() splits.
                getPresenter().update(editedAddress, name_e.getText().toString(), phone_e.getText().toString(), area.getText().toString().trim() + " " + address_e.getText().toString());
                // Clears the form right away. The list only refreshes when the presenter's refetch
                // reaches show().
                cardView.setVisibility(View.GONE);
                name_e.setText("");
                phone_e.setText("");
                address_e.setText("");
                area.setText("");
                stringArea = null;

                // Stays up until the update callback cancels it.
                showProgessView();
                break;
            // Hides the card and clears every field without sending anything.
            case R.id.cancle:
                cardView.setVisibility(View.GONE);
                name_e.setText("");
                phone_e.setText("");
                address_e.setText("");
                name_e.setText("");
                phone_e.setText("");
                address_e.setText("");
                area.setText("");
                stringArea = null;

                break;
            case R.id.area:
                if (isLoaded) {
                    ShowPickerView();
                }
                break;
        }
    }

    /**
     * Builds a new picker on each tap. A selection joins the three names with no separator, e.g.
     * "P" + "C" + "A" gives "PCA". For a city with no areas, the third part is "", so the text is
     * the province plus the city.
     */
    private void ShowPickerView() {// 弹出选择器


        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                stringArea = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                area.setText(stringArea);

            }
        }).setTitleText("เลือกเมือง").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Runs on the worker thread started by mHandler. The thread guard means it runs once, which
     * matters because options2Items and options3Items are appended to rather than replaced.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() != null
                        && jsonBean.get(i).getCityList().get(c).getArea().size() != 0) {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        City_AreaList.add(jsonBean.get(i).getCityList().get(c).getArea().get(d));
                    }
                } else {
                    City_AreaList.add("");
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Tells the handler the lists are complete, which enables the area picker.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns each JSON array element into a JsonBean with Gson. On any exception it returns the
     * elements parsed so far (an empty list if the string is not a JSON array) and posts
     * MSG_LOAD_FAILED.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}
