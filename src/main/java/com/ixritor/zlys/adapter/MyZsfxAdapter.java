/*
 * Lists knowledge-sharing posts as rows from zsfx_itm. Each row shows a rounded first cover image,
 * the headline, a colored audit-status label and a creation time. It also has a button that
 * appears only in the failure case. onBindViewHolder takes the status text, color and button
 * visibility from getAuditStatus. It wires two callbacks on OnItmClick: a button tap calls setData
 * and a long press on the row calls setData1.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.ixritor.zlys.bean.ZsfxLbBean;
import com.ixritor.zlys.utils.GlideRoundTransform;
import com.ixritor.zlys.utils.TimeUtlis;

import java.text.ParseException;
import java.util.ArrayList;

public class MyZsfxAdapter  extends RecyclerView.Adapter<MyZsfxAdapter.ViewHolder> {
    ArrayList<ZsfxLbBean.KnowledgeSharingVoBean.KnowledgeSharingListBean> list;//定义数据源
    Context context;
    public MyZsfxAdapter(Context context, ArrayList<ZsfxLbBean.KnowledgeSharingVoBean.KnowledgeSharingListBean> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override//创建ViewHolder，返回每个item的布局
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.zsfx_itm,null);//将布局转化为View对象
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override//将布局组件与数据源相互绑定
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestOptions options=new RequestOptions().transform(new GlideRoundTransform(context,4));
        // Takes the first URL of the comma-separated list; for example, "x.png,y.png" yields
        // x.png.
        String[] s = list.get(position).getSurfacePlot().split(",");//取img的第一张展示
        // Shows zanwei1 if loading fails, and rounds the corners through the shared options.
        Glide.with(context).load(s[0]).error(R.drawable.zanwei1).apply(options).into(holder.zsimg);
        holder.title.setText(list.get(position).getHeadline()+"");
        // Status "1" shows the pending text and "2" the success text. Any other value, for example
        // "3", falls to the failure text with the button visible.
        if (list.get(position).getAuditStatus().equals("1")){
            holder.shzt.setText("审核中");
            holder.shzt.setTextColor(Color.parseColor("#CDDC39"));
            // Every branch sets the text, the color and the button visibility, so a recycled row
            // never keeps an earlier item's state.
            holder.btn.setVisibility(View.GONE);
        }else if (list.get(position).getAuditStatus().equals("2")) {
            holder.shzt.setText("审核成功");
            holder.shzt.setTextColor(Color.parseColor("#4CAF50"));
            holder.btn.setVisibility(View.GONE);
        }else {
            holder.shzt.setText("审核失败");
            holder.shzt.setTextColor(Color.parseColor("#F44336"));
            holder.btn.setVisibility(View.VISIBLE);
        }
        // If parsing fails, the stack trace is printed and the time view keeps its previous text.
        try {
            holder.time.setText(TimeUtlis.dealDateFormat(list.get(position).getCreationTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only appears in the failure branch, so this callback is reached only
                // for those rows.
                onItmClick.setData(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItmClick.setData1(position);
                // Returning false leaves the long press unconsumed, so other long-click handling,
                // such as a context menu, can still run.
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {//初始化组件
        private final TextView time;
        private final TextView knumber;
        private final TextView shzt;
        private final ImageView zsimg;
        private final TextView title;
        private final Button btn;
        public ViewHolder(View itemView) {//初始化组件
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);//分别获取组件的id
            // knumber is looked up here but is not filled during binding.
            knumber = (TextView)itemView.findViewById(R.id.knumber);
            shzt = (TextView)itemView.findViewById(R.id.shzt);
            zsimg = (ImageView)itemView.findViewById(R.id.zsimg);
            title = (TextView)itemView.findViewById(R.id.titles);
            btn = (Button)itemView.findViewById(R.id.btn);

        }
    }


    MyZsfxAdapter.OnItmClick onItmClick;
    public void setOnItmClick(MyZsfxAdapter.OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
    public interface OnItmClick {
        public void setData(int position);
        public void setData1(int position);
    }

}
