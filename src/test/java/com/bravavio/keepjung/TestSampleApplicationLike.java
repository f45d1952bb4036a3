package com.bravavio.keepjung;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import appUtil.ScoketServer;

import com.github.nkzawa.socketio.client.IO;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric's stand-in for the Android host's part: a bind (BIND_AUTO_CREATE) creates ScoketServer
 * and hands its binder to the connection on the main thread, as Android does for a bound service.
 * Retrofit hands Callback results to the main thread only on a VM named Dalvik, as Android's is.
 */
public class TestSampleApplicationLike extends SampleApplicationLike {
    /** The bound ScoketServer, ended by AppTest when the test's "process" ends. */
    ServiceController<ScoketServer> service;

    @Override
    public void onCreate() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A new process has none of socket.io-client's cached connections (one per address, kept in a static
        // map): without this, the last test's closing socket would be this app's socket.
        try {
            Field managers = IO.class.getDeclaredField("managers");
            managers.setAccessible(true);
            ((Map<?, ?>) managers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        service = Robolectric.buildService(ScoketServer.class, intent).create();
        IBinder binder = service.get().onBind(intent);
        new Handler(Looper.getMainLooper()).post(() ->
                connection.onServiceConnected(new ComponentName(this, ScoketServer.class), binder));
        return true;
    }
}
