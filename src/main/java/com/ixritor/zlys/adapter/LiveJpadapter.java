/*
 * Shows auction bid records. Each row pairs the record at index i of liveAuctionList (price, time,
 * button flag) with the user at the same index of pmUserlist (avatar, nickname). The row count
 * comes from the auction list, so the user list must be at least as long. Row taps reach setData1
 * of the listener passed to setOnItmClick, which must be set before the first tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.JlBean;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.ArrayList;

public class LiveJpadapter extends RecyclerView.Adapter<LiveJpadapter.Holder> {
    ArrayList<JlBean.LiveAuctionRecordEntityListVoBean.LiveAuctionRecordEntityListBean> liveAuctionList;
    Context context;
    ArrayList<JlBean.UserEntityListVoBean.UserEntityListBean> pmUserlist;
    OnItmClick onItmClick;
    public LiveJpadapter(ArrayList<JlBean.LiveAuctionRecordEntityListVoBean.LiveAuctionRecordEntityListBean> liveAuctionList,
                         ArrayList<JlBean.UserEntityListVoBean.UserEntityListBean> pmUserlist, Context context) {
        this.liveAuctionList = liveAuctionList;
        this.pmUserlist = pmUserlist;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.livejp_itm, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The bidder's avatar is circle-cropped. If it fails to load, the mruser drawable is
        // shown.
        Glide.with(context)
                .load(pmUserlist.get(position).getPhotoUrl())
                .error(R.drawable.mruser)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.spimg);
        // The price is shown after a ￥ sign. For example, 120 becomes ￥120.
        holder.content.setText("￥"+liveAuctionList.get(position).getPrice());
        holder.number.setText(""+pmUserlist.get(position).getNickName());
        // TimeUtlis.DateToXML's result is cut to its first 16 characters. That result must be at
        // least 16 characters long or substring throws StringIndexOutOfBoundsException.
        holder.time.setText(TimeUtlis.DateToXML(liveAuctionList.get(position).getCreateTime()).substring(0,16));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onItmClick.setData1(position);
            }
        });
        // Both branches set visibility, so a recycled holder never keeps an earlier row's button.
        // GONE also removes the button's space.
        if (liveAuctionList.get(position).isBooa()){
            holder.btn.setVisibility(View.VISIBLE);
        }else {
            holder.btn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return liveAuctionList.size();
    }

    public void setOnItmClick(OnItmClick onItmClick){
        this.onItmClick = onItmClick;
    }

    /**
     * Only setData1 is called from this adapter, on a row tap.
     */
    public interface OnItmClick{
        void setData(int postion);
        void setData1(int postion);
    }
    public class Holder extends RecyclerView.ViewHolder {
        TextView time;
        ImageView spimg;
        TextView number;
        TextView content;
        ImageView btn;

        public Holder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            spimg = itemView.findViewById(R.id.spimg);
            number = itemView.findViewById(R.id.number);
            content = itemView.findViewById(R.id.content);
            btn = itemView.findViewById(R.id.btn);

        }
    }
}
