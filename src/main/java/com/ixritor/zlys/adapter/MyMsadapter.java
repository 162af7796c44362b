/*
 * Shows course entries from an MsBean as rows of the ms_itm layout, with cover image, name, price,
 * chapter count and view count. Tapping anywhere on a row passes its position to the OnItmClick
 * callback, which has to be set through setOnItmClick before rows are tapped. The constructor
 * takes the list first and the context second.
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
import com.ixritor.zlys.bean.MsBean;

import java.util.List;

public class MyMsadapter extends RecyclerView.Adapter<MyMsadapter.Holder>{

    List<MsBean.CourseListVoBean.CourseEntityListBean> list;
    Context context;

    public MyMsadapter(List<MsBean.CourseListVoBean.CourseEntityListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.ms_itm,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        Glide.with(context).load(list.get(position).getSurfacePlot()).into(holder.sp_img);
        holder.sp_name.setText(list.get(position).getSyllabusName());
        // A price of 99 shows as ￥99; the chapter and view counts get 章 and 人浏览过 appended the same
        // way.
        holder.price.setText("￥"+list.get(position).getPrice());
        holder.zhang.setText(list.get(position).getChapterNumber()+"章");
        holder.number.setText(list.get(position).getPageView()+"人浏览过");

        // The whole item view is the click target, and each bind replaces the listener from the
        // previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor has to be non-null, since its size is read here
        // directly.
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
