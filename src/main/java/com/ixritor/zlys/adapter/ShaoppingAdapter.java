/*
 * Lists shop products from shaopping_itm, showing the name, a cover image and the price after a
 * currency sign. A tap on the row calls getposition with its index. A tap on the add_card image
 * calls getposition1 with the index and the row's cover ImageView. The callback must be set
 * through setOnItemclick before any tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.AllShaoppingBean;

import java.util.ArrayList;

public class ShaoppingAdapter extends RecyclerView.Adapter<ShaoppingAdapter.Holders> {
    OnItemclick onItemclick;

    /**
     * getposition1 also receives a view, so the caller has a reference to the on-screen cover of
     * the tapped product.
     */
    public interface OnItemclick {
        void getposition(int position);
        void getposition1(int position, View view);
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
    ArrayList<AllShaoppingBean.ProductListVoBean.ProductInfoListBean> list;

    Context context;

    public ShaoppingAdapter(ArrayList<AllShaoppingBean.ProductListVoBean.ProductInfoListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.shaopping_itm, null);
        Holders h = new Holders(view);
        return h;
    }

    @Override
    public void onBindViewHolder(final Holders holders, final int position) {

        holders.shapp_name.setText(""+list.get(position).getName());

        // zhanwei is shown while loading and on failure. DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk. skipMemoryCache makes each bind reload from
        // the disk cache or the network. centerCrop fills the image view.
        Glide.with(context).load(list.get(position).getCover()).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(holders.sp_img);

        holders.price.setText("￥"+list.get(position).getPrice());
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition(position);
            }
        });

        holders.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the cover ImageView, not the tapped card view, as the second argument.
                onItemclick.getposition1(position, holders.sp_img);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Binds the views with ids sp_name, sp_img, add_card and price once per inflated row.
     */
    public class Holders extends RecyclerView.ViewHolder {
        TextView price,shapp_name;
        ImageView sp_img,card;
        public Holders(View view) {
            super(view);
            shapp_name = view.findViewById(R.id.sp_name);

            sp_img = (ImageView)view.findViewById(R.id.sp_img);
            card = view.findViewById(R.id.add_card);
            price = view.findViewById(R.id.price);

        }
    }
}
