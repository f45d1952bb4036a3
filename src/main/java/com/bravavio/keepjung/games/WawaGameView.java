package com.bravavio.keepjung.games;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.games.net_result.GetRoomTrophies;
import com.bravavio.keepjung.games.net_result.GetVideoProofBean;
import com.bravavio.keepjung.games.net_result.GetmacBymacid;

/**
 * The game room screen as WawaGamePresenter sees it: room trophies, the machine looked up by id,
 * and a video proof, each delivered only when errcode is 0.
 */
public interface WawaGameView extends MvpView {
    void showTrophies(GetRoomTrophies getRoomTrophies);

    void showMacBymacid(GetmacBymacid getmacBymacid);

    void onGetVideoproofSuccess(GetVideoProofBean getVideoProofBean);
}
