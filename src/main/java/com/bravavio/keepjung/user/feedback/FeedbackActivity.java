/*
 * Lets the user send feedback text tied to the "mac_no" Intent extra. The toolbar's "send" label
 * or a call to sendFeedback builds the request from the saved account, the text, mac_no, the app
 * version and op. Both paths store the call in one field and share one callback, which closes the
 * screen only on errcode 0. editText is looked up after the click listener is registered. This
 * works because the listener reads it only when clicked.
 */
package com.bravavio.keepjung.user.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.KeyBoardUtils;
import appUtil.MyStatusUtil;

import com.jaeger.library.StatusBarUtil;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.myorder.net_result.FeedbackResult;
import com.bravavio.keepjung.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {
    private EditText editText;
    private Call<FeedbackResult> feedbackResultCall;
    private String mac_no;
    /**
     * Sent as "0" with every request; nothing in this class changes it.
     */
    private String op = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initView();
    }

    private void initView(){
        // If the extra is absent this is null, and it is passed to the request unchanged.
        mac_no = getIntent().getStringExtra("mac_no");
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorStatusMain),0);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title,
                R.id.subhead,"ความคิดเห็น","ส่ง",
                getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp),
                new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });
        // Created once and captured by the click listener, which is why it is final.
        final KeyBoardUtils keyBoardUtils = new KeyBoardUtils();
        baseBarLayoutUtil.getSubheadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null or zero-length text as empty, so whitespace-only
                // feedback is still sent.
                if (TextUtils.isEmpty(editText.getText())){
                    Toast.makeText(FeedbackActivity.this,"กรุณากรอกข้อมูลคำติชม",Toast.LENGTH_SHORT).show();
                }else {
                    // A new call is built on every click, and the field keeps only the most recent
                    // one.
                    feedbackResultCall = NetClient.getNetClient().getUserApi()
                            .feedbackResultCall(UserSaveDate.getSaveDate().getDate("account"),
                                    editText.getText().toString(),mac_no,
                                    MyStatusUtil.getVersion(FeedbackActivity.this),op);
                    // The keyboard is hidden before the request is queued, so the toast on
                    // completion is not hidden behind it.
                    keyBoardUtils.closeKeyboard(editText,FeedbackActivity.this);
                    Log.i("ypz",feedbackResultCall.request().url().toString());
                    feedbackResultCall.enqueue(feedbackResultCallback);
                }
            }
        });
        editText = findViewById(R.id.feedback);
    }


    /**
     * Shared by both send paths. Only HTTP success with errcode 0 thanks the user and closes the
     * screen; any other reply leaves it open with no message, and a failure tells the user so.
     */
    private Callback<FeedbackResult> feedbackResultCallback = new Callback<FeedbackResult>() {
        @Override
        public void onResponse(Call<FeedbackResult> call, Response<FeedbackResult> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().geterrcode() == 0){
                    Toast.makeText(FeedbackActivity.this,"ขอบคุณสำหรับข้อมูล",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }

        @Override
        public void onFailure(Call<FeedbackResult> call, Throwable t) {
            // The screen stays open, so the typed text remains and the user can press send again.
            Toast.makeText(FeedbackActivity.this,"ตัดการเชื่อมต่อเครือข่าย กรุณาเปิดเครือข่าย",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends content as the feedback text and, unlike the button path, does not hide the keyboard.
     * Only the exact empty string is rejected, so null goes on to the request.
     */
    public void sendFeedback(String content){
        if ("".equals(content)){
            ToastUtil.show(this,"โปรดระบุข้อเสนอแนะ");
        } else {
            feedbackResultCall = NetClient.getNetClient().getUserApi()
                    .feedbackResultCall(UserSaveDate.getSaveDate().getDate("account"),content,
                            mac_no, MyStatusUtil.getVersion(this),op);
            Log.i("ypz",feedbackResultCall.request().url().toString());
            feedbackResultCall.enqueue(feedbackResultCallback);
        }
    }
}
