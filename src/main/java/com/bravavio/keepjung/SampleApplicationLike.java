/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field, initializes the Fresco image pipeline and the saved-data and system-parameter helpers,
 * and seeds default game settings once. It then registers share-platform keys and binds to the
 * ScoketServer service, handing the binding intent to the service once the connection arrives. On
 * memory-trim callbacks it also asks for garbage collection.
 */
package com.bravavio.keepjung;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import appUtil.ScoketServer;
import appUtil.SystemParams;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.socialize.PlatformConfig;
import com.bravavio.keepjung.user.UserSaveDate;

public class SampleApplicationLike extends Application {
    public static final String TAG = "Tinker.SampleApplicationLike";
    public static final String APP_ID = "";

    /**
     * Static application context, set in onCreate before any other step so other classes can reach
     * a Context without holding one; it is null until onCreate runs.
     */
    public static Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Fresco.initialize(getApplicationContext());
        // UserSaveDate must be initialized before the first-launch check below reads from it.
        UserSaveDate.init(getApplicationContext());
        SystemParams.init(getApplicationContext());

        // first launch: write default game settings
        if(!UserSaveDate.getSaveDate().getGameSetting("isUsed")){
                UserSaveDate.getSaveDate().setGameSetting("isUsed",true);
                UserSaveDate.getSaveDate().setGameSetting("isMusicBg",true);
                UserSaveDate.getSaveDate().setGameSetting("isGameBg",true);
                UserSaveDate.getSaveDate().setGameSetting("isGameVideo",true);
                UserSaveDate.getSaveDate().setGameSetting("isGameVib",false);
                UserSaveDate.getSaveDate().setGameInt("effectVolume",5);
                UserSaveDate.getSaveDate().setGameInt("musicVolume",5);
        }


        // The connection callback captures this same intent and passes it to the service's onBind
        // once connected.
        Intent intent =new Intent(getApplicationContext(), ScoketServer.class);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");

            try {
                // BIND_AUTO_CREATE creates the service if it is not running. The bind completes
                // asynchronously, so onServiceConnected runs later, not inside this call.
                getApplicationContext().bindService(intent, new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        Log.i("ypz","binder");
                     // The cast holds only when the service returns a ScoketServer.SocketBinder;
                     // any other binder type would throw ClassCastException here.
                     ScoketServer.SocketBinder binder = (ScoketServer.SocketBinder) service;
                     binder.getService().onBind(intent);

                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        Log.i("ypz","not");
                    }
                },BIND_AUTO_CREATE);
            }catch (Exception e){
                // Exceptions from bindService are only logged, so startup continues without the
                // service connection.
                Log.i("ypz","exB"+ e.getMessage());
            }
    }




    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Requests a collection at every trim level; the runtime may ignore the request.
        System.gc();
    }

}
