/*
 * Shows knowledge-sharing entries in rows from zs_itm: the first cover image, the headline, a view
 * count with a suffix and a date. Cover URLs arrive as one comma-separated string.
 * onBindViewHolder fills the row, and taps go to OnItmClick.setData.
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
import com.ixritor.zlys.bean.ZsBean;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.List;

public class MyZsadapter extends RecyclerView.Adapter<MyZsadapter.Holder> {
    List<ZsBean.KnowledgeSharingVoBean.KnowledgeSharingListBean> list;//定义数据源
    Context context;//定义上下文

    public MyZsadapter(List<ZsBean.KnowledgeSharingVoBean.KnowledgeSharingListBean> list, Context context){//通过构造器进行数据源和上下文的初始化
        this.list=list;
        this.context=context;
    }

    @NonNull
    @Override//创建ViewHolder，返回每个item的布局
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.zs_itm,null);//将布局转化为View对象
        Holder holder = new Holder(view);//然后加入到ViewHolder中
        return holder;
    }

    @Override//将布局组件与数据源相互绑定
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // For a non-null string, split always returns at least one element, so s[0] exists. For
        // example, "a.jpg,b.jpg" gives a.jpg, and a string without a comma is used whole.
        String[] s = list.get(position).getSurfacePlot().split(",");
        Glide.with(context).load(s[0]).into(holder.sp_img);
        holder.sp_name.setText(list.get(position).getHeadline());
        // For example, a page view count of 35 is shown as 35 followed by the suffix text.
        holder.number.setText(list.get(position).getPageView()+"人浏览过");
        // The converted time is cut to its first 10 characters only when the raw time has 10 or
        // more characters. A null or shorter time is shown as DateToXML returns it.
        if (list.get(position).getCreationTime()!=null&&list.get(position).getCreationTime().length()>=10){
            holder.shijian1.setText(TimeUtlis.DateToXML(list.get(position).getCreationTime()).substring(0,10));
        }else {
            holder.shijian1.setText(TimeUtlis.DateToXML(list.get(position).getCreationTime()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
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
        TextView number;
        TextView shijian1;
        public Holder(@NonNull View itemView) {
            super(itemView);
            sp_img=itemView.findViewById(R.id.sp_img);
            sp_name=itemView.findViewById(R.id.sp_name);
            number=itemView.findViewById(R.id.number);
            shijian1=itemView.findViewById(R.id.shijian1);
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
