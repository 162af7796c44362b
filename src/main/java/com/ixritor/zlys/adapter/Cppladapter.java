/*
 * Lists comments (PlBean) in a RecyclerView, each row showing a circle-cropped avatar, content,
 * name and time. Each row has two buttons that report the row position to the OnItmClick listener:
 * sc calls setData and hf calls setData1. The list is kept by reference, and setOnItmClick must be
 * called before a button is pressed because the click handlers call the listener directly.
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
import com.ixritor.zlys.bean.PlBean;

import java.util.List;

public class Cppladapter extends RecyclerView.Adapter<Cppladapter.Holder> {
   /**
    * Shared with the caller, so edits to it show only after the adapter is notified.
    */
   List<PlBean> list;
   Context context;
   OnItmClick onItmClick;

    public Cppladapter( List<PlBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**点击事件*/
    public interface OnItmClick {
        void setData(int i);
        void setData1(int i);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    @NonNull
    @Override  //层
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.cppl_itm,null);
        return new Holder(view);
    }

    @Override  //绑定数据
    public void onBindViewHolder(@NonNull  Holder holder,  final int position) {
        // CircleCrop crops the avatar to a circle, and zhanwei is shown if the URL fails to load.
        Glide.with(context).load(list.get(position).getUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head);
        // Appending "" turns a null value into the text "null" and turns non-string values into
        // text instead of passing them to setText as another type.
        holder.content.setText(list.get(position).getContent()+"");
        holder.name.setText(list.get(position).getName()+"");
        holder.time.setText(list.get(position).getTime()+"");
        // sc and hf go to different callbacks, so swapping them changes which action the host runs
        // for a row.
        holder.sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });

        holder.hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });

        holder.content.setText(list.get(position).getContent()+"");
    }

    @Override  //返回数据总条数
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child of cppl_itm once per inflated row, so rebinding reuses these references.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView head;
        Button hf,sc;
        TextView name,time, content;

        public Holder(@NonNull View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head);
            hf = (Button) itemView.findViewById(R.id.hf);
            sc = (Button) itemView.findViewById(R.id.sc);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
