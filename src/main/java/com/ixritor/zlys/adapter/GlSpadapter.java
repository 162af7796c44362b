/*
 * Binds GlspBean items into R.layout.glsp_itm rows showing a rounded picture, text, a stock count
 * and a price. Taps on each row's button go to OnItmClick.setData with the row index. The listener
 * must be set through setOnItmClick before a button is tapped.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.GlspBean;
import com.ixritor.zlys.utils.GlideRoundTransform;

import java.util.List;

public class GlSpadapter extends RecyclerView.Adapter<GlSpadapter.Holder> {

    Context context;
    List<GlspBean> list;
    public GlSpadapter(List<GlspBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.glsp_itm, null);
        return new Holder(view);
    }

    OnItmClick onItmClick;
    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // A new GlideRoundTransform with radius 8 is built on each bind.
        RequestOptions options=new RequestOptions().transform(new GlideRoundTransform(context,8));
        Glide.with(context).load(list.get(position).getImgurl()).apply(options).error(R.drawable.zhanwei).into(holder.spimg);

        holder.content.setText(""+list.get(position).getContnet());

        // For a number of 5 this shows "库存:  5件".
        holder.number.setText("库存:  "+list.get(position).getNumber()+"件");

        // The price is shown in its plain string form after the ￥ sign, with no decimal
        // formatting.
        holder.money.setText("￥"+list.get(position).getPrice());

        // The position is captured at bind time, so the reported index is the one the row had when
        // it was last bound.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        public Holder(@NonNull View itemView) {
            super(itemView);

            spimg = itemView.findViewById(R.id.spimg);

            number = itemView.findViewById(R.id.number);

            money = itemView.findViewById(R.id.money);

            content = itemView.findViewById(R.id.content);

            btn = itemView.findViewById(R.id.btn);
        }

        ImageView spimg;
        TextView number,money,content;
        Button btn;

    }


    /**
     * This adapter calls only setData, from the button, but listeners must still implement
     * setData1.
     */
    public interface OnItmClick{
        void setData(int i);
        void setData1(int i);
    }
    public void setOnItmClick(OnItmClick onItmClick){
        this.onItmClick = onItmClick;
    }

}
