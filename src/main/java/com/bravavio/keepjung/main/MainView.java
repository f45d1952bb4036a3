/*
 * The callbacks MainPresenter uses on its view are showData for loaded home data and cancle when
 * loading fails.
 */
package com.bravavio.keepjung.main;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.main.net_result.MainResult;

public interface MainView extends MvpView {
    boolean onCreateOptionsMenu(Menu menu);

    AppCompatActivity getActivity();

    void startActivity();

    void showData(MainResult data);

    void notNet();

    void cancle();
}
