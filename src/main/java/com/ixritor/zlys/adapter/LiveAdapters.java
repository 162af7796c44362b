/*
 * Binds live-room rows for a RecyclerView from two parallel lists. The room list supplies the
 * title, address, popularity, type, status and cover, and the user list at the same index supplies
 * the host's nickname, avatar and certification flag. The row count comes from the room list
 * alone, so the user list must hold at least as many entries or binding throws
 * IndexOutOfBoundsException. The status code decides whether the row shows a coloured status panel
 * or a looping Lottie animation. Avatar taps and row taps are reported by position through the
 * listener given to setOnItemclick, which must be set before the first tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class LiveAdapters extends RecyclerView.Adapter<LiveAdapters.Holders> {
    Context context;
    ArrayList<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list;
    OnItemclick onItemclick;
    /**
     * Read at the same index as list, so entry i supplies the user fields for room i.
     */
    ArrayList<LiveLbBean.UserEntityListVoBean.UserEntityListBean> list1;
    public LiveAdapters(ArrayList<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list, Context context ,ArrayList<LiveLbBean.UserEntityListVoBean.UserEntityListBean> list1) {
        this.list = list;
        this.context = context;
        this.list1 = list1;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root ignores the layout_ attributes on the item's root element,
        // because there is no parent to build layout params from.
        View view = View.inflate(context, R.layout.live_itm,null);
        return new Holders(view);
    }

    @Override
    public void onBindViewHolder(Holders holder, int position) {
        // A null nickname falls back to the fixed label 匿名. Any other value goes through ""+ so it
        // is set as text.
        if (list1.get(position).getNickName()==null){
            holder.name.setText("匿名");
        }else {
            holder.name.setText(""+list1.get(position).getNickName());
        }
        // ""+ turns a null title or address into the text "null" instead of throwing.
        holder.content.setText(""+list.get(position).getTitle());
        holder.address.setText(""+list.get(position).getAddressName());

        holder.number.setText(list.get(position).getUserNum()+"人气");
        // 判断企业认证
        if (list1.get(position).getExtPara14()!=null&&list1.get(position).getExtPara14().equals("1")){
            holder.qygfimg.setVisibility(View.VISIBLE);
        }else {
            holder.qygfimg.setVisibility(View.INVISIBLE);
        }

        // The avatar is circle-cropped. If the load fails, the zhanwei drawable is shown instead.
        Glide.with(context)
                .load(list1.get(position).getPhotoUrl())
                .error(R.drawable.zhanwei)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.head);
       // 设置直播类型
        if (list.get(position).getLiveType().equals("1")){
            // Type codes "1", "2" and "3" each pick a drawable. Any other code sets no image here,
            // and a null type throws on equals.
            holder.typeimg.setImageResource(R.drawable.ylimg);
        }else if (list.get(position).getLiveType().equals("2")){
            holder.typeimg.setImageResource(R.drawable.pmimg);
        }else if (list.get(position).getLiveType().equals("3")){
            holder.typeimg.setImageResource(R.drawable.jyimg);
        }
        // 设置直播状态
        if (list.get(position).getStatus().equals("1")){
            // Statuses "1" to "4" hide the animation panel re and show re1 with a label and a
            // colour. For example, "3" gives the label 结束 on #b8b8b8 grey.
            holder.re.setVisibility(View.INVISIBLE);
            holder.re1.setVisibility(View.VISIBLE);
            holder.zta.setText("即将开播");
            holder.re1.setBackgroundColor(Color.parseColor("#00BA23"));
        }else if (list.get(position).getStatus().equals("2")){
            holder.re.setVisibility(View.INVISIBLE);
            holder.re1.setVisibility(View.VISIBLE);
            holder.zta.setText("待开播");
            holder.re1.setBackgroundColor(Color.parseColor("#ff7C31"));
        }else if (list.get(position).getStatus().equals("3")){
            holder.re.setVisibility(View.INVISIBLE);
            holder.re1.setVisibility(View.VISIBLE);
            holder.zta.setText("结束");
            holder.re1.setBackgroundColor(Color.parseColor("#b8b8b8"));
        }else if (list.get(position).getStatus().equals("4")){
            holder.re.setVisibility(View.INVISIBLE);
            holder.re1.setVisibility(View.VISIBLE);
            holder.zta.setText("未开播");
            holder.re1.setBackgroundColor(Color.parseColor("#A3A3A3"));
        }else {
            // Any status outside "1" to "4" is drawn as live: re is shown and the Lottie view
            // loops the playing.json animation from the app's assets.
            holder.re.setVisibility(View.VISIBLE);
            holder.re1.setVisibility(View.INVISIBLE);
            holder.zt.setText("直播中");
            // 当您view展示之后，播放动画资源
            holder.animation_view.setImageAssetsFolder("images");
            holder.animation_view.setAnimation("playing.json");
            // 循环播放动画
            holder.animation_view.loop(true);
            holder.animation_view.playAnimation();
        }
        // The 5dp corner radius is converted to pixels for the screen density, so corners look the
        // same size on every screen. setNeedCorner then rounds all four corners.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, DensityUtil.dip2px(context, 5));
        transform.setNeedCorner(true, true, true, true);//设置需要变成圆角的角

        RequestOptions options = new RequestOptions().placeholder(R.drawable.zhanwei).transform(transform);
        // asBitmap decodes the cover as a bitmap for the corner transform. zhanwei is shown while
        // it loads.
        Glide.with(context).asBitmap().load(list.get(position).getCover()).apply(options).into(holder.img);
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                onItemclick.getposition(position);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition1(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the room list only, so list1 must be at least this long.
        return list.size();
    }
    public void setOnItemclick(OnItemclick onItemclick){
        this.onItemclick = onItemclick;
    }
    /**
     * getposition receives avatar taps and getposition1 receives whole-row taps.
     */
    public interface OnItemclick{
        void getposition(int position);
        void getposition1(int position);
    }
    public class Holders extends RecyclerView.ViewHolder {
        LottieAnimationView animation_view;
        TextView zt;
        ImageView img;
        TextView name;
        ImageView head;
        TextView content;
        TextView address;
        TextView number;
        ImageView typeimg;
        TextView zta;
        RelativeLayout re;
        RelativeLayout re1;
        ImageView qygfimg;

        public Holders(View view) {
            super(view);
            animation_view = view.findViewById(R.id.animation_view);
            qygfimg = view.findViewById(R.id.qygfimg);
            zt = view.findViewById(R.id.zt);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            head = view.findViewById(R.id.head);
            content = view.findViewById(R.id.content);
            address = view.findViewById(R.id.address);
            number = view.findViewById(R.id.number);
            typeimg = view.findViewById(R.id.typeimg);
            zta = view.findViewById(R.id.zta);
            re = view.findViewById(R.id.re);
            re1 = view.findViewById(R.id.re1);


        }
    }
}
