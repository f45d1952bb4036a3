/*
 * Shows one prize before play: name, image, price, coin balance and a description header, with
 * detail images from WawaDetailsPresenter appended below. initView builds the list and header,
 * initData copies each intent extra into fields and starts the request, and the catch button
 * forwards those same values to WawaGameActivity. Because initData writes into views created in
 * initView, those views must exist before initData runs.
 */
package com.bravavio.keepjung.games;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.ui.main.adapter.WawaDetailsImgAdapter;
import com.bravavio.keepjung.ui.main.bean.WawaDetailsBean;
import com.bravavio.keepjung.ui.main.mvp.contract.WawaDetailsContract;
import com.bravavio.keepjung.ui.main.mvp.presenter.WawaDetailsPresenter;
import com.bravavio.keepjung.user.UserSaveDate;

public class WawaDetailsActivity extends BaseActivity implements View.OnClickListener, WawaDetailsContract.View {
    private Button btn_Gotocatch;
    private int good_id;
    private String user_id;
    private TextView tv_msg;
    private RecyclerView Rc_Detailimg;
    private WawaDetailsImgAdapter imgAdapter;
    private WawaDetailsPresenter presenter;
    private String mac_add;
    private int mac_id;
    /**
     * The url1 and url2 extras are stored as rdurl and rdurl2 and passed on unchanged.
     */
    private String name, rdurl, rdurl2, img, msg, mac_no;
    private TextView tv_balance, tv_waname, tv_wawab;
    private ImageView iv_wawaimg;
    /**
     * priceValue defaults to 1 when its extra is missing, while price, classify and the ids
     * default to 0.
     */
    private int price, classify,priceValue;
    private int state;

    @Override
    protected void initView() {

        this.setTitle("รายละเอียดตุ๊กตา");
        Rc_Detailimg = findViewById(R.id.Rc_Detailimg);
        btn_Gotocatch = findViewById(R.id.btn_Gotocatch);
        tv_balance = findViewById(R.id.tv_balance);
        tv_waname = findViewById(R.id.tv_waname);
        tv_wawab = findViewById(R.id.tv_wawab);
        iv_wawaimg = findViewById(R.id.iv_wawaimg);


        Rc_Detailimg.setLayoutManager(new LinearLayoutManager(this));
        imgAdapter = new WawaDetailsImgAdapter(null);

        // Inflated with no parent and added as the adapter header, so the message text scrolls
        // together with the detail images.
        @SuppressLint("InflateParams") View headerView = getLayoutInflater().inflate(R.layout.activity_wawacontent, null);
        tv_msg = headerView.findViewById(R.id.tv_msg);
        imgAdapter.addHeaderView(headerView);

        Rc_Detailimg.setAdapter(imgAdapter);
    }

    @Override
    protected void initData() {

        //获取数据
        Intent intent = getIntent();

        mac_add = intent.getStringExtra("mac_add");
        mac_id = intent.getIntExtra("mac_id", 0);
        mac_no = intent.getStringExtra("mac_no");
        good_id = intent.getIntExtra("good_id", 0);
        name = intent.getStringExtra("name");
        rdurl = intent.getStringExtra("url1");
        rdurl2 = intent.getStringExtra("url2");
        user_id = intent.getStringExtra("userId");
        msg = intent.getStringExtra("msg");
        img = intent.getStringExtra("img");
        // The price travels under the key "pirce", and onClick writes it under the same key, so
        // renaming it means changing both places.
        price = intent.getIntExtra("pirce", 0);
        priceValue = intent.getIntExtra("priceValue", 1);
        classify=intent.getIntExtra("classify", 0);
        state = intent.getIntExtra("state", 0);

        presenter = new WawaDetailsPresenter(this);
        presenter.getWawaDetails(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(good_id));
        // The balance is read from the locally saved "coins" value when the screen starts, not
        // from the details request, so it is not updated while the screen stays open.
        tv_balance.setText("  เหรียญคงเหลือ:" + UserSaveDate.getSaveDate().getDate("coins"));
        // For example, a price of 20 renders as "  20" followed by the fixed per-play label.
        tv_wawab.setText("  " + price + " เหรียญ/ครั้ง");
        tv_msg.setText(msg);
        tv_waname.setText(name);
        Common.glide(iv_wawaimg,img);
    }

    @Override
    protected void initEvent() {
        btn_Gotocatch.setOnClickListener(this);
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_wawadetails;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //跳动游戏界面
            case R.id.btn_Gotocatch:
                Intent intent = new Intent();
                intent.setClass(this, WawaGameActivity.class);
                intent.putExtra("mac_add", mac_add);
                intent.putExtra("mac_id", mac_id);
                intent.putExtra("good_id", good_id);
                intent.putExtra("mac_no", mac_no);
                intent.putExtra("name", name);
                intent.putExtra("img", img);
                intent.putExtra("url1", rdurl);
                intent.putExtra("url2", rdurl2);
                intent.putExtra("state", state);
                intent.putExtra("msg", msg);
                intent.putExtra("pirce", price);
                intent.putExtra("classify", classify);
                intent.putExtra("priceValue", priceValue);
                startActivity(intent);
                // Finishing removes the details screen from the back stack, so backing out of the
                // game returns to whatever opened this screen.
                finish();
                break;

        }
    }

    @Override
    public void WawaDetailsSuccess(WawaDetailsBean.DataBean data) {
        // Detail images are appended after the header view, and each success adds to what the list
        // already holds.
        imgAdapter.addData(data.getDetail());
    }


}
