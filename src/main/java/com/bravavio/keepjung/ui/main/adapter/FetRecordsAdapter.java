/*
 * Binds RoomTrophy records to room_trophy_item rows. Each row shows the name (with a fallback), a
 * time formatted by DateUtil.getMinutes, and the head image loaded through Common.glideimage.
 * Tapping the head image opens GamePeopleInfoActivity for that record's user.
 */
package com.bravavio.keepjung.ui.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.SampleApplicationLike;
import com.bravavio.keepjung.games.GamePeopleInfoActivity;
import com.bravavio.keepjung.games.net_result.RoomTrophy;

import java.util.List;

public class FetRecordsAdapter extends BaseQuickAdapter<RoomTrophy, BaseViewHolder> {
    /**
     * These view fields point at the views of the row currently being bound and are overwritten on
     * every convert call.
     */
    private ImageView draweeView;
    private TextView  name,time;
    private ImageView  imageView;

    public FetRecordsAdapter(List<RoomTrophy> data) {
        super(R.layout.room_trophy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomTrophy item) {
        draweeView =  holder.getView(R.id.icon);
        name =  holder.getView(R.id.name);
        time =  holder.getView(R.id.time);
        imageView =  holder.getView(R.id.pv);
        // A null name shows the literal text "name", so a recycled row never keeps the previous
        // record's name.
        if(item.getName()!=null){
            name.setText(item.getName());
        }else{
            name.setText("name");
        }

        time.setText(DateUtil.getMinutes(item.getTime()));
        Common.glideimage(draweeView,item.getHeadimg());

        // A new listener is set on every bind so that it captures the item of this row, not the
        // one from a recycled row.
        draweeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The activity is started from the application context instead of an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                Intent intent = new Intent(SampleApplicationLike.mContext, GamePeopleInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Joining each value with "" turns it into a String extra. A null name or head
                // image therefore arrives as the text "null".
                intent.putExtra("userid",""+item.getUser_id());
                intent.putExtra("name",""+item.getName());
                intent.putExtra("image",""+item.getHeadimg());
                SampleApplicationLike.mContext.startActivity(intent);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });


    }
}
