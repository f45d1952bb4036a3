/*
 * Runs one claw-machine room. onCreate reads the machine from the Intent extras, fills the header,
 * starts the live video and enters the room, while the presenter fetches the room's trophy count
 * and the same-kind machine list. A round goes from the start button to a StartGame event, which
 * swaps in the move pad and starts a one-second countdown on the main Handler. Touch and grab
 * events follow, then GamesResult, which restores the start button and opens a win, gift or lose
 * dialog. startGame, grab, gamesResult and onDestroy all remove the pending countdown before going
 * on, because the countdown Runnable and the time field are shared across these steps. Chat, other
 * players' catches, room size and player name arrive as further bus events and only update text.
 */
package com.bravavio.keepjung.games;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.GamesResult;
import appUtil.MyStatusUtil;
import appUtil.PlayGameSubscribe;
import appUtil.SendBarrage;
import appUtil.StartGame;
import appUtil.UpdateSucessful;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.net_result.FailGiftBean;
import com.bravavio.keepjung.games.net_result.GetRoomTrophies;
import com.bravavio.keepjung.games.net_result.GetVideoProofBean;
import com.bravavio.keepjung.games.net_result.GetmacBymacid;
import com.bravavio.keepjung.games.net_result.MacBymacid;
import com.bravavio.keepjung.games.net_result.SamekindHolder;
import com.bravavio.keepjung.games.view.LoseDialog;
import com.bravavio.keepjung.games.view.OncePayDialog;
import com.bravavio.keepjung.games.view.SendthedollDiscountsDialog;
import com.bravavio.keepjung.games.view.WawaDiscountsDialogFragment;
import com.bravavio.keepjung.games.view.WinnerDialog;
import com.bravavio.keepjung.ui.main.FetchingRecordsFragment;
import com.bravavio.keepjung.ui.main.WawaGameContentFragment;
import com.bravavio.keepjung.ui.main.bean.MoveDownBean;
import com.bravavio.keepjung.user.UpdateUser;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import scoke_emtity.AppBarrage;
import scoke_emtity.GetPlayerInfo;
import scoke_emtity.OtherSuccess;
import scoke_emtity.RoomBarrage;
import scoke_emtity.UpdateRoomInfo;

/**
 * The game room of one machine. Every socket action goes out as an EventBus event that
 * ScoketServer emits (PlayGameSubscribe types: 6 enter, 0 start, 1-4 move, 11-14 stop, 5 grab,
 * 7 exit; SendBarrage), and the server's replies come back as events to the subscribers below.
 */
