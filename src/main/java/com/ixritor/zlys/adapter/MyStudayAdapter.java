/*
 * Displays learning-record entries as rows from studay_itm, each with a rounded cover image, the
 * syllabus name and a formatted creation time. onBindViewHolder loads the cover through Glide with
 * GlideRoundTransform and sets the title. It then formats the time with TimeUtlis.dealDateFormat
 * and prefixes it with a label. A tap on a row reports the position to OnItemclick.getposition,
 * which is registered through setOnItemclick.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.StudayBean;
import com.ixritor.zlys.utils.GlideRoundTransform;
import com.ixritor.zlys.utils.TimeUtlis;

import java.text.ParseException;
import java.util.ArrayList;

public class MyStudayAdapter  extends RecyclerView.Adapter<MyStudayAdapter.ViewHolder> {
    ArrayList<StudayBean.LearningRecordVoBean.LearningRecordEntityListBean> list;//定义数据源
    Context context;
    public MyStudayAdapter(Context context, ArrayList<StudayBean.LearningRecordVoBean.LearningRecordEntityListBean> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override//创建ViewHolder，返回每个item的布局
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.studay_itm,null);//将布局转化为View对象
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override//将布局组件与数据源相互绑定
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new RequestOptions is built on every bind; the 4 is handed to GlideRoundTransform,
        // which shapes the cover's corners.
        RequestOptions options=new RequestOptions().transform(new GlideRoundTransform(context,4));
        Glide.with(context).load(list.get(position).getSurfacePlot()).apply(options).into(holder.head_img);
            holder.title.setText(list.get(position).getSyllabusName()+"");
            // The duration is only logged, not shown in the row.
            Log.e("啥",list.get(position).getDuration()+"");
            // If dealDateFormat throws ParseException, the stack trace is printed and the time
            // view keeps its current text.
            try {
                holder.shijain.setText("时间："+ TimeUtlis.dealDateFormat(list.get(position).getCreationTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was bound.
                onItemclick.getposition(position);
            }
        });
    }


    @Override//返回RecycleView 中item的个数
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {//初始化组件
        private final ImageView head_img;
        private final TextView title;
        private final TextView shijain;
        public ViewHolder(View itemView) {//初始化组件
            super(itemView);
            head_img = (ImageView) itemView.findViewById(R.id.zsimg);//分别获取组件的id
            title = (TextView)itemView.findViewById(R.id.titles);
            shijain = (TextView)itemView.findViewById(R.id.time);
        }
    }


    MyStudayAdapter.OnItemclick onItemclick;
    public void setOnItemclick(MyStudayAdapter.OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
    public interface OnItemclick {
        public void getposition(int position);
    }

}
