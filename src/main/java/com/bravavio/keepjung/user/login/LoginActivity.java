/*
 * Offers several ways to sign in: phone number and password, Facebook, LINE, a social login
 * through UMShareAPI, and a tourist login through TouristPresenter. The phone, Facebook and LINE
 * paths save account details in UserSaveDate and start HomeActivity themselves. The social and
 * tourist paths hand off to presenter calls, whose results come back through the LoginContract and
 * TouristContract view methods. Facebook and LINE results arrive in onActivityResult, which must
 * forward to callbackManager so the Facebook callback fires. Phone-login replies arrive on a
 * worker thread and show their message through errmsg and mHandler on the main thread.
 */
package com.bravavio.keepjung.user.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.ui.HomeActivity;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.mvp.contract.LoginContract;
import com.bravavio.keepjung.user.mvp.contract.TouristContract;
import com.bravavio.keepjung.user.mvp.presenter.LoginPresenter;
import com.bravavio.keepjung.user.mvp.presenter.TouristPresenter;
import com.bravavio.keepjung.util.HttpUtils;
import com.bravavio.keepjung.util.ToastUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginContract.View, TouristContract.View {


    /**
     * Progress dialog shared by the tourist and social-login flows; it is shown and closed through
     * the SocializeUtils safe helpers.
     */
    private ProgressDialog dialog;
    private LoginPresenter presenter;
    private TextView login_tourist;
    private TouristPresenter touristPresenter;
    private EditText mEtPhone;
    private EditText mEtPwd;
    private TextView mTvConfirm;
    private static final String CHANNELID = "YOUR_LINE_CHANNEL_ID";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The dialog and both presenters are created before any listener is attached, because
        // onClick and the callbacks use them.
        dialog = new ProgressDialog(LoginActivity.this);
        presenter = new LoginPresenter(this);

        login_tourist= findViewById(R.id.login_tourist);
        login_tourist.setOnClickListener(this);
        touristPresenter=new TouristPresenter(this);

        mEtPhone = findViewById(R.id.et_phone);
        mEtPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forgetpassword).setOnClickListener(this);


        findViewById(R.id.linelogin).setOnClickListener(this);
        findViewById(R.id.facelogin).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);


        // The SDK is initialized before the CallbackManager is created and the callback
        // registered. The manager only delivers results after onActivityResult forwards them to
        // it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The id and token are stored in fields because getLoginInfo's Graph
                        // callback later passes them to setUserInfo.
                        userId = loginResult.getAccessToken().getUserId();
                        accesstoken = loginResult.getAccessToken().getToken();
                        getLoginInfo(loginResult.getAccessToken());

                    }

                    @Override
                    public void onCancel() {
                        Log.e("colinfacebook","---------1");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("colinfacebook","---------2"+exception.toString()+"------"+exception.getMessage());
                    }
                });
    }

    /**
     * Saves a third-party profile, partly under the same weixin_* keys that the social login uses.
     * It records the login type ("0" from Facebook, "1" from LINE), writes a fixed account value
     * and opens HomeActivity without finishing this activity.
     */
    private void setUserInfo(String uid,String openid,String accessToken,String name,String gender,String icon,String logintype){
        UserSaveDate.getSaveDate().setDate("weixin_uid",uid);
        UserSaveDate.getSaveDate().setDate("openid",openid);
        UserSaveDate.getSaveDate().setDate("accessToken",accessToken);
        UserSaveDate.getSaveDate().setDate("weixin_name",name);
        UserSaveDate.getSaveDate().setDate("weixin_gender",gender);
        UserSaveDate.getSaveDate().setDate("weixin_icon",icon);
        UserSaveDate.getSaveDate().setDate("logintype",logintype);
        UserSaveDate.getSaveDate().setDate("account","mile");
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
    }

    /**
     * Created in onCreate and must exist before onActivityResult runs, since every result is
     * forwarded to it.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so a Facebook login result reaches the FacebookCallback registered in
        // onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);


        // The LINE result is parsed for every returned activity result, whatever the requestCode.
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        Log.i("lines",""+result.getResponseCode());
        // Only SUCCESS leads to a login. The LINE user id serves as both uid and openid, with an
        // empty access token and login type "1". imgUrl keeps its previous value when the picture
        // URL is null.
        switch (result.getResponseCode()) {

            case SUCCESS:
                // Login successful
                ToastUtil.show(this, "Line sueccess");
                name = result.getLineProfile().getDisplayName();
                userId = result.getLineProfile().getUserId();
                Uri uri = result.getLineProfile().getPictureUrl();
                if (uri != null) {
                    imgUrl = uri.toString();
                }
                setUserInfo(userId,userId,"",name,"",imgUrl,"1");
                break;

            case CANCEL:
                // Login canceled by user
                Log.e("colinline",imgUrl + "-----1------" + name);
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Each button starts one login path; register and forgot-password open their own
        // activities, and the user can come back to this screen from them.
        switch (v.getId()) {
            case R.id.facelogin:
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            case R.id.linelogin:
                Intent loginIntent = LineLoginApi.getLoginIntent(this, CHANNELID);
                startActivityForResult(loginIntent, REQUEST_CODE);
                break;
            case R.id.login:
                // The share config is applied before startWeixin, so getPlatformInfo runs with
                // isNeedAuthOnGetUserInfo set to true.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(LoginActivity.this).setShareConfig(config);
                startWeixin();
                break;
            case R.id.login_tourist:
                // The dialog stays open until LoginTouristSuccess closes it.
                SocializeUtils.safeShowDialog(dialog);
                touristPresenter.getTouristLogin();
                break;

            case R.id.tv_confirm:
                phoneLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.tv_forgetpassword:
                startActivity(new Intent(this,ForgetPasswordActivity.class));
                break;

        }
    }

    /**
     * Asks the platform for the user's profile; the result arrives on umAuthListener, and an
     * exception thrown straight from the call is only logged.
     */
    void startWeixin() {
        try {
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.FACEBOOK, umAuthListener);
        }catch (Exception e){
            Log.i("colin6",String.valueOf(e.getMessage()));
        }
    }



    /**
     * Runs the social-login flow: shows the dialog on start, and closes it on completion, error or
     * cancel.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("colin1","onS");
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The profile values are saved first because presenter.getLogin reads unionid, openid
            // and access token back from storage. Map.get returns null for any key missing from
            // data, and that null is what gets stored.
            SocializeUtils.safeCloseDialog(dialog);
            Log.i("colin2","complete");
            Log.e("colin",data.get("uid") + "------" + data.get("name") + "---" + data.get("unionid") + "----" + data.get("openid"));
            UserSaveDate.getSaveDate().setDate("weixin_uid",data.get("uid"));
            UserSaveDate.getSaveDate().setDate("weixin_name",data.get("name"));
            UserSaveDate.getSaveDate().setDate("weixin_gender",data.get("gender"));
            UserSaveDate.getSaveDate().setDate("weixin_icon",data.get("iconurl"));
            UserSaveDate.getSaveDate().setDate("weixin_unionid",data.get("unionid"));
            UserSaveDate.getSaveDate().setDate("weixin_openid",data.get("openid"));
            UserSaveDate.getSaveDate().setDate("weixin_access_token",data.get("access_token"));
            // Default effect and music volumes of 5 are written on every successful social login.
            UserSaveDate.getSaveDate().setGameInt("effectVolume",5);
            UserSaveDate.getSaveDate().setGameInt("musicVolume",5);
            presenter.getLogin(UserSaveDate.getSaveDate().getDate("weixin_unionid"),
                    UserSaveDate.getSaveDate().getDate("weixin_openid"),
                    UserSaveDate.getSaveDate().getDate("weixin_access_token"));

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.i("colin2","error"+t.getMessage());
            Toast.makeText(LoginActivity.this,t.getMessage(),Toast.LENGTH_LONG).show();

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.i("colin4","c"+action);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Set by the Facebook and LINE callbacks and read later by getLoginInfo and the LINE success
     * branch.
     */
    private String userId = "";
    private String name = "";
    private String imgUrl = "";
    private String accesstoken = "";

    /**
     * Saves the account and finishes this activity, so Back from HomeActivity does not return to
     * the login screen.
     */
    @Override
    public void LoginSuccess(String account) {
        //去主页面
        UserSaveDate.getSaveDate().setDate("account",account);
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();

    }

    /**
     * Closes the tourist dialog and passes the tourist account to presenter.getUserDate, which
     * carries on the login.
     */
    @Override
    public void LoginTouristSuccess(String account) {
        SocializeUtils.safeCloseDialog(dialog);
        presenter.getUserDate(account);

    }

    /**
     * Requests the Facebook user's profile asynchronously. The callback builds the user info from
     * the reply and calls setUserInfo with the id and token saved in onSuccess, not with the
     * reply's own id.
     */
    public void getLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback()
        {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                Log.e("colinfaceghj",response.getJSONObject() + "---" + response.toString());
                // A null object means the Graph request returned no JSON, and nothing else
                // happens.
                if (object != null) {
                    String id = object.optString("id");
                    String name = object.optString("name");
                    String gender = object.optString("gender");
                    String email = object.optString("email");
                    // The picture URL sits at picture.data.url in the reply; picture is one of the
                    // fields requested below.
                    String photo = object.optJSONObject("picture").optJSONObject("data").optString("url");
                    String lang = object.optString("locale");

                    Log.e("colinface",userId + "------------" + object.toString() + "----------0---------" + gender);
                    Log.e("colinface",object.toString() + "-------------------");
                    Toast.makeText(LoginActivity.this,"-哈哈----------" + object.toString(),Toast.LENGTH_SHORT).show();

                    // Only name, gender and photo come from the reply; uid and openid both use the
                    // stored Facebook user id.
                    setUserInfo(userId,userId,accesstoken,name,gender,photo,"0");
                }
            }
        });
        Bundle param = new Bundle();
        // These are the fields requested from the Graph API, and they include the name, gender and
        // picture the callback reads.
        param.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(param);
        request.executeAsync();
    }

    private void phoneLogin(){
        // Both fields show the same prompt, and only emptiness is checked; no request is sent
        // until both contain text.
        if(mEtPhone.getText().toString().isEmpty()){
            // กรุณาใส่ข้อมูลให้ครบถ้วน
            Toast.makeText(this,"กรุณาใส่ข้อมูลให้ครบถ้วน",Toast.LENGTH_SHORT).show();
            return;
        }
        if(mEtPwd.getText().toString().isEmpty()){
            // กรุณาใส่ข้อมูลให้ครบถ้วน
            Toast.makeText(this,"กรุณาใส่ข้อมูลให้ครบถ้วน",Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String,String> map  = new HashMap<>();
        map.put("mobile",mEtPhone.getText().toString());
        map.put("password",mEtPwd.getText().toString());

        // Posts the mobile and password entries; the reply is handled on an OkHttp worker thread.
        HttpUtils.doPost(this,com.bravavio.keepjung.network.MyApi.PREFIX + "phone_user_login",map, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String listStr = response.body().string();

                try {
                    final JSONObject object = new JSONObject(listStr);
                    // errmsg is read before errcode, so a reply without errmsg is treated as a
                    // system error even when errcode is 0.
                    errmsg = object.getString("errmsg");
                    // On errcode 0 the returned account is saved before HomeActivity starts, and
                    // the server's message still shows as a toast. This activity is not finished
                    // here, unlike in LoginSuccess.
                    if (object.getInt("errcode") == 0) {
                        UserSaveDate.getSaveDate().setDate("account",object.getString("account"));
                        Intent intent = new Intent(LoginActivity.this,HomeActivity.class);;
                        startActivity(intent);
                        mHandler.sendEmptyMessage(0);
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
                // Any transport failure shows the same network message through mHandler.
                errmsg = "ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย";
                mHandler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Written by phoneLogin's worker-thread callbacks and shown by mHandler.
     */
    String errmsg = "";
    /**
     * Bound to the main looper because the activity is constructed on the main thread, so
     * worker-thread callbacks can raise toasts through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(LoginActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
