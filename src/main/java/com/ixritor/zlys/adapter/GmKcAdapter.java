/*
 * Shows MyKcBean entries in R.layout.gmkc_itm rows with an image, a title, a price and a count. A
 * tap on any row is reported to OnItemclick.getposition with its index. The constructor replaces
 * the empty default list with the caller's list, so that list is what the adapter reads and
 * counts. The listener must be set before rows are tapped.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.MyKcBean;

import java.util.ArrayList;
import java.util.List;

public class GmKcAdapter extends RecyclerView.Adapter<GmKcAdapter.ViewHolder>{
    /**
     * The empty ArrayList stays only until the constructor assigns the given list.
     */
    List<MyKcBean> list=new ArrayList<>();
    Context context;
    public GmKcAdapter(Context context, List<MyKcBean> list) {
        this.context=context;
        this.list=list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.gmkc_itm,null);
        ViewHolder viewHolder=new ViewHolder(view);

        return viewHolder;
    }
    OnItemclick onItemclick;
    /**
     * Marks this method as needing API level 16 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A failed image load shows R.drawable.mruser.
        Glide.with(context).load(list.get(position).getHead_img()).error(R.drawable.mruser).into(holder.head_img);
        holder.title.setText(""+list.get(position).getTitle());
        holder.money.setText("￥"+list.get(position).getMoney());
        // For a number of 3 this shows "共3张".
        holder.number.setText("共"+list.get(position).getNumber()+"张");

        // The whole row is the tap target, and the index passed is the position at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onItemclick.getposition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView head_img;
        private final TextView title,money,number;

        public ViewHolder(View view) {
            super(view);
            head_img= (ImageView) view.findViewById(R.id.head_img);
            title= (TextView) view.findViewById(R.id.title);
            money= (TextView) view.findViewById(R.id.money);
            number= (TextView) view.findViewById(R.id.number);


        }
    }
    public interface OnItemclick {
        void getposition(int i);
    }
    public void setOnItemclick(OnItemclick onItemclick){
        this.onItemclick=onItemclick;
    }
}
