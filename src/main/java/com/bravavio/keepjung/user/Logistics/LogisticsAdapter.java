/*
 * Binds tracking entries to timeline rows, reusing each row's views through a holder kept in the
 * row's tag. The entry at position 0 is highlighted: its text is orange and its top connector line
 * is hidden. Every other row has gray text and a visible line. Each row shows the entry's text and
 * its time, split into a day part and a detail part.
 */
package com.bravavio.keepjung.user.Logistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.Logistics.net_result.LogisticsData;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<LogisticsData> list;

    public LogisticsAdapter(Context context,List<LogisticsData> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LogisticsData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context,R.layout.logistics_item,null);
            holder.day = convertView.findViewById(R.id.time_day);
            holder.detail = convertView.findViewById(R.id.time_detail);
            holder.state = convertView.findViewById(R.id.state);
            holder.content = convertView.findViewById(R.id.content);
            holder.lineTop = convertView.findViewById(R.id.line_top);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LogisticsData data = getItem(position);
        // Position counts within this adapter only, not including the ListView's two header views.
        if (position == 0){
            // Both branches set visibility and color, because a recycled row still carries the
            // previous row's styling.
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.content.setTextColor(context.getResources().getColor(R.color.colorOrange));
        } else {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.content.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        holder.content.setText(data.getContext());
        // The time is split on single spaces and only the first two pieces are shown. For example,
        // "D T" gives day "D" and detail "T".
        String[] strings = data.getTime().split(" ");
        holder.day.setText(strings[0]);
        holder.detail.setText(strings[1]);

        return convertView;
    }

    private  class ViewHolder{
        TextView day,detail,content;
        FrameLayout state;
        View lineTop;
    }
}
