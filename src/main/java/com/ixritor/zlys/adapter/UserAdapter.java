/*
 * Shows circle-cropped user photos from gift records, one image per entry, loaded by Glide from
 * each entry's photo URL. Tapping an image reports its position through OnItemclick, which must be
 * set with setOnItemclick before any tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.GiftPhBean;

import java.util.ArrayList;

public class UserAdapter  extends RecyclerView.Adapter<UserAdapter.Holders>{
    ArrayList<GiftPhBean.LiveGiftRecListVoBean.LiveGiftRecEntityListBean> list;
    Context context;
    OnItemclick onItemclick;

    public UserAdapter(ArrayList<GiftPhBean.LiveGiftRecListVoBean.LiveGiftRecEntityListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root's XML layout params, so the row gets the
        // layout manager's default params.
        View view=View.inflate(context, R.layout.userheadlaout,null);

        return new Holders(view);
    }

    @Override
    public void onBindViewHolder(Holders holders, int position) {


        // Glide cancels any earlier load still aimed at this recycled ImageView, so a fast scroll
        // does not show another entry's photo there.
        Glide.with(context).load(list.get(position).getPhotoUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holders.limg);
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound.
                onItemclick.getposition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class Holders extends RecyclerView.ViewHolder {
        ImageView limg;
        public Holders(View view) {
            super(view);
            limg=view.findViewById(R.id.userimg);

        }
    }



    public interface OnItemclick {
        void getposition(int position);
    }
    public void setOnItemclick(OnItemclick onItemclick){

        this.onItemclick=onItemclick;
    }
}
