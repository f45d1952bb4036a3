package com.bravavio.keepjung.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravavio.keepjung.delivery_address.net_result.Address;

import java.util.List;
import java.util.Map;

/**
 * The app's saved user data and game settings, kept in one SharedPreferences file.
 * init must run once (SampleApplicationLike.onCreate) before getSaveDate is used.
 * Unset keys read as null (strings), false (settings) and 0 (numbers).
 */
public class UserSaveDate {

    private static UserSaveDate saveDate;

    private SharedPreferences sp;
    // The delivery addresses last fetched; kept in memory only, null until set.
    private List<Address> addresses;

    private UserSaveDate(Context context) {
        sp = context.getSharedPreferences("UserSaveDate", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        saveDate = new UserSaveDate(context);
    }

    public static UserSaveDate getSaveDate() {
        return saveDate;
    }

    public String getDate(String key) {
        return sp.getString(key, null);
    }

    public void setDate(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getGameSetting(String key) {
        return sp.getBoolean(key, false);
    }

    public void setGameSetting(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getGameInt(String key) {
        return sp.getInt(key, 0);
    }

    public void setGameInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    /**
     * Logout: removes the user's data (every saved string) and the address list; the game
     * settings stay.
     */
    public void Dateclear() {
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
        addresses = null;
    }
}
