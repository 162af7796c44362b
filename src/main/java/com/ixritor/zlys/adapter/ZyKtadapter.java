/*
 * Shows a list of ZyKtBean entries as rows with an image, content text and a money value. A tap on
 * any row is reported, with its bound position, to the OnItmClick set through setOnItmClick.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ZyKtBean;

import java.util.List;

public class ZyKtadapter  extends RecyclerView.Adapter<ZyKtadapter.Holder> {

    List<ZyKtBean> list;
    Context context;

    public ZyKtadapter(List<ZyKtBean> list,Context context){
        this.list=list;
        this.context=context;
    }

    @NonNull
    @Override
    public ZyKtadapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.zykt_itm,null);
        return new ZyKtadapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZyKtadapter.Holder holder, int position) {

        // Appending "" turns each value into text, so a numeric money value shows its string form
        // and a null shows "null".
        holder.content.setText(list.get(position).getContent()+"");
        holder.money.setText(list.get(position).getMoney()+"");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap, because it is called without a
                // null check.
                onItmClick.setData(position);
            }
        });


        // Glide rounds the image's corners with a 10-pixel radius.
        Glide.with(context).load(list.get(position).getImgurl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        TextView money;
        TextView content;
        ImageView img;
        public Holder(@NonNull View view) {
            super(view);
            img= (ImageView) view.findViewById(R.id.img);
            content= (TextView) view.findViewById(R.id.content);
            money= (TextView) view.findViewById(R.id.money);
        }
    }

    /**
     * The only callback, which receives the tapped row's position.
     */
    public interface OnItmClick{
        void setData(int position);
    }

    OnItmClick onItmClick;

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
