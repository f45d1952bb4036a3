/*
 * Sends the typed code with the saved account to set_invitor and acts on the reply. When a body
 * arrives, its message is always toasted. Only errcode 0 stores the code and closes the screen, so
 * after a rejected code the user stays here to try again. A network failure shows a fixed toast
 * instead.
 */
package com.bravavio.keepjung.invite.scanneiInviter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.network.ResponseBean;
import com.bravavio.keepjung.user.UserSaveDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Enters the invite code (the inviter's userid) once; MyFragment opens it only while "invitor" is
 * "0". Once the server takes the code, "invitor" holds it and the screen closes.
 */
public class ScannerInviterActivity extends BaseActivity implements View.OnClickListener {

    private EditText et;

    @Override
    protected void initView() {
        setTitle("กรอกรหัสเชิญ");
        et = findViewById(R.id.et);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.sure).setOnClickListener(this);
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_scanner_inviter;
    }

    @Override
    public void onClick(View v) {
        // Empty input stops here before any request is made. Input made only of spaces still goes
        // through.
        if (TextUtils.isEmpty(et.getText())) {
            showToast("กรุณากรอกรหัสเชิญ");
            return;
        }
        // Final so that the callback stores exactly the string that was sent, even if the field is
        // edited while the request is running.
        final String invitor = et.getText().toString();
        NetClient.getNetClient().inviteApi().setInvitor(UserSaveDate.getSaveDate().getDate("account"), invitor)
                .enqueue(new Callback<ResponseBean<String>>() {
                    @Override
                    public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {
                        // An HTTP error or an empty body ends here silently, with no toast.
                        if (response.isSuccessful() && response.body() != null) {
                            showToast(response.body().getMsg());
                            if (response.body().getErrcode() == 0) {
                                // Stored locally so that later reads of "invitor" match what the
                                // server accepted, without a new login.
                                UserSaveDate.getSaveDate().setDate("invitor", invitor);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBean<String>> call, Throwable t) {
                        showToast("ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย");
                    }
                });
    }
}
