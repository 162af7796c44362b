/*
 * Renders chat messages in one layout whose look depends on each message's type. Type 0 is an
 * ordinary line on the layout's own background, type 1 a gift message on a dark red rounded
 * background, and type 2 a system text that hides the bubble and shows te instead. Every row also
 * loads the sender's circle-cropped head image and reports taps by position through OnItemclick.
 * Because holders are recycled, each branch resets the visibility and background it relies on.
 */
package com.ixritor.zlys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ChatBean;

import java.util.ArrayList;

public class UserChatAdapter  extends RecyclerView.Adapter<UserChatAdapter.Holders>{
    ArrayList<ChatBean> list;
    Context context;
    OnItemclick onItemclick;

    public UserChatAdapter(ArrayList<ChatBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.userchatlaout,null);

        return new Holders(view);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(Holders holders, int position) {


        Glide.with(context).load(list.get(position).getUserhead()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holders.limg);
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemclick.getposition(position);
            }
        });

        // A type other than 0, 1 or 2 updates only the head image and the click handler, so the
        // row keeps what it showed when last bound.
        if (list.get(position).getType()==0){//普通
            holders.te.setVisibility(View.GONE);
            holders.rebg.setVisibility(View.VISIBLE);
            // Puts back the background captured when the holder was built, since a recycled holder
            // may still carry a gift gradient; only this branch adds the ":" after the name.
            holders.rebg.setBackground(holders.defaultBg);
            holders.content.setText(list.get(position).getContent());
            holders.name.setText(list.get(position).getUsername()+":");
        }else if (list.get(position).getType()==1){//送礼物
            holders.te.setVisibility(View.GONE);
            holders.name.setText(list.get(position).getUsername());
            holders.content.setText(list.get(position).getContent());

            holders.rebg.setVisibility(View.VISIBLE);
            // A new drawable is built on every bind, with a 50 px corner radius and a 2 px stroke
            // in the same color as the fill, so the border blends into it.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#5c0f0f"));
//        // 设置圆角
            gradientDrawable.setCornerRadius(50);
//        // 设置边框
            gradientDrawable.setStroke(2, Color.parseColor("#5c0f0f"));
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            holders.rebg.setBackground(gradientDrawable);

        }else if (list.get(position).getType()==2){//系统推送
            // Only visibility and the te text change here; name and content are not set for this
            // type.
            holders.rebg.setVisibility(View.GONE);
            holders.te.setVisibility(View.VISIBLE);
            holders.te.setText(list.get(position).getBeiyong());
        }


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class Holders extends RecyclerView.ViewHolder {
        ImageView limg;
        TextView te,name,content;
        RelativeLayout rebg;
        Drawable defaultBg;
        public Holders(View view) {
            super(view);
            te=view.findViewById(R.id.te);
            limg=view.findViewById(R.id.userimg);
            name=view.findViewById(R.id.name);
            content=view.findViewById(R.id.content);
            rebg=view.findViewById(R.id.rebg);
            // Captured once per holder from the inflated layout, so type 0 rows can restore it
            // after a gift row has reused the view.
            defaultBg=rebg.getBackground();

        }
    }



    public interface OnItemclick {
        void getposition(int position);
    }
    public void setOnItemclick(OnItemclick onItemclick){

        this.onItemclick=onItemclick;
    }
}
