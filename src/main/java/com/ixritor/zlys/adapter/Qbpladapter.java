/*
 * Shows comment rows from qbpl_itm: a circular avatar, the commenter's name, time and comment
 * text. Only the sc button is clickable; it reports its row position to OnItmClick.setData.
 * setOnItmClick must be called before that button is tapped.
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

import java.util.ArrayList;

public class Qbpladapter extends RecyclerView.Adapter<Qbpladapter.Holder> {
    OnItmClick onItmClick;

    ArrayList<PlBean> list;
    Context context;

    /**
     * Stores the caller's list by reference, so the rows follow whatever that list holds when they
     * are bound.
     */
    public Qbpladapter(ArrayList<PlBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.qbpl_itm, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Crops the avatar URL to a circle and shows zhanwei if loading fails.
        Glide.with(context).load(list.get(position).getUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head);
        // Concatenating with an empty string shows nulls as the text null instead of passing null
        // to setText.
        holder.content.setText(""+list.get(position).getContent());
        holder.name.setText(""+list.get(position).getName());
        holder.time.setText(""+list.get(position).getTime());
        // A new listener is set on every bind, so the captured position always matches the comment
        // now in this holder.
        holder.sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
        holder.content.setText(""+list.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    public interface OnItmClick {
        void setData(int position);
        void setData1(int position);
    }

    /**
     * Caches the avatar, the sc button and the three text views once for each inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView time,name,content;
        Button sc;
        public Holder(@NonNull View view) {
            super(view);
            head = view.findViewById(R.id.head);
            sc = view.findViewById(R.id.sc);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }
}
