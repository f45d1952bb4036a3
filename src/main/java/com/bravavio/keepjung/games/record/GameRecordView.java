package com.bravavio.keepjung.games.record;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.bravavio.keepjung.games.net_result.GameRecord;

import java.util.List;

/**
 * show receives the first page, update receives each later page, and onFail is told when a page fails.
 */
interface GameRecordView extends MvpView {

    void show(List<GameRecord> gameRecords);

    void update(List<GameRecord> upData);

    void onFail();
}
