package com.bravavio.keepjung.ui.ranking.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.ui.ranking.bean.RankingChildBean;

import java.util.List;

/**
 * Rows of one ranking: place, avatar, name and the count the ranking is ordered by. The first
 * three places show a medal instead of a number. status is the ranking page's type: pages 1 to 3
 * count catches, page 4 counts coins.
 */
public class RankingChildAdapter extends BaseQuickAdapter<RankingChildBean, BaseViewHolder> {
    private static final int[] MEDALS = {R.mipmap.one_ghj, R.mipmap.two_ghj, R.mipmap.three_ghj};
    private String status;

    public RankingChildAdapter(List<RankingChildBean> data, String status) {
        super(R.layout.item_rankingchild, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingChildBean item) {
        ImageView medal = helper.getView(R.id.item_iv_status);
        View place = helper.getView(R.id.item_tv_ranking);
        if (item.getRanking() < MEDALS.length) {
            medal.setImageResource(MEDALS[item.getRanking()]);
            medal.setVisibility(View.VISIBLE);
            place.setVisibility(View.GONE);
        } else {
            medal.setVisibility(View.GONE);
            place.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.item_tv_ranking, String.valueOf(item.getRanking() + 1))
                .setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_dollnum, item.getNum() + ("4".equals(status) ? " เหรียญ" : " ครั้ง"));
        Common.glideimage(helper.getView(R.id.item_iv_image), item.getHeadimg());
    }
}
