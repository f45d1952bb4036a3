/*
 * Runs a bound Android service that owns one Socket.IO connection to the game server and acts as
 * the bridge between the app and that server. Events posted on EventBus (play operations, logins,
 * barrages, music and setting changes) become socket emits, sound effects, vibration or music
 * changes. Server events come back through the Emitter listeners and are re-posted on EventBus as
 * typed objects. onCreate connects, registers the listeners, starts a once-a-second heartbeat on
 * the Handler and registers on EventBus, and onDestroy undoes these steps. The heartbeat counters
 * are shared with the game_pong listener, and macid and side are shared with the enter_room_result
 * listener.
 */
package appUtil;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.MusicType;
import com.bravavio.keepjung.main.UserScokeLogin;
import com.bravavio.keepjung.main.net_result.LobbyBarrage;
import com.bravavio.keepjung.main.net_result.SendLobbyBarrage;
import com.bravavio.keepjung.net.NetClient;
import com.bravavio.keepjung.setting.GameSetting;
import com.bravavio.keepjung.ui.main.bean.MoveDownBean;
import com.bravavio.keepjung.ui.my.CloseScoketBean;
import com.bravavio.keepjung.user.UpdateUser;
import com.bravavio.keepjung.user.UserSaveDate;
import com.bravavio.keepjung.user.myorder.net_result.Data;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import scoke_emtity.AppBarrage;
import scoke_emtity.GetPlayerInfo;
import scoke_emtity.GetPlayerMessage;
import scoke_emtity.OtherSuccess;
import scoke_emtity.RoomBarrage;
import scoke_emtity.UpdateRoomInfo;

public class ScoketServer extends Service {


    /**
     * The socket is created from this address in onCreate; every emit in the service goes to this
     * single server on port 10000.
     */
    private String url = "http://" + com.bravavio.keepjung.network.MyApi.HOST + ":10000";
    private MediaPlayer mediaPlayer;
    /**
     * Holder for the asset descriptor being loaded. It is closed right after setDataSource, since
     * MediaPlayer does not need the caller's descriptor once that call returns.
     */
    private AssetFileDescriptor afd;
    private Gson gson = new Gson();
    private Socket socket;
    /**
     * Last payload cast by getJsonObject or by the resultCallBack and startGame listeners; each of
     * them overwrites it.
     */
    private JSONObject jsonObject;
    /**
     * Machine address and side from the most recent sendGamePlayOperation. The enter_room_result
     * listener reuses them to ask for player and room info about the same machine.
     */
    private int side;
    private String macid;
    private Handler handler = new Handler();

    /**
     * liveTime counts idle ticks up to 5; once a ping is out, sendTime counts ticks waiting for
     * game_pong. The heartbeat runnable compares the two.
     */
    private int sendTime; //发送次数
    private int liveTime;  //时间跟踪
    private boolean isSendTime; //状态机跟踪

    private UserScokeLogin userScokeLogin;
   private Vibrator vibrator;
   private SoundPool soundPool;
   /**
    * Sample IDs returned by SoundPool.load in onCreate; play needs them to pick which effect
    * sounds.
    */
   private int winnerVoice,loseVoice,moveVoice,takeVoice,startVoice;
   private Call<UpdateUser> updateUserCall;

    private Intent intent;

    /**
     * Raw music setting; autoMusic divides it by the music stream's maximum to get a MediaPlayer
     * volume.
     */
    int  musicVolume;
    float effectVolume; // SoundPool volume 0..1: the setting's slider (0..15) / 15

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSocket(CloseScoketBean msg){
        handler.removeCallbacks(runnable);
        socket.close();
    }



    /**
     * Detaches only the start_game and resultCallback listeners before closing and dropping the
     * socket reference.
     */
    public void clearSocketConnection() {
        socket.off("start_game", startGame);
        socket.off("resultCallback", resultCallBack);
        socket.close();
        socket = null;
    }

