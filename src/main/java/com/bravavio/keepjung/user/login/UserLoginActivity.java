/*
 * Runs a login form that keeps the login button disabled and gray until both the phone and
 * password fields hold text. It also toggles password masking with an eye icon and opens the
 * forgot-password and registration screens. A single TextWatcher is attached to both fields, so
 * editing either re-checks both. A login tap checks that the fields are filled and that the
 * password matches a pattern, with a toast for each failure.
 */
package com.bravavio.keepjung.user.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Starts false, so the first tap on the eye icon switches the password to plain text.
     */
    private boolean isPasswordVisible=false;
    private EditText edit_password, edit_phone;
    private TextView tv_forgetpassword, tv_RegisterNow;
    private Button btn_login;
    private ImageView iv_pasconceal;


    @Override
    protected void initView() {
        setTitle("登录");
        tv_forgetpassword = findViewById(R.id.tv_forgetpassword);
        tv_RegisterNow = findViewById(R.id.tv_RegisterNow);
        iv_pasconceal = findViewById(R.id.iv_pasconceal);
        btn_login = findViewById(R.id.btn_login);
        edit_phone = findViewById(R.id.edit_phone);
        edit_password = findViewById(R.id.edit_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The watcher only fires on edits, so this initial disabled state covers the form before
        // any typing.
        btn_login.setEnabled(false);
        btn_login.setOnClickListener(this);
        tv_forgetpassword.setOnClickListener(this);
        tv_RegisterNow.setOnClickListener(this);
        iv_pasconceal.setOnClickListener(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
                // Both fields are read here rather than s, because the same watcher serves the
                // phone and password fields.
                if (edit_phone.getText().toString().isEmpty()||edit_password.getText().toString().isEmpty()){
                    btn_login.setEnabled(false);
                    btn_login.setBackground(getResources().getDrawable(R.drawable.retry_gray));
                }else {
                    btn_login.setEnabled(true);
                    btn_login.setBackground(getResources().getDrawable(R.drawable.retry_bloodred));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after edits to either field, each time placing the password cursor at the
                // end of its text.
                edit_password.setSelection(edit_password.getText().toString().length()); //将EditText的光标移动到数据的最后一位
                Log.e("输入结束执行该方法", "输入结束");
            }
        };
        edit_password.addTextChangedListener(watcher);
        edit_phone.addTextChangedListener(watcher);
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_applogin;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                if (edit_phone.getText().toString().isEmpty()){
                    showToast("手机号码不能为空");
                    return;
                }
                if (edit_password.getText().toString().isEmpty()){
                    showToast("密码不能为空");
                    return;
                }
                // Requires 6 to 20 ASCII letters or digits, not all digits and not all letters:
                // "abc123" passes, "123456" and "abcdef" fail a lookahead, and "ab1" is too short.
                if (!edit_password.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")){
                    showToast("密码格式不对");
                }
                break;
            case R.id.tv_forgetpassword:
                startActivity(new Intent(UserLoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_RegisterNow:
                 startActivity(new Intent(UserLoginActivity.this, RegisterActivity.class));
                break;
            case R.id.iv_pasconceal:
                // Flips the flag and the icon first; the branch below then applies
                // HideReturnsTransformationMethod to show plain text or
                // PasswordTransformationMethod to mask it.
                if (!isPasswordVisible){
                    iv_pasconceal.setImageResource(R.mipmap.concealicon);
                    isPasswordVisible=true;
                }else {
                    isPasswordVisible=false;
                    iv_pasconceal.setImageResource(R.mipmap.eyepassword);
                }
                if (isPasswordVisible){
                    edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }
}
