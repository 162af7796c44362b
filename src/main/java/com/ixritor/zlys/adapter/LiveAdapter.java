/*
 * Binds PmBean entries to rows showing name, content, address and a count followed by 人气. Each row
 * also has a circular avatar and a larger rounded image, both loaded by Glide from the same
 * getHead value. A Lottie animation loaded from playing.json plays in a loop on every row. Taps on
 * the avatar call getposition, and taps elsewhere on the row call getposition1, each with the
 * position captured at bind time, through the listener stored by setOnItemclick.
 */
package com.ixritor.zlys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.PmBean;

import java.util.ArrayList;

//动态直播的内容信息适配器
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.Holders> {

    ArrayList<PmBean> list;
    Context context;

    public LiveAdapter(ArrayList<PmBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.live_itm, null);
        Holders holders = new Holders(view);
        return holders;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Holders holder, final int position) {
        holder.name.setText("" + list.get(position).getName());
        holder.content.setText("" + list.get(position).getContent());
        holder.address.setText(list.get(position).getAddress());
        // Concatenation turns the number into text before the suffix is appended; a null shows as
        // "null人气".
        holder.number.setText(list.get(position).getNumber()+"人气");
        // If this avatar load fails, Glide shows the zhanwei drawable, and CircleCrop cuts the
        // image to a circle.
        Glide.with(context).load(list.get(position).getHead()).error
                (R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head);

        // Images referenced by playing.json are looked up in the images folder of the app's
        // assets.
        holder.animation_view.setImageAssetsFolder("images");
        holder.animation_view.setAnimation("playing.json");

        //是否一直循环特效
        holder.animation_view.loop(true);
        // The animation is set and started again on every bind, including binds of recycled rows.
        holder.animation_view.playAnimation();

        // Loads the same head value as the avatar, here with 20 pixel rounded corners instead of a
        // circle crop.
        Glide.with(context).load(list.get(position).getHead()).
                apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(holder.img);

        // The avatar has its own click listener, so taps on it go to getposition and do not reach
        // the row listener below.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition(position);

            }
        });
        // Covers taps anywhere on the row outside views that handle their own clicks, and reports
        // them through getposition1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition1(position);


            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holders extends RecyclerView.ViewHolder {
        TextView name;
        ImageView head;
        TextView content, address, number;
        LottieAnimationView animation_view;
        ImageView img;

        public Holders(View view) {
            super(view);
            animation_view = view.findViewById(R.id.animation_view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            head = view.findViewById(R.id.head);
            content = view.findViewById(R.id.content);
            address = view.findViewById(R.id.address);
            number = view.findViewById(R.id.number);
        }
    }

    OnItemclick onItemclick;

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    public interface OnItemclick {
        public void getposition(int position);

        public void getposition1(int position);
    }
}
