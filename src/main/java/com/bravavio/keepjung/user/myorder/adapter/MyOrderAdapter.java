package com.bravavio.keepjung.user.myorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.myorder.OrderItemMessage.OrderItemActivity;
import com.bravavio.keepjung.user.myorder.net_result.OrderItem;

import java.util.Date;
import java.util.List;

/**
 * One row per delivery order. The list is the presenter's own, so later pages appended to it
 * show after a notify; a null list shows no rows. Tapping a row opens that order's details.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrderViewHolder> {
    private List<OrderItem> items;
    private Context context;

    public MyOrderAdapter(List<OrderItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.myorder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final OrderItem item = items.get(position);
        holder.init(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OrderItemActivity loads the order by id; the time goes to its footer row.
                Intent intent = new Intent(context, OrderItemActivity.class);
                intent.putExtra("orderId", item.getord_id());
                intent.putExtra("orderTime", item.gettime());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class OrderViewHolder extends BaseViewHolder {

        OrderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Order number, request time (epoch ms text) and state, "0" being still waiting.
         */
        void init(OrderItem item) {
            ((TextView) findView(R.id.orderid)).setText("หมายเลขใบสั่ง：" + item.getord_id());
            ((TextView) findView(R.id.time)).setText(item.gettime() == null ? "" : DateUtil.getDateFormat(new Date(Long.valueOf(item.gettime())), 0));
            ((TextView) findView(R.id.status)).setText("0".equals(item.getstate()) ? "รอจัดส่ง" : "จัดส่งแล้ว");
        }
    }
}
