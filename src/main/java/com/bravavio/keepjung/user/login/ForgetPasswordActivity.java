/*
 * Lets a user reset a password by phone. One button asks the server to send a verification code to
 * the entered number, and another submits the number, code and new password. Both requests go
 * through HttpUtils with OkHttp callbacks that run off the UI thread. Those callbacks store a text
 * in errmsg and post message 0 to mHandler, which shows it as a centred toast on the main thread.
 * Input checks run before any request is sent, and a successful reset closes the activity.
 */
package com.bravavio.keepjung.user.login;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.util.HttpUtils;
import com.bravavio.keepjung.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtPwd;
    private EditText mEtRqPwd;
    private EditText mEtCode;
    private TextView mTvConfirm;
    private TextView mTvCode;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtPwd = findViewById(R.id.et_pwd);
        mEtRqPwd = findViewById(R.id.et_rqpwd);
        mEtCode = findViewById(R.id.etyzm);
        mTvCode = findViewById(R.id.tv_yzm);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_yzm).setOnClickListener(this);
    }

    /**
     * No data or event setup is needed here, because initView already attaches both click
     * listeners.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // Only the confirm and code views get this listener, so no other id reaches this switch.
        switch (v.getId()){
            case R.id.tv_confirm:
                forGetPwd();
                break;
            case R.id.tv_yzm:
                getCode();
                break;
        }
    }


    private void getCode() {
        // Only emptiness of the number is checked. The sent-code toast appears before the request
        // runs, so it shows even if the request later fails.
        if(mEtPhone.getText().toString().isEmpty()){
            //"กรุณากรอกเบอร์โทร"
            showToast("กรุณากรอกเบอร์โทร");
            return;
        }
        //ส่งรหัสยืนยันตัวตนแล้ว
        showToast("ส่งรหัสยืนยันตัวตนแล้ว");
        // Uri.encode keeps characters such as + or spaces from breaking the mobile query
        // parameter.
        HttpUtils.doGet(this, com.bravavio.keepjung.network.MyApi.PREFIX + "thaiSendCode?mobile=" + Uri.encode(mEtPhone.getText().toString()) + "&type=2", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, so the toast is raised through mHandler instead
                // of directly.
                errmsg = "ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย";
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // A zero errcode is success and shows nothing more; otherwise the server's
                    // errmsg is shown. A body that is not valid JSON, or has no errcode, lands in
                    // the JSONException branch.
                    if (object.getInt("errcode") != 0) {
                        errmsg = object.getString("errmsg");
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errmsg = "ข้อผิดพลาดระบบ";
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    //忘记密码
    private void forGetPwd() {
        // Checks run in the order phone, code, password, confirmation, and only the first failing
        // check is reported.
        if (mEtPhone.getText().toString().isEmpty()){
            //กรุณากรอกเบอร์โทร
            showToast("กรุณากรอกเบอร์โทร");
            return;
        }
        if (mEtCode.getText().toString().isEmpty()){
            //กรุณากรอกรหัสยืนยันตัวตน
            showToast("กรุณากรอกรหัสยืนยันตัวตน");
            return;
        }

        if (mEtPwd.getText().toString().isEmpty()){
            //กรุณากรอกรหัสผ่าน
            showToast("กรุณากรอกรหัสผ่าน");
            return;
        }
        if (mEtRqPwd.getText().toString().isEmpty()){
            //กรุณากรอกการยืนยันรหัสผ่าน
            showToast("กรุณากรอกการยืนยันรหัสผ่าน");
            return;
        }
        // The two password fields must match exactly, so a trailing space in one makes them
        // differ.
        if (!mEtPwd.getText().toString().equals(mEtRqPwd.getText().toString())){
            //การยืนยันรหัสผ่านไม่ตรงกัน
            showToast("การยืนยันรหัสผ่านไม่ตรงกัน");

            return;
        }

        // The confirmation field is used only for the local match above and is not sent.
        Map<String,String> map  = new HashMap<>();
        map.put("mobile",mEtPhone.getText().toString());
        map.put("password",mEtPwd.getText().toString());
        map.put("code",mEtCode.getText().toString());

        HttpUtils.doPost(this,com.bravavio.keepjung.network.MyApi.PREFIX + "thai_change_password",map, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String listStr = response.body().string();
                try {
                    final JSONObject object = new JSONObject(listStr);
                    // errmsg is read before errcode, so a reply without errmsg goes to the
                    // JSONException branch even when errcode is 0.
                    errmsg = object.getString("errmsg");
                    Log.e("ceshia",errmsg + "---");
                    // On errcode 0 the activity finishes without a toast; any other errcode shows
                    // the server's message.
                    if (object.getInt("errcode") == 0) {
                        finish();
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errmsg = "ข้อผิดพลาดระบบ";
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                errmsg = "ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย";
                mHandler.sendEmptyMessage(0);
            }
        });
    }
    /**
     * Written by both request callbacks and read by mHandler when it shows the toast.
     */
    String errmsg = "";
    /**
     * This field is set while the activity is constructed on the main thread, so the no-argument
     * Handler binds to the main looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one sent; it means "show errmsg".
            switch (msg.what) {
                case 0:
                    ToastUtil.showCenter(ForgetPasswordActivity.this, errmsg);
                    break;
            }
        }
    };
}
