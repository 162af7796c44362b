/*
 * Binds live-room rows from two parallel lists. Room fields such as title, address, user count,
 * status and cover come from list. The host's nickname, photo and extra flag come from list1 at
 * the same index. Depending on the room's status code, each row shows either the block re with a
 * looping Lottie animation or the status badge re1 with its own label and background color. Taps
 * on the head image go to getposition and taps on the row go to getposition1 of OnItemclick, which
 * must be set before any tap. The row count comes from list alone, so list1 needs at least as many
 * entries as list.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.LiveLbBean;
import com.ixritor.zlys.utils.DensityUtil;
import com.ixritor.zlys.utils.RoundedCornersTransform;

import java.util.ArrayList;

public class PmAdapter1 extends RecyclerView.Adapter<PmAdapter1.Holders> {
    OnItemclick onItemclick;

    public interface OnItemclick {
        void getposition(int position);
        void getposition1(int position);
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
    /**
     * Room entries; their size sets the number of rows.
     */
    ArrayList<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list;
    /**
     * Host entries, read at the same position as list for each row.
     */
    ArrayList<LiveLbBean.UserEntityListVoBean.UserEntityListBean>list1;
    Context context;

    public PmAdapter1(ArrayList<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list, Context context, ArrayList<LiveLbBean.UserEntityListVoBean.UserEntityListBean> list1) {
        this.list = list;
        this.context = context;
        this.list1= list1;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.pm_itm, null);
        Holders h = new Holders(view);
        return h;
    }

    @Override
    public void onBindViewHolder(Holders holders, final int position) {
        // A null nickname shows a fixed fallback label instead of the text null that the
        // concatenation below would produce.
        if(list1.get(position).getNickName()==null){
            holders.name.setText("匿名");
        }else {
            holders.name.setText(""+list1.get(position).getNickName());
        }

        holders.content.setText(""+list.get(position).getTitle());
        holders.address.setText(""+list.get(position).getAddressName());
        holders.number.setText(list.get(position).getUserNum()+"人气");
        // If the photo fails to load it falls back to mruser, and the result is cropped to a
        // circle.
        Glide.with(context).load(list1.get(position).getPhotoUrl()).error(R.drawable.mruser).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holders.head);
        // qygfimg is visible only when getExtPara14 equals the string 1. A null or any other value
        // uses INVISIBLE, which hides the image but keeps its space in the layout.
        if(list1.get(position).getExtPara14()!=null) {
            if (list1.get(position).getExtPara14().equals("1")) {
                holders.qygfimg.setVisibility(View.VISIBLE);
            } else {
                holders.qygfimg.setVisibility(View.INVISIBLE);
            }
        }else{
            holders.qygfimg.setVisibility(View.INVISIBLE);

        }



        Log.i("asdasd",list.get(position).getStatus());
        // Status 0 shows re and starts the animation. Statuses 1 to 4 hide re, show re1 and set a
        // status-specific label and background color. Any other status changes neither block, so a
        // recycled holder keeps the visibility its previous item left.
        if(list.get(position).getStatus().equals("0")){
            holders.re.setVisibility(View.VISIBLE);
            holders.re1.setVisibility(View.INVISIBLE);

            // The asset folder is set before the animation JSON, so the images that playing.json
            // references resolve under assets/images.
            holders.animation_view.setImageAssetsFolder("images");
            holders.animation_view.setAnimation("playing.json");
            holders.animation_view.loop(true); // loop ON
            holders.animation_view.playAnimation();

        }else if(list.get(position).getStatus().equals("1")){
            holders.re.setVisibility(View.INVISIBLE);
            holders.re1.setVisibility(View.VISIBLE);
            holders.zta.setText("即将开播");
            holders.re1.setBackgroundColor(Color.parseColor("#00BA23"));

        }else if(list.get(position).getStatus().equals("2")){
            holders.re.setVisibility(View.INVISIBLE);
            holders.re1.setVisibility(View.VISIBLE);
            holders.zta.setText("待开播");
            holders.re1.setBackgroundColor(Color.parseColor("#ff7C31"));

        }else if(list.get(position).getStatus().equals("3")){
            holders.re.setVisibility(View.INVISIBLE);
            holders.re1.setVisibility(View.VISIBLE);
            holders.zta.setText("结束");
            holders.re1.setBackgroundColor(Color.parseColor("#b8b8b8"));

        }else if(list.get(position).getStatus().equals("4")){
            holders.re.setVisibility(View.INVISIBLE);
            holders.re1.setVisibility(View.VISIBLE);
            holders.zta.setText("未开播");
            holders.re1.setBackgroundColor(Color.parseColor("#A3A3A3"));

        }



        // The corner radius is DensityUtil.dip2px(context, 5), and all four corners are rounded. A
        // new transform is built on every bind.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, DensityUtil.dip2px(context, 5));
        transform.setNeedCorner(true,true,true,true);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.zanwei1)
                .transform(transform);

        // asBitmap requests a still bitmap so the custom transform can apply to it. zanwei1 is
        // shown until the cover arrives.
        Glide.with(context).asBitmap().load(list.get(position).getCover()).apply(options).into(holders.img);

        // Rebinding replaces the listener, so position always refers to the item currently shown
        // in this holder.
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
     * Caches the row views once per inflated item, including the two alternative blocks re and re1
     * and the badge label zta.
     */
    public class Holders extends RecyclerView.ViewHolder {
        ImageView head,img,jijiang,qygfimg;
        TextView name, content, address, number,zta;
        LottieAnimationView animation_view;
        RelativeLayout re,re1;
        public Holders(View view) {
            super(view);
            qygfimg = view.findViewById(R.id.qygfimg);

            animation_view = (LottieAnimationView)view.findViewById(R.id.animation_view);
            img = view.findViewById(R.id.img);
            zta = view.findViewById(R.id.zta);

            name = view.findViewById(R.id.name);
            head = view.findViewById(R.id.head);
            re = view.findViewById(R.id.re);
            re1 = view.findViewById(R.id.re1);
            content = view.findViewById(R.id.content);
            address = view.findViewById(R.id.address);
            number = view.findViewById(R.id.number);

        }
    }
}
