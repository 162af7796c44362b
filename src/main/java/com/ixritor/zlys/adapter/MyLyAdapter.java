/*
 * Shows a list of LyBean records as rows of the ly_itm layout in a RecyclerView. Each bind loads
 * the bean's head image with Glide, cropped to a circle, and writes its name, time and ly text
 * into the row. The adapter has no click handling.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.LyBean;

import java.util.ArrayList;
import java.util.List;

public class MyLyAdapter  extends RecyclerView.Adapter<MyLyAdapter.ViewHolder> {
    List<LyBean> list = new ArrayList<>();
    Context context;

    public MyLyAdapter(Context context, List<LyBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.ly_itm,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // CircleCrop crops the loaded bitmap to a circle; if the load fails, the mruser drawable
        // is shown instead.
        Glide.with(context).load(list.get(position).getHead()).error(R.drawable.mruser).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head_img);
        // Appending "" turns each value into a String, so setText takes the text overload whatever
        // type the getter returns; a null value shows as the text null.
        holder.name.setText(list.get(position).getName()+"");
        holder.time.setText(list.get(position).getTime()+"");
        holder.ly.setText(list.get(position).getLy()+"");
    }

    @Override
    public int getItemCount() {
        // One row per entry of the list given to the constructor.
        return list.size();
    }


    public class ViewHolder extends  RecyclerView.ViewHolder{

        private final ImageView head_img;
        private final TextView name;
        private final TextView time;
        private final TextView ly;

        public ViewHolder(View view) {
            super(view);

            head_img = (ImageView) view.findViewById(R.id.head_img);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            ly = (TextView) view.findViewById(R.id.ly);
        }
    }
}
