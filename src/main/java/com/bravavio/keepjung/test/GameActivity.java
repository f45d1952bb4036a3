/*
 * Shows live game events on a test screen. The activity receives game and app callbacks and writes
 * each one into a text view, or shows a toast when another user logs in. Views are looked up once
 * in onCreate. Every display callback hands its update to runOnUiThread, so the text changes on
 * the main thread whatever thread delivered the event. The views must therefore be bound before
 * any event arrives.
 */
package com.bravavio.keepjung.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.AppCompleteListener;
import appUtil.GameListener;

import com.bravavio.keepjung.R;

import scoke_emtity.AppBarrage;
import scoke_emtity.GetPlayerInfo;
import scoke_emtity.OtherSuccess;
import scoke_emtity.RoomBarrage;
import scoke_emtity.UpdateRoomInfo;
import scoke_emtity.UserOtherLogin;

public class GameActivity extends AppCompatActivity implements GameListener, AppCompleteListener, View.OnClickListener {
    private TextView room, player, appB, rB, res;
    private Button b, f, d, sendB, l, r, s, send;
    private String macId;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // The id comes from the launching intent; getStringExtra returns null if the starter put
        // no "macId" extra.
        macId = getIntent().getStringExtra("macId");
        room = findViewById(R.id.room);
        appB = findViewById(R.id.app);
        rB = findViewById(R.id.bar);
        res = findViewById(R.id.res);
        player = findViewById(R.id.player);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void start() {
    }

    @Override
    public void barrage(AppBarrage appBarrage) {
        // runOnUiThread posts the Runnable to the main thread, or runs it at once if already
        // there; Android allows view changes only on that thread.
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              appB.setText("appBarrage" + appBarrage.getBarrage());
                          }
                      }
        );
    }

    @Override
    public void result(final int result) {
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              // Only a result of exactly 1 shows the first text; 0, 2 or any other
                              // value shows the second.
                              res.setText(result== 1 ? "捉到了" : "没捉到");
                          }
                      }
        );
    }

    @Override
    public void updateRoomInfo(final UpdateRoomInfo updateRoomInfo) {
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {

                              // The user count goes into the same view that barrage(AppBarrage)
                              // writes, so whichever event arrived last is what the screen shows.
                              appB.setText("appBarrage" + updateRoomInfo.getUsersCount());
                          }
                      }
        );
    }

    @Override
    public void barrage(final RoomBarrage roomBarrage) {
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              rB.setText("房间弹幕" + roomBarrage.getBarrage());
                          }
                      }
        );
    }

    @Override
    public void getPlayerInfo(final GetPlayerInfo getPlayerInfo) {
        Log.i("ypz", "............");
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              player.setText("玩家信息" + getPlayerInfo.getname());
                          }
                      }
        );
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

    @Override
    public void getOtherSuccess(OtherSuccess otherSuccess) {

    }

    @Override
    public void userOtherLogin(final UserOtherLogin userOtherLogin) {
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               // Toast.show needs a thread with a Looper, so the toast is also posted to the main
               // thread; the message is the user id followed by fixed text.
               Toast.makeText(GameActivity.this,userOtherLogin.getUserid()+"登陆了",Toast.LENGTH_SHORT).show();
           }
       });
    }
}
