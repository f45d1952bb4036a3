/*
 * Lists an order's goods followed by one footer row. getItemCount returns the goods count plus
 * one. getItemViewType marks the last position as type 1 (footer) and every other position as type
 * 0, and onCreateViewHolder inflates the matching layout for each type. Goods rows bind the
 * WawaItem at the same position. The footer binds the order id, the orderTime passed in, the
 * shipping company and the tracking number, and its copy icon puts the tracking number on the
 * clipboard.
 */
package com.bravavio.keepjung.user.myorder.OrderItemMessage.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.DateUtil;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.user.myorder.net_result.ItemData;
import com.bravavio.keepjung.user.myorder.net_result.WawaItem;
import com.bravavio.keepjung.util.ToastUtil;

import java.util.Date;
import java.util.List;

public class Adapter extends RecyclerView.Adapter
{

   private LayoutInflater layoutInflater;
   private Context context;
   private int messageType = 0;
   private int lastType = 1;
   private List<WawaItem> orderItemMessages;
   private ItemData itemData;
   private String orderTime;

    public Adapter(ItemData itemData,String orderTime,Context context) {
        this.itemData = itemData;
        this.orderTime = orderTime;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The goods list may be null. getItemCount handles that case, so only the footer is shown.
        orderItemMessages = itemData.getWawaItem();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any nonzero type inflates the footer, although getItemViewType only produces 0 and 1.
        if(viewType !=0){
            return new LastViewHolder(layoutInflater.inflate(R.layout.order_item_last,parent,false));
        }else{
            return new ItemMessageViewHolder(layoutInflater.inflate(R.layout.order_item_wawa,parent,false));
        }


    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
       try {
           // The two checks never both match, since each holder is an instance of only one of the
           // two classes.
           if( holder instanceof ItemMessageViewHolder){
               ((ItemMessageViewHolder) holder).init(orderItemMessages.get(position));
           }if(holder instanceof LastViewHolder){
               Log.i("ypz",itemData.getUserInfoOrder().getord_id());
               Log.i("ypz", DateUtil.getDateFormat(new Date(itemData.getUserInfoOrder().gettime()),0));

               final TextView companyName = holder.itemView.findViewById(R.id.tv_company_name);
               final TextView tracking = holder.itemView.findViewById(R.id.tv_tracking);
               ImageView copyIcon = holder.itemView.findViewById(R.id.iv_copy);
               // Visibility is set both ways on every bind because footer holders can be recycled.
               // A null tracking number hides the number and its copy icon, and a null company
               // hides the company label.
               if(itemData.getUserInfoOrder().getPost_no() == null ){
                   copyIcon.setVisibility(View.GONE);
                   tracking.setVisibility(View.GONE);
               }else {
                   copyIcon.setVisibility(View.VISIBLE);
                   tracking.setVisibility(View.VISIBLE);
               }
               if(itemData.getUserInfoOrder().getPost_type() == null ){
                   companyName.setVisibility(View.GONE);
               }else {
                   companyName.setVisibility(View.VISIBLE);

               }

               copyIcon.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                       // The tracking number is read at click time from the current itemData.
                       ClipData clipData = ClipData.newPlainText("copy_no", itemData.getUserInfoOrder().getPost_no());
                       cmb.setPrimaryClip(clipData);
                       ToastUtil.show(context,"คัดลอกสำเร็จ");
                   }
               });

               ((LastViewHolder)holder).init(itemData.getUserInfoOrder().getord_id(),orderTime,itemData.getUserInfoOrder().getPost_type(),itemData.getUserInfoOrder().getPost_no());
           }
       }catch (Exception e){
           Log.i("ypz bind",e.getMessage());
       }

    }

    @Override
    public int getItemCount() {

        try {
            // one extra row for the order summary footer
            if (orderItemMessages != null) {
                // For example, 3 goods give 4 rows: positions 0 to 2 are goods and position 3 is
                // the footer.
                return orderItemMessages.size() + 1;
            } else {
                return 1;
            }

        }

        catch (Exception e) {
            Log.i("ypz  get",e.getMessage());

        }
        // Reached only when the try block throws, in which case the list shows no rows at all.
        return 0;

    }


     @Override
     public int getItemViewType(int position) {
        // With a null list the count is 1, so position 0 is the footer.
        if(position == getItemCount() -1){
            return lastType;
        }
        return messageType;
     }

 }
