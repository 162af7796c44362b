/*
 * Binds a list of PmBean records to RecyclerView rows inflated from pm_itm. Each row shows name,
 * content, address, a count with a suffix label, a circle-cropped head image, a rounded copy of
 * the same image and a looping Lottie animation. Taps are forwarded by row position to the
 * OnItemclick callback: taps on the head image go to getposition, and taps elsewhere on the row go
 * to getposition1. setOnItemclick has to be called before the first tap, because the click
 * handlers call the callback directly.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.PmBean;

import java.util.ArrayList;

public class PmAdapter extends RecyclerView.Adapter<PmAdapter.Holders> {
    OnItemclick onItemclick;

    /**
     * Receives the adapter position of a tapped row: getposition for the head image and
     * getposition1 for the whole row.
     */
    public interface OnItemclick {
        void getposition(int position);
        void getposition1(int position);
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
    ArrayList<PmBean> list;

    Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so getItemCount and binding see
     * whatever the caller later puts in that list.
     */
    public PmAdapter(ArrayList<PmBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params declared on the root of pm_itm are
        // not resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.pm_itm, null);
        Holders h = new Holders(view);
        return h;
    }

    @Override
    public void onBindViewHolder(Holders holders, final int position) {

        // Concatenating with an empty string turns a null name into the literal text null instead
        // of passing null to setText.
        holders.name.setText(""+list.get(position).getName());
        holders.content.setText(""+list.get(position).getContent());
        holders.address.setText(list.get(position).getAddress());
        holders.number.setText(list.get(position).getNumber()+"人气");
        // Shows the zhanwei drawable if the head URL fails to load, and crops the result to a
        // circle.
        Glide.with(context).load(list.get(position).getHead()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holders.head);
        // Points Lottie at the images asset folder for any bitmaps that playing.json refers to.
        holders.animation_view.setImageAssetsFolder("images");
        holders.animation_view.setAnimation("playing.json");
        holders.animation_view.loop(true); // loop ON
        holders.animation_view.playAnimation();

        // Loads the same head URL a second time, here with rounded corners of radius 10 pixels
        // instead of a circle and with no error drawable.
        Glide.with(context).load(list.get(position).getHead()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holders.img);

        // Each bind replaces this listener, so the captured position always belongs to the item
        // bound most recently.
        holders.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemclick.getposition(position);
            }
        });

        holders.itemView.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Looks up the row's views once per inflated view, so later binds reuse them without calling
     * findViewById again.
     */
    public class Holders extends RecyclerView.ViewHolder {
        ImageView head,img;
        TextView name, content, address, number;
        LottieAnimationView animation_view;
        public Holders(View view) {
            super(view);
            animation_view = (LottieAnimationView)view.findViewById(R.id.animation_view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            head = view.findViewById(R.id.head);
            content = view.findViewById(R.id.content);
            address = view.findViewById(R.id.address);
            number = view.findViewById(R.id.number);

        }
    }
}
