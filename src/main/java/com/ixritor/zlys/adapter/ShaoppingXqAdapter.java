/*
 * Lists SpBean products in one of two row layouts, chosen by the type flag passed to the
 * constructor: true uses spxq1_itm for every row and false uses spxq2_itm. A single Holders class
 * binds name, image, price, sales count and the add_card image for both layouts, so the two
 * layouts must share those view ids. A row tap goes to getposition, and a tap on add_card goes to
 * getposition1 with the tapped view. The callback has to be set through setOnItemclick before any
 * tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.SpBean;

import java.util.ArrayList;

public class ShaoppingXqAdapter extends RecyclerView.Adapter<ShaoppingXqAdapter.Holders> {
    OnItemclick onItemclick;

    public interface OnItemclick {
        void getposition(int position);
        void getposition1(int position, View view);
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
    ArrayList<SpBean> list;
    /**
     * Must be non-null, because getItemViewType unboxes it for every row.
     */
    Boolean type;
    Context context;

    public ShaoppingXqAdapter(ArrayList<SpBean> list, Context context, Boolean type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 0 or 1, so one of the two cases always assigns view.
        View view = null;
        switch (viewType) {
            case 0:
                //第一种样式布局
                view = View.inflate(context, R.layout.spxq1_itm, null);
                break;
            case 1:
                //第二种样式布局
                view = View.inflate(context, R.layout.spxq2_itm, null);
                break;
        }
        Holders h = new Holders(view);
        return h;
    }

    @Override
    public void onBindViewHolder(final Holders holders, final int position) {

        holders.shapp_name.setText(""+list.get(position).getName());

        // Loads the product image with no transform; zhanwei shows while loading and if loading
        // fails.
        Glide.with(context).load(list.get(position).getSpimg()).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(holders.sp_img);
        holders.price.setText("￥"+list.get(position).getPrice());
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition(position);
            }
        });
        // The sales count is appended after a fixed label prefix.
        holders.xl.setText("销量："+list.get(position).getNumber());

        holders.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike ShaoppingAdapter, this passes the tapped add_card view itself rather than
                // the product image.
                onItemclick.getposition1(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (type) {
            return 0;
        }
        return 1;
    }


    /**
     * Looks up the views with ids sp_name, sp_img, add_card, price and xl once per inflated row,
     * whichever of the two layouts was used.
     */
    public class Holders extends RecyclerView.ViewHolder {
        TextView price,shapp_name,xl;
        ImageView sp_img,card;
        public Holders(View view) {
            super(view);
            shapp_name = view.findViewById(R.id.sp_name);

            sp_img = (ImageView)view.findViewById(R.id.sp_img);
            card = view.findViewById(R.id.add_card);
            price = view.findViewById(R.id.price);
            xl = view.findViewById(R.id.xl);

        }
    }
}
