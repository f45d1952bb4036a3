/*
 * Binds FreeBean machines to square grid cells. Each cell is sized from the screen width, then
 * shows a price and badge based on classify, a status label based on state, the name, and an
 * image. The cell's tv_babydetails view is registered as a child click target, so those taps reach
 * the adapter's child-click listener instead of the item click. A null item only gets the sizing.
 */
package com.bravavio.keepjung.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.ui.free.bean.FreeBean;

import java.util.List;

/**
 * Main==》HomePage==》Machinery page
 */
public class MainFragmentAdapter extends BaseQuickAdapter<FreeBean, BaseViewHolder> {


    /**
     * These view fields hold the views of the cell being bound and are reassigned on every convert
     * call.
     */
    private SimpleDraweeView icon;
    private TextView name;
    private TextView price;
    private RelativeLayout mRllayout;
    private TextView tv_playmodel;
    private TextView tv_gametype;
    private TextView tv_Status;

    public MainFragmentAdapter(List<FreeBean> data) {
        super(R.layout.meachinery_item, data);

    }
    @Override
    protected void convert(BaseViewHolder holder, FreeBean item) {
        mRllayout = holder.getView(R.id.rl_layout);
        ViewGroup.LayoutParams params = mRllayout.getLayoutParams();
        // Makes the cell half the screen width minus 10 pixels, in both width and height. For
        // example, a 1080-pixel-wide screen gives 530 by 530 cells, which fits a two-column grid.
        params.width = Common.getScreenWidth(mContext)/2-10;
        params.height = Common.getScreenWidth(mContext)/2-10;
        mRllayout.setLayoutParams(params);
        icon =  holder.getView(R.id.icon);
        name = holder.getView(R.id.name);
        price = holder.getView(R.id.price);
        tv_playmodel = holder.getView(R.id.tv_playmodel);
        tv_gametype=holder.getView(R.id.tv_gametype);
        tv_Status= holder.getView(R.id.item_tv_status);
        // Registers this view for the adapter's OnItemChildClickListener.
        holder.addOnClickListener(R.id.tv_babydetails);


        if(item!=null){
            // A classify of 0 shows the item's price followed by the per-play suffix, along with
            // one badge. Any other classify shows a price of 0 and the other badge.
            if(item.getClassify()==0){
                price.setText(item.getPrice()+" เหรียญ/ครั้ง");
                tv_playmodel.setBackgroundResource(R.mipmap.new_wawa);
            }else{
                tv_playmodel.setBackgroundResource(R.mipmap.playmodel);
                price.setText("0เหรียญ/ครั้ง");
            }
            // State 1 and state 0 set both the label and the background. A state below zero sets
            // the label and clears the background.
            if(item.getState()==1){
                tv_gametype.setText("มีผู้เล่นอยู่");
                tv_gametype.setBackgroundResource(R.mipmap.playing_state);
            }else if(item.getState()==0){
                tv_gametype.setText("ตู้ว่าง");
                tv_gametype.setBackgroundResource(R.mipmap.inthefree_state);
            }else if(item.getState()<0){
                tv_gametype.setText("การบำรุงรักษา");
                tv_gametype.setBackgroundResource(0);
            }

                // A null name is written as an empty string so that a recycled cell never keeps an
                // older name.
                if(item.getName()!=null){
                    name.setText(item.getName());
                }else{
                    name.setText("");
                }
            // The image loads only when both classtitle and img are non-null; the cell's earlier
            // image is cleared first. A URL containing "gif" anywhere loads as an animation.
            Glide.clear(icon);
            if(item.getClasstitle()!=null){
                if (item.getImg()!=null){
                    /**
                     * 自适应gif图片
                     */
                    if (item.getImg().contains("gif")){
                        Glide.with(mContext).load(item.getImg()).asGif().into(icon);
                    }else {
                        // Images that are not GIFs go through Common.glide.
                        Common.glide(icon,item.getImg());
                    }
                }
            }
        }
    }
}
