/*
 * Shows live-room cards in a RecyclerView from a list of PmLbBean room entries that the
 * constructor keeps by reference. onCreateViewHolder inflates item_coverflow and Holder caches its
 * child views. onBindViewHolder loads the cover with rounded corners, sets the address name, and
 * picks the live or upcoming badge from the status string. Tapping a card reports its position
 * through OnItmClick.setData, so setOnItmClick must be called before any card is tapped.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.fragment.PmLbBean;

import java.util.List;

public class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.Holder> {
   /**
    * Shared with the caller, so changes the caller makes to the list reach the screen only after
    * it notifies the adapter.
    */
   List<PmLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list;
   Context context;
   OnItmClick onItmClick;

    public CoverAdapter( List<PmLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**item的点击事件*/
    public interface OnItmClick {
        /**
         * Receives the bound position when a whole card is tapped.
         */
        void setData(int i);
        void setData1(int i);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    @NonNull
    @Override  //层
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_coverflow,null);
        return new Holder(view);
    }

    @Override  //绑定数据
    public void onBindViewHolder(@NonNull  Holder holder,  final int position) {
        // RoundedCorners(10) rounds the loaded bitmap's corners with a radius of 10 pixels before
        // Glide puts it into the image view.
        Glide.with(context).load(list.get(position).getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.img);
        holder.label.setText(list.get(position).getAddressName());
        /*把status值为0的设置为直播中
        把status值为1的设置为即将开始*/
        if(list.get(position).getStatus().equals("0")){//直播中
            holder.re.setVisibility(View.VISIBLE);
            holder.jijiang.setVisibility(View.INVISIBLE);
            // Images that playing.json refers to are looked up in the images folder of the app's
            // assets.
            holder.animation_view.setImageAssetsFolder("images");//图片文件夹位置
            holder.animation_view.setAnimation("playing.json");//json动画数据文件
            holder.animation_view.loop(true);//动画是否往复一直放
            holder.animation_view.playAnimation();//开始播放
        }else if (list.get(position).getStatus().equals("1")){//即将开始
            holder.re.setVisibility(View.INVISIBLE);
            holder.jijiang.setVisibility(View.VISIBLE);
        }else{
            holder.re.setVisibility(View.INVISIBLE);
            holder.jijiang.setVisibility(View.VISIBLE);
        }

        // The listener captures the position at bind time, so it reports the index this row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
    }

    @Override  //返回数据总条数
    public int getItemCount() {
        // Follows the current size of the shared list.
        return list.size();
    }

    /**
     * Looks up each child once per inflated row so that binding does not search the view tree.
     * findViewById returns null for an id that is absent from item_coverflow.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView img,jijiang;
        RelativeLayout re;
        TextView label;
        LottieAnimationView animation_view;

        public Holder(@NonNull View itemView) {
            super(itemView);
            animation_view= itemView.findViewById(R.id.animation_view);
            jijiang=itemView.findViewById(R.id.jijiang);
            re=itemView.findViewById(R.id.re);
            img=itemView.findViewById(R.id.image);
            label=itemView.findViewById(R.id.label);
        }
    }
}
