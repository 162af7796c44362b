/*
 * Shows auction product rows from pmlist_itm: a rounded cover image, the product name, the start
 * price after a currency sign, and a status icon chosen from the product's status code. Tapping a
 * row reports its position to OnItmClick.setData1. The listener has to be set through
 * setOnItmClick before the first tap.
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
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.PmListBean;
import com.ixritor.zlys.utils.GlideRoundTransform;

import java.util.ArrayList;

public class PmListAdapter extends RecyclerView.Adapter<PmListAdapter.Holder> {
    OnItmClick onItmClick;

    ArrayList<PmListBean.LiveAuctionProductListVoBean.ProductListBean> list;
    Context context;

    /**
     * Keeps the caller's list reference, so row count and bound data follow any later changes the
     * caller makes to that list.
     */
    public PmListAdapter(ArrayList<PmListBean.LiveAuctionProductListVoBean.ProductListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.pmlist_itm, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // A new GlideRoundTransform with radius argument 8 is created on each bind. The error
        // drawable replaces the cover if loading fails.
        RequestOptions options = new RequestOptions().transform( new GlideRoundTransform(context, 8));
        Glide.with(context).load(list.get(position).getCover()).apply(options).error(R.drawable.zhanwei).into(holder.spimg);
        holder.content.setText(""+list.get(position).getProductName());
        // The start price is appended as-is after the currency sign, without number formatting.
        holder.money.setText("￥"+list.get(position).getStartPrice());


        // Statuses 2, 3 and 4 each select a different drawable. Any other code sets nothing, so zt
        // keeps the image a recycled row last showed, or the layout default on a fresh row.
        if(list.get(position).getStatus().equals("2")){
            holder.zt.setImageResource(R.drawable.yzp);
        }else if(list.get(position).getStatus().equals("3")){
            holder.zt.setImageResource(R.drawable.ylp);
        }else if(list.get(position).getStatus().equals("4")){
            holder.zt.setImageResource(R.drawable.pmz);
        }





        // Replaced on every bind, so the captured position matches the product now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    public interface OnItmClick {
        void setData(int position);
        void setData1(int position);
    }

    /**
     * Finds each row view once per inflated item so that binding does not search the view tree
     * again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView spimg,zt;
        TextView money,content,number;
        public Holder(@NonNull View view) {
            super(view);
            zt = view.findViewById(R.id.zt);
            spimg = view.findViewById(R.id.spimg);
            number = view.findViewById(R.id.number);
            money = view.findViewById(R.id.money);
            content = view.findViewById(R.id.content);


        }
    }
}
