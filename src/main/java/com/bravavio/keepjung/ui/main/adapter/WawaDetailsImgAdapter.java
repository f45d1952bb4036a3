/*
 * Shows each detail image of a good as one full-width row. The row's height is the pixel value
 * carried in the item, and the image is loaded with Common.glide.
 */
package com.bravavio.keepjung.ui.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.ui.main.bean.WawaDetailsBean;

import java.util.List;

public class WawaDetailsImgAdapter extends BaseQuickAdapter<WawaDetailsBean.DataBean.DetailBean, BaseViewHolder> {
    private ImageView iv_details;

    public WawaDetailsImgAdapter(List<WawaDetailsBean.DataBean.DetailBean> data){
        super(R.layout.item_wadetailimg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WawaDetailsBean.DataBean.DetailBean item) {
        iv_details =helper.getView(R.id.iv_details);
        // Builds new layout params on every bind, with width MATCH_PARENT and height from
        // item.getHeight(). For example, a height of 600 gives a row 600 pixels tall, so a
        // recycled row never keeps an older height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, item.getHeight());
        iv_details.setLayoutParams(params);
        Common.glide(iv_details,item.getUrl());

    }
}
