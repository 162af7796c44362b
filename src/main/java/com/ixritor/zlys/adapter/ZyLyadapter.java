/*
 * Renders messages with an avatar, a name, a time and text. Each row holds a nested RecyclerView,
 * filled by an Hfadapter built from that row's getLists(). Tapping the hf text reports the row
 * position to the OnItmClick set through setOnItmClick.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ZyLyBean;

import java.util.List;

public class ZyLyadapter extends RecyclerView.Adapter<ZyLyadapter.Holder> {

    List<ZyLyBean> list;
    Context context;

    public ZyLyadapter(List<ZyLyBean> list,Context context){
        this.list=list;
        this.context=context;
    }

    @NonNull
    @Override
    public ZyLyadapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = View.inflate(context, R.layout.hf1_itm,null);
        return new ZyLyadapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZyLyadapter.Holder holder, int position) {
        Glide.with(context).load(list.get(position).getFhead()).into(holder.head);
        holder.name.setText(list.get(position).getFname());
        // Only the time has "" appended. The name and the content are passed as returned.
        holder.time.setText(list.get(position).getFtime()+"");
        holder.content.setText(list.get(position).getContent());

        // Each bind creates a fresh layout manager and Hfadapter for the nested list, so a
        // recycled holder never shows the previous row's nested items.
        holder.recycelview.setLayoutManager(new LinearLayoutManager(context));
        Hfadapter hfadapter = new Hfadapter(list.get(position).getLists(),context);
        holder.recycelview.setAdapter(hfadapter);
        hfadapter.notifyDataSetChanged();


        holder.hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be installed before the first tap, because it is called
                // without a null check.
                onItmClick.setData(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of hf1_itm, including the nested list, which are looked up once for each
     * inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder{
        ImageView head;
        TextView name;
        TextView time;
        TextView hf;
        TextView content;
        RecyclerView recycelview;
        public Holder(@NonNull View view) {
            super(view);
            head= (ImageView) view.findViewById(R.id.head);
            name= (TextView) view.findViewById(R.id.name);
            time= (TextView) view.findViewById(R.id.time);
            hf= (TextView) view.findViewById(R.id.hf);
            content= (TextView) view.findViewById(R.id.content);
            recycelview= (RecyclerView) view.findViewById(R.id.recycelview);
        }
    }

    public interface OnItmClick{
        void setData(int position);
    }

    OnItmClick onItmClick;

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
