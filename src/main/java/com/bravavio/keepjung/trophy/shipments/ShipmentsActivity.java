/*
 * A screen where the user confirms shipping selected trophies to a delivery address. It takes the
 * Trophy list from the starting Intent, has ShipmentsPresenter wrap each trophy as an editable
 * quantity shown by ShipmentsAdapter, and fills the address fields from the stored address list or
 * from a server fetch. The confirm button first asks PostagePresenter for postage on the count of
 * non-fictitious items. The reply opens a dialog whose confirm button passes the displayed address
 * id to ShipmentsPresenter.sure, which submits the order and, on success, finishes the activity
 * with result 1009.
 */
package com.bravavio.keepjung.trophy.shipments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.bravavio.keepjung.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.keepjung.delivery_address.net_result.Address;
import com.bravavio.keepjung.trophy.Exchange.Wawa;
import com.bravavio.keepjung.trophy.mvp.contract.PostageContract;
import com.bravavio.keepjung.trophy.mvp.presenter.PostagePresenter;
import com.bravavio.keepjung.trophy.net_result.PostageBean;
import com.bravavio.keepjung.trophy.net_result.Trophy;
import com.bravavio.keepjung.trophy.shipments.adapter.ShipmentChange;
import com.bravavio.keepjung.trophy.shipments.adapter.ShipmentsAdapter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class ShipmentsActivity extends MvpActivity<ShipmentsView, ShipmentsPresenter> implements View.OnClickListener, ShipmentsView, PostageContract.View
{
    private TextView tv_addAdress;
    private RecyclerView recyclerView;
    private TextView num;
    private Button sure;
    private ShipmentsAdapter shipmentsAdapter;
    private TextView delete;
    private TextView change;
    private TextView name;
    private TextView addres;
    private TextView phone;
    private RelativeLayout RL_address;
    /**
     * Read from the data_ss extra in init, which calls size() on it right away, so the starting
     * Intent must carry this list.
     */
    private List<Trophy> trophies;
    private TextView mTvMyMoney;
    /**
     * Kept apart from the Mosby presenter and built in init with this activity as its
     * PostageContract.View, so postage replies arrive in PostageSuccess and onFail.
     */
    private PostagePresenter postagePresenter;
    private int entityInt;
    /**
     * Set only in onActivityResult. Once it is non-null, onStart shows this address instead of the
     * stored default.
     */
    private Address addressobj;
    private int addressesIndex;
    private TextView sum;
    /**
     * Id of the address shown on screen, whichever path filled it last; PostageSuccess sends it to
     * ShipmentsPresenter.sure.
     */
    private String addresId;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipments);
        // init binds the views that onStart writes to, so it must run here, before the first
        // onStart.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // init() runs once in onCreate, so quantity edits survive a return from the address
        // picker.
        super.onStart();
        try {
            // A null list and an empty list take the same path: the add-address prompt is shown
            // and the server is asked for addresses, and the reply comes later through showAddress
            // or showGotoAddress.
            if (UserSaveDate.getSaveDate().getAddresses() == null)
            {
                tv_addAdress.setVisibility(View.VISIBLE);
                getPresenter().getAddresses();
            } else if (UserSaveDate.getSaveDate().getAddresses().size() == 0)
            {
                tv_addAdress.setVisibility(View.VISIBLE);
                getPresenter().getAddresses();
            } else
            {
                // The first state-1 entry is shown; entries before it show entry 0 until then.
                // addressesIndex is set only by a state-1 entry.
                for (Address address : UserSaveDate.getSaveDate().getAddresses())
                {
                    if (addressobj == null) {
                        if (address.getState() == 1) {
                            tv_addAdress.setVisibility(View.GONE);
                            name.setText(address.getName());
                            phone.setText(address.getTel());
                            addres.setText(address.getAddr());
                            addresId = address.getAddr_id();
                            addressesIndex = UserSaveDate.getSaveDate().getAddresses().indexOf(address);
                            break;
                        } else {
                            tv_addAdress.setVisibility(View.GONE);
                            name.setText(UserSaveDate.getSaveDate().getAddresses().get(0).getName());
                            phone.setText(UserSaveDate.getSaveDate().getAddresses().get(0).getTel());
                            addres.setText(UserSaveDate.getSaveDate().getAddresses().get(0).getAddr());
                            addresId = UserSaveDate.getSaveDate().getAddresses().get(0).getAddr_id();
                        }
                        // Entry 0 with an empty name counts as having no address, so the prompt is
                        // shown again.
                        if (name.getText().toString().equals(""))
                        {
                            tv_addAdress.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A picked address takes priority, and each pass of the loop rewrites the
                        // same fields with it, so the list's contents do not change what is shown.
                        name.setText(addressobj.getName());
                        phone.setText(addressobj.getTel());
                        addres.setText(addressobj.getAddr());
                        addresId = addressobj.getAddr_id();
                        tv_addAdress.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged, and any fields already set keep their text.
            Log.i("ypz", e.getMessage());
        }
    }

    @Override
    public ShipmentsPresenter createPresenter() {
        return new ShipmentsPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure: {
                // save() rebuilds the Wawa list from the current quantities, so edits made in the
                // adapter are counted.
                List<Wawa> wawa = getPresenter().save().getList();
                int entity = 0;
                // Only entries with fictitious 0 add to the count. For example, quantities 2 and 1
                // on real items plus 3 on a fictitious one give 3, which is sent as the string "3"
                // in the goodArr argument.
                for (int i = 0; i < wawa.size(); i++) {
                    if (wawa.get(i).getFictitious() == 0) {
                        entity += wawa.get(i).getNum();
                    }
                }
                postagePresenter.onGetPostage(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(entity));
                Log.i("entityInt", entity + "");
                break;
            }

            case R.id.RL_address: {
                Intent toAddress = new Intent();
                toAddress.setClass(ShipmentsActivity.this, CheckAddressActivity.class);
                // onActivityResult does not check this request code 188; it checks only the result
                // code.
                startActivityForResult(toAddress, 188);
                break;
            }


            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 is handled, whatever the request code. The data must carry a
        // Bundle extra named Bundle that holds a Serializable Address under the key address.
        // Keeping it in addressobj keeps it displayed when onStart runs again.
        if (resultCode == 1001) {
            Bundle bundle = data.getBundleExtra("Bundle");
            addressobj = (Address) bundle.getSerializable("address");
            name.setText(addressobj.getName());
            phone.setText(addressobj.getTel());
            addres.setText(addressobj.getAddr());
            addresId = addressobj.getAddr_id();
            tv_addAdress.setVisibility(View.GONE);
        }
    }

    private void init()
    {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 0);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayout(baseBarLayoutUtil);

        sure = findViewById(R.id.sure);
        num = findViewById(R.id.num);
        mTvMyMoney = findViewById(R.id.a_num);
        tv_addAdress = findViewById(R.id.tv_addAdress);
        delete = findViewById(R.id.dele);
        change = findViewById(R.id.change);
        name = findViewById(R.id.name);
        addres = findViewById(R.id.place);
        phone = findViewById(R.id.phone);
        recyclerView = findViewById(R.id.recycleView);
        RL_address = findViewById(R.id.RL_address);
        sure.setOnClickListener(this);
        RL_address.setOnClickListener(this);
        // This reuses the activity as the postage view, so its replies go to PostageSuccess and
        // onFail.
        postagePresenter = new PostagePresenter(this);/** 连接接口邮费啊 */
        Intent intent = getIntent();
        // Shows the user's saved coin balance after a fixed label.
        mTvMyMoney.setText("\u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e2b\u0e23\u0e35\u0e22\u0e0d\u0e1b\u0e31\u0e08\u0e08\u0e38\u0e1a\u0e31\u0e19   " + UserSaveDate.getSaveDate().getDate("coins"));
        trophies = intent.getParcelableArrayListExtra("data_ss");
        // The presenter must get the list before the adapter is built, because setShipments
        // creates the list that getShipmentchanges hands to the adapter.
        getPresenter().setShipments(trophies);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView, this, LinearLayoutManager.VERTICAL, true);
        shipmentsAdapter = new ShipmentsAdapter(ShipmentsActivity.this, getPresenter().getShipmentchanges(), ShipmentsActivity.this);
        recyclerView.setAdapter(shipmentsAdapter);
        // Here the label depends on the number of list entries; in change(int) it depends on the
        // total quantity. One trophy with quantity 2 first shows the second label, then the first
        // after any change.
        num.setText(trophies.size() > 1
                ? "0\u0e15\u0e38\u0e4a\u0e01\u0e15\u0e32\u0e2b\u0e22\u0e2d\u0e14\u0e40\u0e2b\u0e23\u0e35\u0e22\u0e0d"
                : "30\u0e15\u0e38\u0e4a\u0e01\u0e15\u0e32\u0e2b\u0e22\u0e2d\u0e14\u0e40\u0e2b\u0e23\u0e35\u0e22\u0e0d");
    }

    void baseBarLayout(BaseBarLayoutUtil baseBarLayoutUtil) {
        // The toolbar's back arrow finishes the activity without setting a result.
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, "\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e08\u0e31\u0e14\u0e2a\u0e48\u0e07", getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });
    }

    /*修改数量*/
    @Override
    public void change(ShipmentChange shipmentChange, int num_new)
    {
        // The presenter recomputes the total and calls back change(int).
        getPresenter().changeShipmentChange(shipmentChange, num_new);
    }

    @Override
    public void change(int sum)
    {
        Log.i("sumdsd", sum + "");
        num.setText(sum > 1
                ? "0\u0e15\u0e38\u0e4a\u0e01\u0e15\u0e32\u0e2b\u0e22\u0e2d\u0e14\u0e40\u0e2b\u0e23\u0e35\u0e22\u0e0d"
                : "30\u0e15\u0e38\u0e4a\u0e01\u0e15\u0e32\u0e2b\u0e22\u0e2d\u0e14\u0e40\u0e2b\u0e23\u0e35\u0e22\u0e0d");
        // The adapter holds the presenter's own list, which already has the new quantity, so this
        // only redraws every row to show it.
        shipmentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAddress()
    {

        // Same first-default rule as in onStart. An empty list leaves the fields unchanged.
        for (Address address : UserSaveDate.getSaveDate().getAddresses())
        {
            // ShipmentsPresenter calls this right after it stores the fetched list, so the list
            // read here is the server's reply.
            if (address.getState() == 1)
            {

                name.setText(address.getName());
                phone.setText(address.getTel());
                addres.setText(address.getAddr());
                addresId = address.getAddr_id();
                addressesIndex = UserSaveDate.getSaveDate().getAddresses().indexOf(address);
                tv_addAdress.setVisibility(View.GONE);
                break;

            } else
            {
                tv_addAdress.setVisibility(View.GONE);
                name.setText(UserSaveDate.getSaveDate().getAddresses().get(0).getName());
                phone.setText(UserSaveDate.getSaveDate().getAddresses().get(0).getTel());
                addres.setText(UserSaveDate.getSaveDate().getAddresses().get(0).getAddr());
                addresId = UserSaveDate.getSaveDate().getAddresses().get(0).getAddr_id();
            }
        }

    }

    @Override
    public void showGotoAddress()
    {
        // Called when the server answers with a non-zero errcode. The prompt stays visible and the
        // address fields keep their current text.
        tv_addAdress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg)
    {
        /*购买成功*/
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        // Only the errcode-0 branch of the submit callback calls this, so the launching activity
        // gets result 1009 only after a successful submit.
        setResult(1009);
        finish();
    }

    @Override
    public void PostageSuccess(final PostageBean.DataBean postBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e04\u0e33\u0e02\u0e2d\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e01\u0e32\u0e23\u0e08\u0e31\u0e14\u0e2a\u0e48\u0e07?");
        // The dialog body is the server's message from the postage check.
        builder.setMessage(postBean.getMsg());
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When state is false, nothing is sent. When it is true, the order is submitted
                // with the address id that is displayed at the moment of the click.
                if (postBean.isState()==false) {
                    dialogInterface.dismiss();
                }else {
                    getPresenter().sure(addresId);
                }
            }

        });
        // Cancel has no listener, so the dialog just closes and no order is sent.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();

        Log.i("postBeANS", postBean.getMsg());
    }

    @Override
    public void onFail(String msg) {
        // Both presenters report failures here. It only shows a toast and keeps the screen open,
        // so the user can retry.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
