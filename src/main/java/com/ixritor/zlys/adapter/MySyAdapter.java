/*
 * Lists course-income entries as rows inflated from kcsy_itm. Each row shows a circular photo, the
 * syllabus name, an amount after a currency sign, a nickname after a label, and a formatted
 * creation time. The ViewHolder finds the five views once, and onBindViewHolder fills them for
 * each position. No click listener is set, so the rows only display data.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.MysyBean;
import com.ixritor.zlys.utils.TimeUtlis;

import java.text.ParseException;
import java.util.ArrayList;

public class MySyAdapter  extends RecyclerView.Adapter<MySyAdapter.ViewHolder> {
    ArrayList<MysyBean.CourseIncomeEntityBean.CourseIncomeEntitiesBean> list;//定义数据源
    Context context;
    public MySyAdapter(Context context,ArrayList<MysyBean.CourseIncomeEntityBean.CourseIncomeEntitiesBean> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override//创建ViewHolder，返回每个item的布局
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.kcsy_itm,null);//将布局转化为View对象
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override//将布局组件与数据源相互绑定
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
           // Loads the photo URL, shows zhanwei if loading fails, and circle-crops the result into
           // head_img.
           Glide.with(context).load(list.get(position).getPhotoUrl()).error(R.drawable.zhanwei)
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                   .into(holder.head_img);//头像
            holder.title.setText(list.get(position).getSyllabusName()+"");//课程标题
            // String concatenation puts the currency sign before the value; for example, a money
            // value of 12 is shown as ￥12.
            holder.money.setText("￥"+list.get(position).getMoney());//金额
            // The fixed label text is put in front of the nickname.
            holder.name.setText("课程名称"+list.get(position).getNickName());
        // If parsing fails, the trace is printed and shijain keeps whatever text it had.
        try {
            holder.shijain.setText(TimeUtlis.dealDateFormat(list.get(position).getCreationTime())+"");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override//返回RecycleView 中item的个数
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {//初始化组件
        private final ImageView head_img;
        private final TextView title;
        private final TextView name;
        private final TextView money;
        private final TextView shijain;
        public ViewHolder(View itemView) {//初始化组件
            super(itemView);
            head_img = (ImageView) itemView.findViewById(R.id.zsimg);//分别获取组件的id
            title = (TextView)itemView.findViewById(R.id.titles);
            name = (TextView)itemView.findViewById(R.id.name);
            money = (TextView)itemView.findViewById(R.id.money);
            shijain = (TextView)itemView.findViewById(R.id.shijain);
        }
    }

}