public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter> implements WawaGameView, View.OnClickListener, View.OnTouchListener {

    /**
     * mac_add names the machine in every socket event, the trophy request, the barrage and the
     * lose dialog; url1 and url2 are the two video streams that changeviedo switches between.
     */
    private String mac_add, mac_no, name, img, url1, url2;
    /**
     * classify 0 is the paid kind; price is read from the "pirce" extra and defaults to 0 when
     * that extra is absent.
     */
    private int mac_id, good_id, price, classify;
    private TextView tv_peoplenum, player_name, tv_time, tv_mes, tv_wawabi, tv_two;
    private EditText edit_sendms;
    private View RL_startgame, keyboard_layout, fl_content;
    private RecyclerView recyclerView;
    private VideoView video_view;
    /**
     * false plays url1 and true plays url2; only changeviedo flips it.
     */
    private boolean isUrl2;
    /**
     * Seconds left in the round: startGame sets it and countdown decrements it once a second.
     */
    private int time;
    /**
     * Created on the main thread along with the activity, so countdown runs on the UI thread and
     * may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Kept so startGame can close the last round's lose dialog when the next round begins; it is
     * null until the first loss.
     */
    private LoseDialog loseDialog;
    /**
     * The failed-catch gift counter of the latest result, shown by the gift dialog.
     */
    private FailGiftBean failGiftBean = new FailGiftBean();

    /**
     * Views and listeners are all set up before the bus is registered and the room is entered, so
     * replies find their views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wawa_game);
        Intent intent = getIntent();
        mac_add = intent.getStringExtra("mac_add");
        mac_id = intent.getIntExtra("mac_id", 0);
        good_id = intent.getIntExtra("good_id", 0);
        mac_no = intent.getStringExtra("mac_no");
        name = intent.getStringExtra("name");
        img = intent.getStringExtra("img");
        url1 = intent.getStringExtra("url1");
        url2 = intent.getStringExtra("url2");
        classify = intent.getIntExtra("classify", 0);
        price = intent.getIntExtra("pirce", 0);

        tv_peoplenum = findViewById(R.id.tv_peoplenum);
        player_name = findViewById(R.id.player_name);
        tv_time = findViewById(R.id.tv_time);
        tv_mes = findViewById(R.id.tv_mes);
        tv_wawabi = findViewById(R.id.tv_wawabi);
        tv_two = findViewById(R.id.tv_two);
        edit_sendms = findViewById(R.id.edit_sendms);
        RL_startgame = findViewById(R.id.RL_startgame);
        keyboard_layout = findViewById(R.id.keyboard_layout);
        fl_content = findViewById(R.id.fl_content);
        recyclerView = findViewById(R.id.recyclerview);
        // Two columns for the same-kind machine list that the third tab shows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        video_view = findViewById(R.id.video_view);

        ((TextView) findViewById(R.id.tv_room)).setText(name);
        // Like the machine list, a classify other than 0 plays for 0 coins.
        ((TextView) findViewById(R.id.tv_priceValue)).setText((classify == 0 ? price : 0) + " เหรียญ/ครั้ง");
        // Starting head count passed in by the caller; updateRoomInfo replaces it as the server
        // reports changes.
        tv_peoplenum.setText(intent.getIntExtra("usercnt", 0) + " คน");
        // The saved coin balance; updateSucessful rewrites it after each result's UpdateUser round
        // trip.
        tv_wawabi.setText(UserSaveDate.getSaveDate().getDate("coins"));
        playVideo(url1);

        int[] clicks = {R.id.RL_startgame, R.id.Button05, R.id.btn_sendms, R.id.iv_tickling, R.id.tv_getotherdoll,
                R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.title_back, R.id.changeviedo};
        for (int id : clicks) {
            findViewById(id).setOnClickListener(this);
        }
        // The move buttons use touch rather than click, so pressing and releasing can send
        // separate move and stop events.
        int[] moves = {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04};
        for (int id : moves) {
            findViewById(id).setOnTouchListener(this);
        }

        // The first tab, the doll's details, is shown by default.
        showFragment(WawaGameContentFragment.newInstance(img, name, String.valueOf(good_id)));
        // Both answers come back through showTrophies and showMacBymacid.
        getPresenter().getTrophies(mac_add);
        getPresenter().getmacBymacid(String.valueOf(mac_id));
        // Registering before enter is posted lets this activity receive the room's replies to it.
        EventBus.getDefault().register(this);
        play(6);
    }

    @Override
    public WawaGamePresenter createPresenter() {
        return new WawaGamePresenter();
    }

    /**
     * Every socket action carries this room's mac_add and a third argument of 0; only type varies.
     */
    private void play(int type) {
        EventBus.getDefault().post(new PlayGameSubscribe(mac_add, type, 0));
    }

    /** Plays the machine's live video only while the "isGameVideo" setting is on; off, the view is hidden. */
    private void playVideo(String url) {
        // The setting is read on each call, so a stream switch uses its current value; with the
        // setting on and an empty url, the view stays visible but nothing is started.
        boolean on = UserSaveDate.getSaveDate().getGameSetting("isGameVideo");
        video_view.setVisibility(on ? View.VISIBLE : View.GONE);
        if (on && !TextUtils.isEmpty(url)) {
            video_view.setVideoURI(Uri.parse(url));
            video_view.start();
        }
    }

    private void grab() {
        // Cancels the pending tick so a manual grab stops the automatic one; when countdown itself
        // calls grab, nothing is pending and the call does nothing.
        handler.removeCallbacks(countdown);
        play(5);
    }

    private void showFragment(Fragment fragment) {
        // The tab container and the machine grid share the space, so showing a fragment hides the
        // grid.
        recyclerView.setVisibility(View.GONE);
        fl_content.setVisibility(View.VISIBLE);
        // replace adds a new fragment on every tab press and drops the one shown before.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    private void addMessage(String text) {
        // Chat, app notices and other players' catches all append here, one line each.
        tv_mes.append(text + "\n");
    }

    /**
     * The round's seconds count down; at 0 the claw grabs by itself.
     */
    private Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // Shows the value, then tests the value from before the decrement: with time 3 it
            // shows 3s, 2s, 1s and 0s a second apart; at 0s the test fails, time becomes -1 and
            // the claw grabs.
            tv_time.setText(time + "s");
            if (time-- > 0) {
                handler.postDelayed(this, 1000);
            } else {
                grab();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This only asks to start; the round begins when the server answers with StartGame.
            case R.id.RL_startgame:
                play(0);
                break;
            case R.id.Button05:
                grab();
                break;
            case R.id.btn_sendms:
                // Nothing is sent for an empty box; after sending, the box is cleared for the next
                // message.
                if (!TextUtils.isEmpty(edit_sendms.getText())) {
                    EventBus.getDefault().post(new SendBarrage(0, edit_sendms.getText().toString(), mac_add));
                    edit_sendms.setText("");
                }
                break;
            case R.id.iv_tickling:
                suggest();
                break;
            case R.id.tv_getotherdoll:
                // Before any result, failGiftBean is the fresh bean built with the field; after a
                // result, the dialog gets that result's counters.
                WawaDiscountsDialogFragment discounts = new WawaDiscountsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("failGiftBean", failGiftBean);
                discounts.setArguments(bundle);
                discounts.show(getFragmentManager(), "discounts");
                break;
            case R.id.tv_one:
                showFragment(WawaGameContentFragment.newInstance(img, name, String.valueOf(good_id)));
                break;
            case R.id.tv_two:
                showFragment(FetchingRecordsFragment.newInstance(mac_add));
                break;
            case R.id.tv_three:
                // The third tab shows the same-kind machine grid in place of the fragment
                // container.
                fl_content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.changeviedo:
                // The first press switches to url2, and each later press alternates.
                isUrl2 = !isUrl2;
                playVideo(isUrl2 ? url2 : url1);
                break;
            case R.id.title_back:
                // Finishing makes onPause send the exit event.
                finish();
                break;
        }
    }

    /**
     * Buttons 01-04 move the claw front, back, left and right (types 1-4) while held, and stop it
     * (types 11-14) when released.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any view other than Button01 to Button03 maps to 4, and Button04 is the only other
        // registered view; for example, Button03 sends 3 on press and 13 on release.
        int type = v.getId() == R.id.Button01 ? 1 : v.getId() == R.id.Button02 ? 2 : v.getId() == R.id.Button03 ? 3 : 4;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            play(type);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture also sends the stop, so the claw is stopped when the touch is
            // taken away as well as when it is lifted.
            play(type + 10);
        }
        // Returning false leaves the event to the view's own handling; the release that sends the
        // stop arrives only if that view takes the gesture, as a clickable view does.
        return false;
    }

    private void suggest() {
        // Inflated without a parent because the dialog supplies the window.
        final View view = getLayoutInflater().inflate(R.layout.dialog_suggest, null);
        new AlertDialog.Builder(this).setView(view)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText et = view.findViewById(R.id.et);
                        // The positive button closes the dialog even here, so empty input shows
                        // the toast and the dialog is gone.
                        if (TextUtils.isEmpty(et.getText())) {
                            Toast.makeText(WawaGameActivity.this, "กรุณากรอกข้อมูลคำติชม", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Sent like FeedbackActivity's feedback: text, machine number, app version.
                        getPresenter().Suggest(et.getText().toString(), mac_no, MyStatusUtil.getVersion(WawaGameActivity.this));
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startGame(StartGame startGame) {
        // Closes the previous round's lose dialog if one was shown.
        if (loseDialog != null) {
            loseDialog.dismiss();
        }
        RL_startgame.setVisibility(View.GONE);
        keyboard_layout.setVisibility(View.VISIBLE);
        time = startGame.getTime();
        // Removing before posting keeps a single countdown chain; two chains would take two
        // seconds off every second.
        handler.removeCallbacks(countdown);
        handler.post(countdown);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moveDown(MoveDownBean moveDownBean) {
        // Once the claw goes down, the move pad is hidden, and it returns only with the next
        // StartGame.
        keyboard_layout.setVisibility(View.GONE);
    }

    /**
     * resultCallback's JSON: "result" 1 is a catch; "failed", "fail_gift", "wc_day" and "mc_day"
     * are the failed-catch gift counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gamesResult(GamesResult gamesResult) {
        // The first argument must be a JSONObject, or the cast throws.
        JSONObject json = (JSONObject) gamesResult.getArgs()[0];
        // Stops the countdown so no automatic grab follows a finished round.
        handler.removeCallbacks(countdown);
        tv_time.setText("");
        keyboard_layout.setVisibility(View.GONE);
        RL_startgame.setVisibility(View.VISIBLE);
        // Gson fills the bean from the whole result object and ignores keys the bean has no field
        // for; the new bean replaces the one the gift button passes on.
        failGiftBean = new Gson().fromJson(json.toString(), FailGiftBean.class);
        // ScoketServer reloads the saved coins and answers with UpdateSucessful.
        EventBus.getDefault().post(new UpdateUser());
        // optInt gives 0 when "result" is missing or not a number, so that case counts as a miss.
        if (json.optInt("result") == 1) {
            EventBus.getDefault().post(new MusicType(2));
            new WinnerDialog(this, R.style.dialog, img, name).show(img, name);
        } else {
            EventBus.getDefault().post(new MusicType(3));
            // A fail_gift of 0 turns the gift off; with fail_gift 5, failed 5 opens the gift
            // dialog and failed 4 opens the lose dialog.
            if (failGiftBean.getFail_gift() > 0 && failGiftBean.getFailed() >= failGiftBean.getFail_gift()) {
                // Enough failed catches: the gift doll is sent instead.
                SendthedollDiscountsDialog sendthedoll = new SendthedollDiscountsDialog();
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("img", img);
                sendthedoll.setArguments(bundle);
                sendthedoll.show(getFragmentManager(), "sendthedoll");
            } else {
                loseDialog = new LoseDialog(this, R.style.dialog, mac_add, classify);
                loseDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSucessful(UpdateSucessful msg) {
        // The balance is read from saved data, not from the event.
        tv_wawabi.setText(UserSaveDate.getSaveDate().getDate("coins"));
    }

    /**
     * mac_error: the server refused the play; without enough coins one play can be paid for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void macError(String errmsg) {
        // Subscribing by type String means every String posted to the default bus arrives here and
        // is shown as an error.
        Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
        // The saved coins must parse as an int or parseInt throws; they are compared with the raw
        // price, so with 10 coins and price 20 the one-play payment dialog opens, and with 20
        // coins it does not.
        if (Integer.parseInt(UserSaveDate.getSaveDate().getDate("coins")) < price) {
            new OncePayDialog(this, price, mac_id).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomBarrage(RoomBarrage barrage) {
        addMessage(barrage.getBarrage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appBarrage(AppBarrage barrage) {
        addMessage(barrage.getBarrage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherSuccess(OtherSuccess otherSuccess) {
        // Only the catcher's name is taken from the user info.
        addMessage(otherSuccess.getUserInfo().getName() + " คีบตุ๊กตาได้แล้ว!");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoomInfo(UpdateRoomInfo roomInfo) {
        tv_peoplenum.setText(roomInfo.getUsersCount() + " คน");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPlayerInfo(GetPlayerInfo playerInfo) {
        player_name.setText(playerInfo.getname());
    }

    @Override
    public void showTrophies(GetRoomTrophies getRoomTrophies) {
        // The second tab's label carries the number of trophies the room returned.
        tv_two.setText("บันทึกการคีบ (" + getRoomTrophies.getData().size() + ")");
    }

    @Override
    public void showMacBymacid(GetmacBymacid getmacBymacid) {
        // Declared final so the anonymous adapter can read it; each answer installs a new adapter.
        final List<MacBymacid> list = getmacBymacid.getData();
        recyclerView.setAdapter(new RecyclerView.Adapter<SamekindHolder>() {
            @Override
            public SamekindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SamekindHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.samekind_game_item, parent, false));
            }

            @Override
            public void onBindViewHolder(SamekindHolder holder, int position) {
                // holder.init receives the machine entry and this activity in both remaining
                // parameters.
                holder.init(list.get(position), WawaGameActivity.this, WawaGameActivity.this);
            }

            @Override
            public int getItemCount() {
                // A null list counts as empty.
                return list == null ? 0 : list.size();
            }
        });
    }

    @Override
    public void onGetVideoproofSuccess(GetVideoProofBean getVideoProofBean) {
    }

    /**
     * exit_room goes out while finishing, before a same-kind room's enter_room.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is true only when the activity is going away, so moving to the background
        // keeps the player in the room.
        if (isFinishing()) {
            play(7);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending tick would otherwise run after destruction and post a grab.
        handler.removeCallbacks(countdown);
        EventBus.getDefault().unregister(this);
    }
}
