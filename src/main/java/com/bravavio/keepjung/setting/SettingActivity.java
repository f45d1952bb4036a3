/*
 * Settings screen that ties two volume seek bars and three switches to stored values. Each change
 * is written back as it happens. The video and vibration switches also post a GameSetting event on
 * the default EventBus, so subscribers can react without reading storage. The screen also shows
 * the app version and opens AboutActivity from the about label. The toolbar is built with this
 * activity as its BaseBarNavigation, and navigationToDo closes the screen.
 */
package com.bravavio.keepjung.setting;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.MyStatusUtil;

import com.jaeger.library.StatusBarUtil;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends AppCompatActivity implements BaseBarNavigation {

    private Switch musicBg;
    private Switch gameBg;
    private Switch gameVideo;
    private Switch gameVibration;

    private Switch screenshot;
    private TextView tv_version;

    private RelativeLayout Rl_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setColor(SettingActivity.this,getResources().getColor(R.color.colorStatusMain),0);
        initView();

    }
    private void initView() {
        BaseBarLayoutUtil barLayoutUtil = new BaseBarLayoutUtil();
        // Passing this as the navigation callback connects the toolbar to navigationToDo below.
        barLayoutUtil.initBar(this,R.id.toolbar,R.id.title,"การตั้งค่า",getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp),this);

        //volume
        //music
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 最大音量
        int streamMaxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获得当前音量
       int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The music seek bar starts from the saved musicVolume value, not from the system stream
        // volume read above.
        int progress = UserSaveDate.getSaveDate().getGameInt("musicVolume");

        SeekBar musicVolume = findViewById(R.id.music_volume);
        // setProgress runs before the listener is attached, so setting the saved value does not
        // write it straight back.
        musicVolume.setProgress(progress);
        musicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                Log.i("progress",progress+"");
                // fromUser is not checked, so every progress change is saved, including each step
                // of a drag.
                UserSaveDate.getSaveDate().setGameInt("musicVolume",progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ///Effects
        int effectProgress = UserSaveDate.getSaveDate().getGameInt("effectVolume");
        SeekBar effectVolume= findViewById(R.id.effect_volume);
        // The same order as the music bar applies: set the saved value first, then attach the
        // listener.
        effectVolume.setProgress(effectProgress);
        effectVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                UserSaveDate.getSaveDate().setGameInt("effectVolume",progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        gameVideo = findViewById(R.id.gamevideo);
        // The saved state is applied before the listener is set, so no GameSetting event is posted
        // while the screen opens.
        gameVideo.setChecked(UserSaveDate.getSaveDate().getGameSetting("isGameVideo"));
        gameVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSaveDate.getSaveDate().setGameSetting("isGameVideo",isChecked);
                // The value is saved before the event is posted, so a subscriber that reads
                // storage already sees it. Type 2 marks the video setting.
                EventBus.getDefault().post(new GameSetting(2,isChecked));
            }
        });

        gameVibration = findViewById(R.id.gamevid);
        gameVibration.setChecked(UserSaveDate.getSaveDate().getGameSetting("isGameVib"));
        gameVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSaveDate.getSaveDate().setGameSetting("isGameVib",isChecked);
                // Type 3 marks the vibration setting, and it follows the same save-then-post order
                // as video.
                EventBus.getDefault().post(new GameSetting(3,isChecked));
            }
        });


        screenshot = findViewById(R.id.calsh);
        // The screenshot flag is kept as a string. Only the exact text "true" turns the switch on;
        // a missing key returns the empty default and leaves it off.
        if ("true".equals(SPUtils.get("screenshot","",this.getApplication()))){
            screenshot.setChecked(true);
        }else{
            screenshot.setChecked(false);
        }
        screenshot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This flips the stored string instead of writing isChecked: stored "true" becomes
                // "false", and any other value, including the empty default, becomes "true".
                if ("true".equals(SPUtils.get("screenshot","",SettingActivity.this.getApplication()))){
                    SPUtils.put("screenshot","false",SettingActivity.this.getApplication());
                }else {
                    SPUtils.put("screenshot","true",SettingActivity.this.getApplication());
                }
            }
        });

        tv_version = findViewById(R.id.tv_version);
        // The version string is appended directly after "Version" with no separator.
        tv_version.setText("Version"+ MyStatusUtil.getVersion(this));
        findViewById(R.id.tv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });

    }

    @Override
    public void navigationToDo() {
        // Each setting is already saved on change, so closing the screen needs no further saving.
        finish();
    }


}
