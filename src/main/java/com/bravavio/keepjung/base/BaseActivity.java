/*
 * Base for screens whose subclass supplies a layout ID, then runs the view, data and event setup
 * hooks in that order. It tracks whether the screen is in the foreground and keeps the screen
 * registered on the default EventBus from creation until destruction. It forces portrait
 * orientation on resume. It offers helpers for a reusable progress dialog, an empty-state view, a
 * title bar with a back button, and toasts.
 */
package com.bravavio.keepjung.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.util.ToastUtil;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scoke_emtity.AppBarrage;

public abstract class BaseActivity extends AppCompatActivity {
    private AlertDialog mDialog;
    private View EmptyView;
    private String message;
    private PopupWindow popupWindow;
    /**
     * True after onCreate and after each onResume, and false after each onPause, onStop or
     * onDestroy.
     */
    private boolean isShowActivity;
    TextView mTvToolbar;
    private MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * 设置布局ID
     * @return
     */
    protected abstract int setActivityLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that subclasses can find their views there.
        setContentView(setActivityLayoutID());
        isShowActivity = true;
        initView();
        initData();
        initEvent();
        // Registers after the init hooks have run; onDestroy makes the matching unregister call.
        EventBus.getDefault().register(this);
    }
    
    /**
     * Makes the window draw the status bar background in a fixed color. It also sets the first
     * child of the content view to fit system windows, which keeps its content from being drawn
     * under the status bar.
     */
    private void initStatusBar(){
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#FDB126"));
        ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
        final View mChildView = mContentView.getChildAt(0);
        // getChildAt(0) returns null when no layout has been set yet, which is why this check
        // exists.
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, true);
        }
    }

    /**
     * 去掉头部
     * @param activity
     */

    public void noWindows(Activity activity){
        // Acts on the given activity's window, not necessarily this one; FLAG_FULLSCREEN hides the
        // status bar.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示进度弹出窗口
     */
    public void showProgress(){
        // The dialog is built once and reused until disProgress clears it, so repeated calls show
        // the same dialog instead of stacking new ones.
        if (mDialog==null) {
            mDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_progress)
                    .create();
            // A BitmapDrawable with no bitmap draws nothing, so the window around the custom
            // progress layout stays transparent.
            mDialog.getWindow()
                    .setBackgroundDrawable(new BitmapDrawable());
        }
        mDialog.show();
    }


    public View emptyView(){
        // Inflates a new empty-state view on each call and keeps the latest one in EmptyView. The
        // view has no parent, so the caller must attach it.
        return EmptyView=getLayoutInflater().inflate(R.layout.empty_layout,null);
    }

    /**
     * 对弹出的 Dialog 消失
     */
    public void disProgress(){
        // Clearing the field after dismissing makes the next showProgress build a fresh dialog; if
        // no dialog exists, nothing happens.
        if (mDialog!=null) {
            mDialog.dismiss();
            mDialog=null;
        }
    }

    /**
     * 初始化布局ID
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化事件
     */
    protected abstract void initEvent();


    @Override
    protected void onPause() {
        super.onPause();
        isShowActivity = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowActivity = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowActivity = false;
        // Dismisses any progress dialog that is still showing, so it does not outlive the screen's
        // window.
        disProgress();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置界面标题
     * @param message
     */
    public  void setTitle(String message){
        // This overloads Activity.setTitle(CharSequence) rather than overriding it, so only
        // arguments typed as String reach it. If tv_Toolbar is missing, the exception is caught
        // and nothing changes. If only title_back is missing, the text is set but no back handler
        // is attached.
        try{
            mTvToolbar= findViewById(R.id.tv_Toolbar);
            mTvToolbar.setText(message);
            findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * 显示自定义弹出窗口
     * @param context 上下文环境
     * @param showWhat 显示内容
     * @param picPath 图片的地址
     */
    public  static void show(Context context, String showWhat, String picPath){
        // Each call shows a new Toast placed 90 pixels below the top; none is kept after the call.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP,0,90);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView show = view.findViewById(R.id.tv_message_toast);
        ImageView imageView=view.findViewById(R.id.iv_toast);
        Common.glideimage(imageView,picPath);
        show.setText(showWhat);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 快吐司
     */
    public void showToast(String s){
        // Null or empty text is ignored, so no blank toast appears.
        if(!TextUtils.isEmpty(s)) {
            ToastUtil.showCenter(this,s);
        }
    }


    @Override
    protected void onResume() {
        isShowActivity = true;
        // Orientation is requested only when it differs, so a screen already locked to portrait
        // does not set it again.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAppBarrage(AppBarrage appBarrage){
    }
}
