/*
 * Shows course entries from a HostClassBean as rows of the coursefragment_itm layout, binding
 * cover, name, price and chapter count while hiding the row's number view. A tap on any row passes
 * its position to the OnItmClick callback registered through setOnItmClick. The holder and
 * callback have the same shape as in MyMsadapter, but the fields come from a different bean type.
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
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.HostClassBean;

import java.util.List;

public class MyRmadapter extends RecyclerView.Adapter<MyRmadapter.Holder>{

    List<HostClassBean.CourseListVoBean.CourseEntityListBean> list;
    Context context;

    public MyRmadapter(List<HostClassBean.CourseListVoBean.CourseEntityListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.coursefragment_itm,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        Glide.with(context).load(list.get(position).getSurfacePlot()).into(holder.sp_img);
        holder.sp_name.setText(list.get(position).getSyllabusName());
        // A price of 99 shows as ￥99, and 12 chapters show as 共12章.
        holder.price.setText("￥"+list.get(position).getPrice());
        holder.zhang.setText("共"+list.get(position).getChapterNumber()+"章");
        // The holder looks up the number view, but it is always hidden here, so view counts never
        // appear in this list.
        holder.number.setVisibility(View.GONE);
        // Each bind replaces the row's listener, so the reported position is the one this holder
        // was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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

    public  class Holder extends  RecyclerView.ViewHolder{

        ImageView sp_img;
        TextView sp_name,price,number,zhang;

        public Holder(@NonNull View view) {
            super(view);

            sp_img = (ImageView) view.findViewById(R.id.sp_img);
            zhang = (TextView) view.findViewById(R.id.zhang);
            sp_name = (TextView) view.findViewById(R.id.sp_name);
            price = (TextView) view.findViewById(R.id.price);
            number = (TextView) view.findViewById(R.id.number);
        }
    }


    public interface OnItmClick{
        void setData(int poision);
    }

    OnItmClick onItmClick;
    public void setOnItmClick(OnItmClick onItmClick){
        this.onItmClick=onItmClick;
    }
}
