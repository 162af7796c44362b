/*
 * Shows a caller-owned list of image sources as a series of images, one per entry, each loaded by
 * Glide with corners rounded by 10 pixels. Nothing else is bound per item, and the item count is
 * the list size.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;

import java.util.List;

//句子详情上面的滚动图片
public class Imgadapter extends RecyclerView.Adapter<Imgadapter.Holder> {
    List<String> list;
    Context context;

    public Imgadapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means layout attributes on the root of qzxqimg_itm are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.qzxqimg_itm, null);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Glide cancels any earlier request made for the same ImageView when a new one starts, so
        // a recycled holder ends up with this position's image.
        Glide.with(context).load(list.get(position)).
                apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView img;

        /**
         * The single ImageView is found once when the holder is created.
         */
        public Holder(@NonNull View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }

    OnItmClick onItmClick;

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    public interface OnItmClick {
        public void setData(int i);

        public void setData1(int i);

    }
}
