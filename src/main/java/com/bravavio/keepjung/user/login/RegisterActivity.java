/*
 * Runs a sign-up form that asks the server for a verification code by GET and submits the
 * registration by POST, both through HttpUtils. Each network callback writes its result into the
 * shared fields errmsg and account and then posts message 0 (error) or 1 (success) to mHandler.
 * mHandler shows errmsg as a toast and, on success, saves the account and opens
 * RegisterSuccessActivity. The fields must be written before the message is sent, because
 * handleMessage reads them.
 */
package com.bravavio.keepjung.user.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.user.UserSaveDate;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtPhone, mEtPwd, mEtRqPwd, mEtCode, mEtName;
    private TextView mTvCode, mTvConfirm;
    /**
     * Holds the account string parsed from a successful registration response, and is read only by
     * handler case 1.
     */
    String account = "";
    /**
     * Text for the next toast: a server message or a fixed network or parse error, set on a
     * callback thread just before a message is posted.
     */
    String errmsg = "";

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtPwd = findViewById(R.id.et_pwd);
        mEtRqPwd = findViewById(R.id.et_rqpwd);
        mEtCode = findViewById(R.id.etyzm);
        mEtName = findViewById(R.id.et_name);
        mTvCode = findViewById(R.id.tv_yzm);
        // Both the confirm and the code-request views are routed through the shared onClick below.
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_yzm).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yzm:
                getCode();
                break;
            case R.id.tv_confirm:
                Register();
                break;
        }

    }

    /**
     * Checks only that the phone field is non-empty, then sends it URL-encoded with Uri.encode and
     * type=1, so "+66 81" goes out as "%2B66%2081".
     */
    private void getCode() {
        if (mEtPhone.getText().toString().isEmpty()) {
            showToast("กรุณากรอกเบอร์โทร");
            return;
        }
        showToast("ส่งรหัสยืนยันตัวตนแล้ว");
        HttpUtils.doGet(RegisterActivity.this, com.bravavio.keepjung.network.MyApi.PREFIX + "thaiSendCode?mobile=" + Uri.encode(mEtPhone.getText().toString()) + "&type=1", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errmsg = "ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย";
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // An errcode of 0 sends no message, so success shows nothing beyond the toast
                    // already given before the request.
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
    /**
     * Runs the checks in a fixed order, and the first failure toasts and returns, so only one
     * message appears per tap; password and confirmation must be equal strings, case-sensitive and
     * untrimmed.
     */
    private void Register() {
        if (mEtPhone.getText().toString().isEmpty()) {
            showToast("กรุณากรอกเบอร์โทร");
            return;
        }
        if (mEtCode.getText().toString().isEmpty()) {
            showToast("กรุณากรอกรหัสยืนยันตัวตน");
            return;
        }
        if (mEtPwd.getText().toString().isEmpty()) {
            showToast("กรุณากรอกรหัสผ่าน");
            return;
        }
        if (mEtRqPwd.getText().toString().isEmpty()) {
            showToast("กรุณากรอกการยืนยันรหัสผ่าน");
            return;
        }
        if (!mEtPwd.getText().toString().equals(mEtRqPwd.getText().toString())) {
            showToast("การยืนยันรหัสผ่านไม่ตรงกัน");
            return;
        }
        if (mEtName.getText().toString().isEmpty()) {
            showToast("กรุณากรอกชื่อในเกม");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mEtPhone.getText().toString());
        params.put("password", mEtPwd.getText().toString());
        params.put("code", mEtCode.getText().toString());
        params.put("name", mEtName.getText().toString());
        HttpUtils.doPost(RegisterActivity.this, com.bravavio.keepjung.network.MyApi.PREFIX + "thai_create_phone_user", params,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        errmsg = "ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย";
                        mHandler.sendEmptyMessage(0);
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read into a string once, since an OkHttp response body can
                        // be consumed only a single time.
                        String str = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            // errmsg is taken before errcode is checked, so the server's own
                            // message is shown in both the success and the failure toast.
                            errmsg = jsonObject.getString("errmsg");
                            int errcode = jsonObject.getInt("errcode");
                            if (errcode == 0) {
                                // If "data" or "account" is missing on a success code,
                                // getJSONObject or getString throws, and the catch reports a
                                // system error instead.
                                JSONObject data = jsonObject.getJSONObject("data");
                                account = data.getString("account");
                                mHandler.sendEmptyMessage(1);
                            } else {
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
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread; what=1 means registered and what=0 means error.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The account is persisted under key "account" before the success screen
                    // starts.
                    UserSaveDate.getSaveDate().setDate("account", account);
                    ToastUtil.showCenter(RegisterActivity.this, errmsg);
                    startActivity(new Intent(RegisterActivity.this, RegisterSuccessActivity.class));
                    break;
                case 0:
                    ToastUtil.showCenter(RegisterActivity.this, errmsg);
                    break;

            }
        }
    };
}
