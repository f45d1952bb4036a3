/*
 * Binds each home navigation entry to one item_mena row through BaseQuickAdapter, which calls
 * convert for each shown position.
 */
package com.bravavio.keepjung.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.ui.main.bean.MainFragmentBean;

import java.util.List;

/**
 * Category entries from the home navigation list, each showing one image and one name.
 */
public class MenuAdapter extends BaseQuickAdapter<MainFragmentBean.NavArrBean, BaseViewHolder> {
    public MenuAdapter(List<MainFragmentBean.NavArrBean> data){
        // The given list is the adapter's data; the row layout is item_mena.
        super(R.layout.item_mena, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.NavArrBean item) {
        // The category image is loaded from the class_img URL through Common.glideimage, and the
        // name is set as plain text.
        Common.glideimage(helper.getView(R.id.item_iv_iamge),item.getClass_img());
        helper.setText(R.id.item_tv_name,item.getName());
    }
}
