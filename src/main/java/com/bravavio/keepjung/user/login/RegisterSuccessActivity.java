/*
 * Shows the screen after registration; tapping the confirm view in the registersuccess layout
 * opens HomeActivity.
 */
package com.bravavio.keepjung.user.login;

import android.content.Intent;
import android.view.View;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.ui.HomeActivity;

public class RegisterSuccessActivity extends BaseActivity{
    @Override
    protected void initView() {
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    startActivity(new Intent(RegisterSuccessActivity.this,HomeActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.registersuccess;
    }
}
