/*
 * Shows comment entries with a circle-cropped avatar, name, time and content text, plus an hf
 * button in each row. Pressing hf reports the row's position to OnItmClick.setData1, so the
 * listener must be set before the button is used. The caller's list is kept as passed and read on
 * every bind.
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

public class Zjpladapter extends RecyclerView.Adapter<Zjpladapter.Holder>{
   Context context;
    List<PlBean> list;
    OnItmClick onItmClick;

    public Zjpladapter(List<PlBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root's XML layout params, so the row gets the
        // layout manager's default params.
        View view=View.inflate(context, R.layout.zjpl_itm,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // zhanwei replaces the avatar if the URL fails to load.
        Glide.with(context).load(list.get(position).getUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head);
        // The "" concatenation shows a null field as the text "null" rather than failing.
        holder.content.setText(""+list.get(position).getContent());
        holder.name.setText(""+list.get(position).getName());
        holder.time.setText(""+list.get(position).getTime());

        holder.hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row was bound, so after inserts or removals
                // without a rebind it can point at a different entry.
                onItmClick.setData1(position);
            }
        });

        holder.content.setText(""+list.get(position).getContent());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public  class Holder extends RecyclerView.ViewHolder {
        ImageView head;
        private final TextView name,time,content;
         Button hf;

        public Holder(@NonNull View view) {
            super(view);
            head =  view.findViewById(R.id.head);
            hf = view.findViewById(R.id.hf);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }


    public interface OnItmClick{

        void setData(int position);
        void setData1(int position);
    }
    public void setOnItmClick(OnItmClick setOnItmClick){
        this.onItmClick=setOnItmClick;
    }
}
