/*
 * Shows live-room rows from LiveLbBean using the pm_itm layout, reading room data from one list
 * and user data from a second list at the same index. Each row gets a nickname, title, address,
 * popularity count, a circular avatar and a rounded cover. Its status string then either shows re
 * and plays a looping Lottie animation, or shows re1 with a colored label. Taps on the avatar or
 * anywhere on the row both go to OnItmClick.setData, which must be registered with setOnItmClick
 * first.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.LiveLbBean;

import java.util.List;

public class MyRqadapter extends RecyclerView.Adapter<MyRqadapter.Holder> {
    List<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list;
    /**
     * User entries paired with list by index, so list1 needs at least as many entries as list.
     */
    List<LiveLbBean.UserEntityListVoBean.UserEntityListBean> list1;
    Context context;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.pm_itm,null);
        return new Holder(view);
    }

    public MyRqadapter(List<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list,
                       List<LiveLbBean.UserEntityListVoBean.UserEntityListBean> list1, Context context) {
        this.list = list;
        this.list1 = list1;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Appending "" makes the argument a String, so setText takes the text overload; a null
        // nickname shows as the text null.
        holder.name.setText(list1.get(position).getNickName()+"");
        holder.content.setText(list.get(position).getTitle()+"");
        holder.address.setText(list.get(position).getAddressName());
        // A user count of 120 shows as 120人气.
        holder.number.setText(list.get(position).getUserNum()+"人气");
        // The avatar is cropped to a circle, and the zhanwei drawable replaces it when the load
        // fails.
        Glide.with(context).load(list1.get(position).getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head);

        holder.animation_view.playAnimation();

            // Status is compared as a string, so only the exact texts 0 to 4 match. Status 0 shows
            // re and starts the animation; 1 through 4 each show re1 with their own label and
            // background color instead.
            if (list.get(position).getStatus().equals("0")) {
                holder.re.setVisibility(View.VISIBLE);
                holder.re1.setVisibility(View.INVISIBLE);
                // The asset folder is set before setAnimation so the images the animation refers
                // to are looked up under images.
                holder.animation_view.setImageAssetsFolder("images");
                holder.animation_view.setAnimation("playing.json") ;
                // loop(true) keeps the animation repeating after each pass.
                holder.animation_view.loop(true);
                holder.animation_view.playAnimation();
            }else if(list.get(position).getStatus().equals("1")){

                holder.re.setVisibility(View.INVISIBLE);
                holder.re1.setVisibility(View.VISIBLE);
                holder.zta.setText("即将开播");
                holder.re1.setBackgroundColor(Color.parseColor("#00BA23"));
            }
            else if(list.get(position).getStatus().equals("2")){
                holder.re.setVisibility(View.INVISIBLE);
                holder.re1.setVisibility(View.VISIBLE);
                holder.zta.setText("待开播");
                holder.re1.setBackgroundColor(Color.parseColor("#ff7C31"));
            }
            else if(list.get(position).getStatus().equals("3")){
                holder.re.setVisibility(View.INVISIBLE);
                holder.re1.setVisibility(View.VISIBLE);
                holder.zta.setText("回放");
                holder.re1.setBackgroundColor(Color.parseColor("#67B6ff"));
            }
            else if(list.get(position).getStatus().equals("4")){
                holder.re.setVisibility(View.INVISIBLE);
                holder.re1.setVisibility(View.VISIBLE);
                holder.zta.setText("未开播");
                holder.re1.setBackgroundColor(Color.parseColor("#A3A3A3"));
            }

        // RoundedCorners(10) rounds the cover's corners with a 10-pixel radius.
        Glide.with(context).load(list.get(position).getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.img);
            // Avatar clicks and row clicks report the same position to the same callback, so the
            // receiver cannot tell them apart.
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItmClick.setData(position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItmClick.setData(position);
                }
            });

    }

    @Override
    public int getItemCount() {
        // Only list sets the row count; list1 is read at the same positions.
        return list.size();
    }

    public  class Holder extends  RecyclerView.ViewHolder{

        ImageView img,head;
        TextView name,content,address,number,zta;
        RelativeLayout re,re1;
        LottieAnimationView animation_view;

        public Holder(@NonNull View view) {
            super(view);

            animation_view = (LottieAnimationView) view.findViewById(R.id.animation_view);
            img = (ImageView) view.findViewById(R.id.img);
            name = (TextView) view.findViewById(R.id.name);
            head = (ImageView) view.findViewById(R.id.head);
            content = (TextView) view.findViewById(R.id.content);
            address = (TextView) view.findViewById(R.id.address);
            number = (TextView) view.findViewById(R.id.number);
            re = (RelativeLayout) view.findViewById(R.id.re);
            re1 = (RelativeLayout) view.findViewById(R.id.re1);
            zta = (TextView) view.findViewById(R.id.zta);
        }
    }


    public interface OnItmClick{
        void setData(int poision);
    }

    OnItmClick onItmClick;
    public void setOnItmClick(OnItmClick onItmClick){
        this.onItmClick=onItmClick;
    }
}
