/*
 * Shows a list of SBean users as RecyclerView rows, each with a circular avatar, a name, a title
 * text and a gz button that is hidden when the bean's isIsgz flag is true. Rows are inflated from
 * s_itm and their views are looked up once in Holder. onBindViewHolder fills those views for each
 * position. Row taps go to the OnItmClick listener registered through setOnItmClick, which the
 * click handler calls directly, so it is expected to be set before any row is tapped.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.SBean;

import java.util.List;

public class MySadapter extends RecyclerView.Adapter<MySadapter.Holder> {
    List<SBean> list;//定义数据源
    Context context;//定义上下文

    public MySadapter(List<SBean> list, Context context){//通过构造器进行数据源和上下文的初始化
        this.list=list;
        this.context=context;
    }

    @NonNull
    @Override//创建ViewHolder，返回每个item的布局
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.s_itm,null);//将布局转化为View对象
        Holder holder = new Holder(view);//然后加入到ViewHolder中
        return holder;
    }

    @Override//将布局组件与数据源相互绑定
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide loads the head_img URL, falls back to mruser if loading fails, and crops the
        // bitmap to a circle before putting it in sp_img.
        Glide.with(context).load(list.get(position).getHead_img()).error(R.drawable.mruser).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.sp_img);
        holder.sp_name.setText(list.get(position).getName());
         // Appending "" turns the value into a String for setText; a null value is shown as the
         // text null.
         holder.chenghao.setText(list.get(position).getChenghao()+"");
         // Both branches set the visibility, so a recycled row never keeps the previous item's
         // button state.
         if (list.get(position).isIsgz()){
             holder.gz.setVisibility(View.GONE);
         }else {
             holder.gz.setVisibility(View.VISIBLE);
         }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position captured when this row was bound.
                onItmClick.setData(position);
            }
        });
    }

    @Override//返回RecycleView 中item的个数
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {


        ImageView sp_img;
        TextView sp_name;
        TextView chenghao;
        Button gz;
        public Holder(@NonNull View itemView) {
            super(itemView);
            sp_img=itemView.findViewById(R.id.sp_img);
            sp_name=itemView.findViewById(R.id.sp_name);
            chenghao=itemView.findViewById(R.id.chenghao);
            gz=itemView.findViewById(R.id.gz);

        }
    }
    OnItmClick onItmClick;
   public void setOnItmClick(OnItmClick onItmClick){
        this.onItmClick=onItmClick;
   }

    public interface OnItmClick {
        public void setData(int position);

    }


}
