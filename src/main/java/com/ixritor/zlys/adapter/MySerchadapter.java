/*
 * Lists plain strings in rows inflated from serch_itm, writing each string into the name TextView.
 * Tapping a row passes its position to the OnItmClick listener, so the caller can look the string
 * up in the same list it gave the constructor.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;

import java.util.List;

public class MySerchadapter extends RecyclerView.Adapter<MySerchadapter.Holder> {
    List<String> list;//定义数据源
    Context context;//定义上下文

    public MySerchadapter(List<String> list, Context context){//通过构造器进行数据源和上下文的初始化
        this.list=list;
        this.context=context;
    }

    @NonNull
    @Override//创建ViewHolder，返回每个item的布局
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.serch_itm,null);//将布局转化为View对象
        Holder holder = new Holder(view);//然后加入到ViewHolder中
        return holder;
    }

    @Override//将布局组件与数据源相互绑定
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Concatenating "" shows a null entry as the text null instead of passing null to setText.
        holder.name.setText(list.get(position)+"");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time.
                onItmClick.setData(position);
            }
        });
    }

    @Override//返回RecycleView 中item的个数
    public int getItemCount() {
        // The count follows the shared list, so a caller that changes the list must notify the
        // adapter before rows are redrawn.
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {


        ImageView zuoshang;
        TextView name;
        public Holder(@NonNull View itemView) {
            super(itemView);
            zuoshang=itemView.findViewById(R.id.zuoshang);
            name=itemView.findViewById(R.id.name);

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
