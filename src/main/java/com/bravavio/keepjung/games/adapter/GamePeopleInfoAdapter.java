/*
 * Fills one grid cell per catch from a list of GamePeopleinfoBean: BaseQuickAdapter inflates
 * item_gamepeopleinfo and calls convert for each item as it binds.
 */
package com.bravavio.keepjung.games.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.games.net_result.GamePeopleinfoBean;

import java.util.List;

/**
 * Grid cells of another player's catches: the doll's picture and name.
 */
public class GamePeopleInfoAdapter extends BaseQuickAdapter<GamePeopleinfoBean, BaseViewHolder> {
    public GamePeopleInfoAdapter(List<GamePeopleinfoBean> data) {
        super(R.layout.item_gamepeopleinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GamePeopleinfoBean item) {
        // Common.glide gets the cell's image view and the item's image address.
        helper.setText(R.id.item_tv_name, item.getName());
        Common.glide(helper.getView(R.id.item_iv_image), item.getImg());
    }
}
