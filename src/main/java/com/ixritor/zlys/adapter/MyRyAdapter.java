/*
 * Shows ImageBean entries as image tiles of the img_itm layout, following the same binding rules
 * as MyRy1Adapter. Each tile loads bt when it is non-null and url otherwise, and shows gb1 on
 * every tile except the last. Tile taps go to getposition and gb1 taps go to getposition1 on the
 * OnItemclick registered through setOnItemclick.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ImageBean;

import java.util.ArrayList;

public class MyRyAdapter extends RecyclerView.Adapter<MyRyAdapter.ViewHolder> {
    ArrayList<ImageBean> list = new ArrayList<>();
    Context context;

    public MyRyAdapter(Context context, ArrayList<ImageBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.img_itm,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bt wins over url whenever it is non-null; the zpzw drawable covers failed loads in both
        // branches.
        if(list.get(position).getBt()==null){
            Glide.with(context).load(list.get(position).getUrl()).error(R.drawable.zpzw).into(holder.iv_img);
        }
        else{

            Glide.with(context).load(list.get(position).getBt()).error(R.drawable.zpzw).into(holder.iv_img);

        }

        // For a list of 4, only position 3 hides gb1. Both branches set visibility because a
        // holder reused from another position may still have gb1 hidden.
        if(position == list.size()-1){
            holder.gb1.setVisibility(View.GONE);
        }
        else{
            holder.gb1.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition(position);
            }
        });
        // A GONE view gets no taps, so getposition1 only fires for tiles other than the last.
        holder.gb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition1(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends  RecyclerView.ViewHolder{

        private final ImageView iv_img;
        private final ImageView gb1;
        public ViewHolder(View view) {
            super(view);

            gb1 = (ImageView) view.findViewById(R.id.gb1);
            iv_img = (ImageView) view.findViewById(R.id.zsimg1);
        }
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    /**
     * 对外提供接口
     */
    public interface OnItemclick {
        void getposition(int position);
        void getposition1(int position1);
    }

    MyRyAdapter.OnItemclick onItemclick;
}
