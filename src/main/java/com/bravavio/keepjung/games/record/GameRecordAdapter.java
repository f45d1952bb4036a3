/*
 * Binds each GameRecordBean into game_record_item: the name, a status text chosen from the state,
 * a formatted time and the icon, which is loaded through Common.glide.
 */
package com.bravavio.keepjung.games.record;

import appUtil.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.net_result.GameRecordBean;

import java.util.Date;
import java.util.List;

public class GameRecordAdapter extends BaseQuickAdapter<GameRecordBean, BaseViewHolder> {
    public GameRecordAdapter(List<GameRecordBean> data) {
        super(R.layout.game_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRecordBean item) {
        // A null name or time shows a fixed placeholder. State 0 picks the first status text and
        // any other value picks the second. The time string is parsed as a long of epoch
        // milliseconds for Date.
        helper.setText(R.id.name, item.getName() == null ? "wawanull" : item.getName())
                .setText(R.id.status, item.getState() == 0 ? "คีบไม่สำเร็จ" : "รวบรวมข้อมูลความสำเร็จ")
                .setText(R.id.time, item.getTime() == null ? "time" : DateUtil.getDateFormat(new Date(Long.parseLong(item.getTime())), 0));

        Common.glide(helper.getView(R.id.icon), item.getImg());

    }
}