    /**
     * Tells the server which user this connection belongs to, using the saved user id. It is sent
     * after a login event, on user_state_push, on user_error and when the heartbeat recovers.
     * Failures are only logged.
     */
    public void sendLogin() {
        try {
            Log.i("ypz", UserSaveDate.getSaveDate().getDate("userid"));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", UserSaveDate.getSaveDate().getDate("userid"));
            socket.emit("login", jsonObject);
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }

    }


    /**
     * 发送对战操作信息 目标
     * mac_addr
     * side
     * type
     * start_game; 开始游戏
     * 2、其他操作
     * front_stop; 前向停
     * back_stop; 后退停
     * left_stop; 左移停
     * right_stop; 右移停
     * 移动操作
     * move_front
     * move_back
     * move_left
     * move_right
     * move_down
     *
     */


    public void sendGamePlayOperation(int type, String mac_addr, int side) {
        // Every type sends the same payload of userid, mac_addr and side; type picks the event.
        // Types 0 to 14 are handled, and any other type stores macid and side but emits nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            // These are stored before emitting. For example, type 6 with mac "AA" and side 1
            // enters the room. When enter_room_result arrives, player and room info are requested
            // for "AA" and side 1.
            macid = mac_addr;
            this.side = side;
            jsonObject.put("userid", UserSaveDate.getSaveDate().getDate("userid"));
            jsonObject.put("mac_addr", mac_addr);
            jsonObject.put("side", side);
            switch (type) {
                case 0:
                    socket.emit("start_game", jsonObject);
                    // Left and right volume both use the effect setting. Priority is 1, loop 0
                    // plays the sound once, and rate 1f is normal speed.
                    soundPool.play(startVoice,effectVolume,effectVolume, 1, 0, 1f);
                    break;
                case 1:


                    // Moves 1 to 4 vibrate for 70 ms only while the vibration setting is on.
                    // gameSetting can change that setting at runtime.
                    if(isGameVib){
                        vibrator.vibrate(70);
                    }
                    soundPool.play(moveVoice,effectVolume,effectVolume,1,0,1f);
                    socket.emit("move_front", jsonObject);
                    break;
                case 2:

                    if(isGameVib){
                        vibrator.vibrate(70);
                    }
                    soundPool.play(moveVoice,effectVolume,effectVolume,1,0,1f);
                    socket.emit("move_back", jsonObject);
                    break;
                case 3:


                    if(isGameVib){
                        vibrator.vibrate(70);
                    }
                    soundPool.play(moveVoice,effectVolume,effectVolume,1,0,1f);
                    socket.emit("move_left", jsonObject);
                    break;
                case 4:
                    Log.i("ypztype", "right");

                    if(isGameVib){
                    vibrator.vibrate(70);}
                    soundPool.play(moveVoice,effectVolume,effectVolume,1,0,1f);

                    socket.emit("move_right", jsonObject);
                    break;
                case 5:
                    Log.i("ypz", "down");
                    // Only the grab sound plays here; unlike the moves, there is no vibration.
                    soundPool.play(takeVoice,effectVolume,effectVolume,1,0,1f);
                    socket.emit("move_down", jsonObject);
                    break;
                case 6:
                     Log.i("ypzgame","entir");
                     // autoMusic receives this MusicType(0) on a background thread and restarts
                     // bgm01 from the beginning.
                     EventBus.getDefault().post(new MusicType(0));
                    socket.emit("enter_room", jsonObject);
                    break;
                case 7:
                    socket.emit("exit_room", jsonObject);
                    // After stop, MediaPlayer must be reset and prepared before it can start
                    // again, which autoMusic case 0 and playMusic both do.
                    mediaPlayer.stop();
                    break;
                case 8:
                    Log.i("ypz", "get_player_infobyClient");
                    socket.emit("get_player_info", jsonObject);
                    break;
                case 9:
                    Log.i("ypz", "update_room_infobyClient");
                    socket.emit("update_room_info",jsonObject);
                    break;
                case 10:
                    // Type 10 only cancels an ongoing vibration and sends nothing to the server;
                    // types 11 to 14 cancel and also emit the matching stop event.
                    if(vibrator!=null &&vibrator.hasVibrator()){
                        vibrator.cancel();
                    }
                    break;
                case 11:
                    if(vibrator!=null &&vibrator.hasVibrator()){
                        vibrator.cancel();
                    }
                    socket.emit("front_stop", jsonObject);
                    break;
                case 12:
                    if(vibrator!=null &&vibrator.hasVibrator()){
                        vibrator.cancel();
                    }
                    socket.emit("back_stop", jsonObject);
                    break;
                case 13:
                    if(vibrator!=null &&vibrator.hasVibrator()){
                        vibrator.cancel();
                    }
                    socket.emit("left_stop", jsonObject);
                    break;
                case 14:
                    if(vibrator!=null &&vibrator.hasVibrator()){
                        vibrator.cancel();
                    }
                    socket.emit("right_stop", jsonObject);
                    break;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送弹幕信息
     * 游戏内弹幕:
     * 0 房间内消息弹幕  barrage
     * 1 APP内消息弹幕   barrage
     *
     * @param barrage
     * @param mac_id
     */
    public void sendBarrage(int type, String barrage, String mac_id) {
        // Type 0 goes to one room and carries mac_addr. Type 1 goes app-wide and ignores mac_id.
        // Other types build the payload but emit nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserSaveDate.getSaveDate().getDate("userid"));
            jsonObject.put("barrage", barrage);
            switch (type) {
                case 0:
                    jsonObject.put("mac_addr", mac_id);
                    Log.i("ypz", jsonObject.toString());
                    socket.emit("roomBarrage", jsonObject);
                    break;
                case 1:
                    socket.emit("appBarrage", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The user id comes from the bean itself, not from saved data as in the other senders.
     */
    public void sendLobbyBarrage(SendLobbyBarrage lobbyBarrage){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", lobbyBarrage.getUserid());
            jsonObject.put("barrage", lobbyBarrage.getBarrage());
            socket.emit("liveBarrage",jsonObject);
            Log.i("snedLoad",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void restartConnection() {
         socket.open();
    }

    /**
     * Bound clients receive the service instance itself and call its public send methods directly,
     * so this works only within the app's process.
     */
    public class SocketBinder extends Binder {
        public ScoketServer getService() {
            return ScoketServer.this;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns the same service instance.
        return new SocketBinder();
    }

    /**
     * The cast throws ClassCastException if the server sends anything other than a JSONObject;
     * each caller catches it inside its own try block.
     */
    private JSONObject getJsonObject(Object obj) {
        this.jsonObject = (JSONObject) obj;
        return jsonObject;
    }

    /**
     * All setup sits in one try block, so an exception skips every later step and is only logged.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ypz", "os");

        try {
            // This re-reads the settings the field initializers already loaded when the service
            // object was constructed.
            isGameVideo = UserSaveDate.getSaveDate().getGameSetting("isGameVideo");
            isGameVib = UserSaveDate.getSaveDate().getGameSetting("isGameVib");
            vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
               socket= IO.socket(url);
               socket.connect();
            // Each listener is removed before it is added, so none ends up registered twice on the
            // socket object.
            socket.off("start_game", startGame);
            socket.off("resultCallback", resultCallBack);
            socket.off("roomBarrage", roomBarrage);
            socket.off("update_room_info", updateRoomInfo);
            socket.off("get_player_info", getPlayer_info);
            socket.off("appBarrage", appBarrage);
            socket.off("other_client_login", otherClientLogin);
            socket.off("game_pong", game_pong);
            socket.off("user_state_push", statePush);
            socket.off("enter_room_result", enterRoom);
            socket.off("user_error", userError);
            socket.off("other_success", otherSuccess);
            socket.off("mac_error", macError);
            socket.off("liveBarrage", liveBarrage);
            socket.off("move_down", move_down);

            socket.on("start_game", startGame);
            socket.on("move_down", move_down);
            socket.on("resultCallback", resultCallBack);
            socket.on("roomBarrage", roomBarrage);
            socket.on("update_room_info", updateRoomInfo);
            socket.on("get_player_info", getPlayer_info);
            socket.on("appBarrage", appBarrage);
            socket.on("other_client_login", otherClientLogin);
            socket.on("game_pong", game_pong);
            socket.on("user_state_push", statePush);
            socket.on("enter_room_result", enterRoom);
            socket.on("user_error", userError);
            socket.on("other_success", otherSuccess);
            socket.on("mac_error", macError);
            socket.on("liveBarrage", liveBarrage);
            // Removing before posting keeps exactly one heartbeat chain running.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
            Log.i("ypz", ".....................Set");
            EventBus.getDefault().register(this);
            // With a maximum of one stream, a new effect replaces the one still playing.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            winnerVoice = soundPool.load(getApplicationContext(),R.raw.w_music, 1);
            loseVoice = soundPool.load(getApplicationContext(),R.raw.l_music,1);
            takeVoice = soundPool.load(getApplicationContext(),R.raw.take,1);
            startVoice = soundPool.load(getApplicationContext(),R.raw.readygo,1);
            moveVoice = soundPool.load(getApplicationContext(),R.raw.move,1);

            // Example: a slider value of 9 gives 9 / 15 = 0.6 for both channels.
            effectVolume = UserSaveDate.getSaveDate().getGameInt("effectVolume") / 15f;
            musicVolume = UserSaveDate.getSaveDate().getGameInt("musicVolume");
            mediaPlayerInit();
        } catch (Exception e) {
            Log.i("ypz", String.valueOf(e.getMessage()));
        }
    }

    /**
     * The completion listener chains playMusic, so each time a track ends the next one starts,
     * alternating between the two assets.
     */
    private void mediaPlayerInit() {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playMusic();
                }
            });
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }



    /**
     * ASYNC mode runs this on an EventBus background thread, so the emit, sound and vibration
     * happen off the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void socketGame(PlayGameSubscribe socketGame) {
        Log.i("ypz", "type  " + socketGame.getType() + "   ,MacId" + socketGame.getMac_id());
        sendGamePlayOperation(socketGame.getType(), socketGame.getMac_id(), socketGame.getSide());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void socketLogin(UserScokeLogin login) {
        this.userScokeLogin = login;
        // After a logout closed the socket and stopped the heartbeat, a login opens and starts them again.
        restartConnection();
        // The heartbeat is restarted the same way as in onCreate, removing first so that only one
        // chain runs.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
        sendLogin();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void socketBarrage(SendBarrage barrage) {
        sendBarrage(barrage.getType(), barrage.getBarrage(), barrage.getMac_id());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void socketLobbyBarrage(SendLobbyBarrage barrage) {
        sendLobbyBarrage(barrage);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        socket.off("start_game", startGame);
        socket.off("resultCallback", resultCallBack);
        socket.off("roomBarrage", roomBarrage);
        socket.off("update_room_info", updateRoomInfo);
        socket.off("get_player_info", getPlayer_info);
        socket.off("appBarrage", appBarrage);
        socket.off("liveBarrage", liveBarrage);
        socket.off("other_client_login", otherClientLogin);
        socket.off("game_pong", game_pong);
        socket.off("user_state_push", statePush);
        socket.off("enter_room_result", enterRoom);
        socket.off("user_error", userError);
        socket.off("other_success", otherSuccess);
        socket.off("mac_error", macError);
        socket.off("move_down",move_down);
        handler.removeCallbacks(runnable);
        socket.close();
        mediaPlayer.release();
        soundPool.release();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void updateUser(UpdateUser msg) {
        // The account is read from saved data. enqueue runs the request asynchronously, and the
        // result is handled by updateUserCallback.
        updateUserCall = NetClient.getNetClient().getUserApi().updateUserCall(UserSaveDate.getSaveDate().getDate("account"));
        updateUserCall.enqueue(updateUserCallback);
        Log.i("ypz", updateUserCall.request().url().toString());
    }

    private Callback<UpdateUser> updateUserCallback = new Callback<UpdateUser>() {
        @Override
        public void onResponse(Call<UpdateUser> call, Response<UpdateUser> response) {
            // Saved user data is overwritten only when the HTTP call succeeded, the body is
            // present, errcode is 0 and data is present. In every other case, and on failure,
            // nothing changes and nothing is posted.
            if (response.isSuccessful() && response.body() != null && response.body().geterrcode() == 0 && response.body().getdata() != null) {
                Data data = response.body().getdata();
                UserSaveDate.getSaveDate().setDate("account", data.getaccount());
                UserSaveDate.getSaveDate().setDate("userid", data.getuserid());
                UserSaveDate.getSaveDate().setDate("name", data.getname());
                UserSaveDate.getSaveDate().setDate("lv", data.getlv());
                UserSaveDate.getSaveDate().setDate("score", data.getscore());
                UserSaveDate.getSaveDate().setDate("coins", data.getcoins());
                // Posted only after all six fields are saved, so subscribers read updated values.
                EventBus.getDefault().post(new UpdateSucessful());
            }
        }

        @Override
        public void onFailure(Call<UpdateUser> call, Throwable t) {

        }
    };

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void autoMusic(MusicType msg) {

        // Volumes are re-read on every event, so a changed setting applies at the next music or
        // effect event.
        effectVolume = UserSaveDate.getSaveDate().getGameInt("effectVolume") / 15f;
        musicVolume = UserSaveDate.getSaveDate().getGameInt("musicVolume");

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Example: a music setting of 10 with a stream maximum of 15 gives about 0.67.
        // MediaPlayer.setVolume takes values from 0 to 1.
        float streamVolumeMedia = (float) musicVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(streamVolumeMedia, streamVolumeMedia);
        }

        switch (msg.getType()) {
            case 0:
                try {
                     if(mediaPlayer!=null){
                         Log.i("ypzgame","netx");
                         try {
                             afd = getAssets().openFd("bgm01.mp3");
                             Log.i("ypzgame","netx");
                             // Reset returns the player to idle whatever its state, so
                             // setDataSource and prepare are allowed even if music was playing or
                             // stopped.
                             mediaPlayer.reset();
                             mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getDeclaredLength());
                             afd.close();
                             Log.i("ypzgame","netx");
                             mediaPlayer.prepare();
                             mediaPlayer.start();
                         } catch (Exception e) {
                             Log.i("ypzgame",e.getMessage());
                         }
                         Log.i("ypzgame",mediaPlayer.isPlaying()+"");

                     }else {
                         mediaPlayer.start();
                     }
                } catch (Exception e) {
                    Log.i("ypzgame",e.getMessage());
                }
                break;
            case 1:
                // The stop happens only while the player is playing, so repeated type 1 events do
                // nothing.
                if (mediaPlayer != null &&mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                }
                break;
            case 2:
                Log.i("ypz","2");
                soundPool.play(winnerVoice,effectVolume,effectVolume,1,0,1f);
                break;
            case 3:
                Log.i("ypz","3");
                soundPool.play(loseVoice,effectVolume,effectVolume,1,0,1f);
                break;
        }
    }

    /**
     * This flag toggles on each playMusic call. Starting at true, the first completion flips it to
     * false and plays bgm02, and the next flips it back and plays bgm01.
     */
    private boolean isFirstMusic = true;

    private void playMusic() {
        try {
            AssetManager assetManager = getAssets();
            isFirstMusic = !isFirstMusic;
            if (isFirstMusic) {
                    afd = assetManager.openFd("bgm01.mp3");
            } else {
                         afd = assetManager.openFd("bgm02.mp3");

            }

            Log.i("ypzgame","netx");
            // The same reset, load and prepare order as autoMusic case 0. Any failure here is
            // swallowed, and the music then simply stops.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getDeclaredLength());
            afd.close();
            Log.i("ypzgame","netx");
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {

        }
    }


    /**
     * Field initializers run when the service object is constructed; gameSetting updates these
     * values at runtime.
     */
    private boolean isGameVideo = UserSaveDate.getSaveDate().getGameSetting("isGameVideo");
    private boolean isGameVib = UserSaveDate.getSaveDate().getGameSetting("isGameVib");

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void gameSetting(GameSetting msg){
        // Type 2 sets isGameVideo and type 3 sets isGameVib; any other type is ignored.
        switch (msg.getType()){
            case 2:
                isGameVideo = msg.isOpen();
                break;
            case 3:
                isGameVib = msg.isOpen();
                break;
        }
    }

    private Emitter.Listener resultCallBack = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // The cast only feeds the log; subscribers receive the raw argument array wrapped
                // in GamesResult. A payload that is not a JSONObject throws, and then nothing is
                // posted.
                jsonObject = (JSONObject) args[0];
                Log.i("ypz", jsonObject.toString());
                EventBus.getDefault().post(new GamesResult(args));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener startGame = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            jsonObject = (JSONObject) args[0];
            try {
                Log.i("ypz",jsonObject.getInt("time")+"");
                int time = jsonObject.getInt("time");
                // StartGame is posted only for a positive time. A missing time key throws
                // JSONException, which is logged, and nothing is posted.
                if(jsonObject.getInt("time")>0){
                    EventBus.getDefault().post(new StartGame(0,time));
                }
            } catch (JSONException e) {
                Log.i("ypz",e.getMessage());
            }
        }
    };

    private Emitter.Listener roomBarrage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // Gson maps the payload fields onto RoomBarrage, which is posted as is for room
                // screens.
                RoomBarrage roomBarrage = gson.fromJson(getJsonObject(args[0]).toString(), RoomBarrage.class);
                Log.i("ypz","dandndndndndndnndnd");
                Log.i("ypz",roomBarrage.getBarrage());
                EventBus.getDefault().post(roomBarrage);

            } catch (Exception e) {
                Log.i("ypz", e.getMessage());
            }
        }
    };

    private Emitter.Listener macError = new Emitter.Listener() {
        @Override public void call(Object... args) {
        Log.e("colin------a-----------",args[0].toString());

            try {
                // The payload is parsed from its string form. Only the errmsg text is posted, as a
                // plain String event; optString means a missing key does not throw.
                JSONObject jsonObject = new JSONObject(args[0].toString());
                EventBus.getDefault().post(jsonObject.optString("errmsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    };

    private Emitter.Listener liveBarrage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject jsonObject = getJsonObject(args[0]);
                Log.i("jsonObndsLive",jsonObject.toString());
                // The payload is mapped onto LobbyBarrage; any exception drops the message without
                // a log.
                LobbyBarrage barrage = gson.fromJson(jsonObject.toString(),LobbyBarrage.class);
                Log.i("AblBarrage",barrage.getBarrage()+","+barrage.getUserInfo().getName());
                EventBus.getDefault().post(barrage);
            }catch (Exception e){

            }

        }
    };

    private Emitter.Listener otherSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // The payload is mapped onto OtherSuccess and posted; exceptions are logged.
                OtherSuccess otherSuccess = gson.fromJson(getJsonObject(args[0]).toString(), OtherSuccess.class);
                Log.i("ypz","dandndndndndndnndnd");
                Log.i("ypz",otherSuccess.getUserInfo().getName());
                EventBus.getDefault().post(otherSuccess);

            } catch (Exception e) {
                Log.i("ypz", e.getMessage());
            }
        }
    };
    private Emitter.Listener updateRoomInfo = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                String str = getJsonObject(args[0]).toString();
                if(str!=null){
                    Log.i("ypz",(str == null)+"");
                    Log.i("ypz",""+str.toString());
                    // The payload is mapped onto UpdateRoomInfo and posted.
                    UpdateRoomInfo roomInfo = gson.fromJson(str,UpdateRoomInfo.class);
                  EventBus.getDefault().post(roomInfo);

                }
            } catch (Exception e) {
                Log.i("ypz", e.getMessage());
            }
        }
    };

    private Emitter.Listener getPlayer_info = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try{
                String str = getJsonObject(args[0]).toString();
                Log.i("ypz","js:"+ str);
                // An empty object, a null Gson result and any exception all post an empty
                // GetPlayerInfo, so subscribers always get a reply to their request.
                if(str.equals("{}")){
                    EventBus.getDefault().post(new GetPlayerInfo());

                    Log.i("ypz","next");
                }else {
                    GetPlayerMessage msg = gson.fromJson(str,GetPlayerMessage.class);

                    EventBus.getDefault().post((msg==null?new GetPlayerInfo():msg.getGetPlayerInfo()));
                }
                }catch (Exception e){
                Log.i("ypz",e.getMessage());
                EventBus.getDefault().post(new GetPlayerInfo());
            }
        }
    };



    private Emitter.Listener move_down = new Emitter.Listener() {
        @Override public void call(Object... args) {


            try{
             Log.e("下抓返回",args[0].toString());

             // The grab result is mapped onto MoveDownBean from the payload's string form;
             // failures are dropped silently.
             MoveDownBean moveDownBean = gson.fromJson(args[0].toString(), MoveDownBean.class);

             EventBus.getDefault().post(moveDownBean);
         }catch (Exception e){
                }
        }
    };

    private Emitter.Listener appBarrage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject jsonObject = getJsonObject(args[0]);
                // The app-wide barrage is mapped onto AppBarrage and posted.
                AppBarrage appBarrage = gson.fromJson(jsonObject.toString(), AppBarrage.class);
                EventBus.getDefault().post(appBarrage);
            } catch (Exception e) {
                Log.i("ypz", "uuuuuuuuu" + e.getMessage());
            }
        }
    };

    private Emitter.Listener otherClientLogin = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try{
                // Only the argument count is logged; no event is posted and the connection is left
                // unchanged.
                Log.i("!!!~",args.length+"");
            }catch (JsonSyntaxException e){
                Log.i("ypz",e.getMessage());
            }
        }
    };

    private Emitter.Listener game_pong = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
     // A pong resets all three counters, so the heartbeat returns to idle counting and sends its
     // next ping after five more ticks.
     liveTime =0;
     sendTime = 0 ;
     isSendTime=false;
    Log.e("eeww","have get~");
        }
    };

    private Emitter.Listener statePush = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Any user state push from the server is answered by logging in again.
            sendLogin();
        }
    };

    private Emitter.Listener enterRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Once room entry is confirmed, player info (type 8) and room info (type 9) are
            // requested. These calls store the same macid and side again.
            sendGamePlayOperation(8, macid, side);
            sendGamePlayOperation(9, macid, side);
        }
    };

    private Emitter.Listener userError  =new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.v("ypz","user error");


            // This uses the same recovery as the heartbeat: log in again when connected, otherwise
            // close, connect and log in.
            if(socket.connected()){
                sendLogin();
                Log.e("con****","relogin^^^^^^^^");
            }else {
                Log.e("net con~~~  ","recon ******");
                socket.close();
                socket.connect();
                sendLogin();
            }
        }
    };

    // Heartbeat: ping after 5 idle seconds, reconnect/relogin when no pong arrives
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While waiting, liveTime stays at 5, so this fires once sendTime reaches 11. With the
            // ping sent at tick 6, recovery runs at tick 18, twelve seconds later, unless a
            // game_pong arrived first.
            if (sendTime - liveTime >= 6) {
                liveTime = 0;
                sendTime = 0;
                if (socket.connected()) {
                    sendLogin();
                    Log.e("con****","relogin^^^^^^^^");
                } else {
                    Log.e("net con~~~  ","recon ******");
                    socket.close();
                    socket.connect();
                    sendLogin();
                }
                isSendTime = false;
            }
            // After a recovery isSendTime is false, so the same tick already restarts idle
            // counting with liveTime at 1.
            if (isSendTime) {
                sendTime++;
            } else {
                if (liveTime < 5) {
                    liveTime++;
                } else {
                    // liveTime never goes above 5, so this branch sends one ping and then switches
                    // to counting sendTime.
                    if (liveTime == 5) {
                        isSendTime = true;
                        socket.emit("game_ping", "");
                       Log.e("eee~~","I am live~");

                    }
                }
            }
            // The runnable reposts itself every second until closeSocket, onDestroy or a re-login
            // removes it with removeCallbacks.
            handler.postDelayed(this, 1000);
        }
    };

}
