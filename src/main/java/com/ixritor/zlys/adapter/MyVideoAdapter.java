/*
 * Shows ImageBean items in rows from video_itm, where each row holds the zsimg2 image, a
 * JZVideoPlayerStandard player and a gb1 image. onBindViewHolder decides per item whether the
 * image or the player is visible. It sets up the player with the item's URL and an optional
 * thumbnail bitmap. Two click targets report to OnItemclick: the row calls getposition and gb1
 * calls getposition1. onCreateViewHolder stores each new holder in the holder field, which puase
 * checks before calling the player library's static releaseAllVideos.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ImageBean;

import java.util.ArrayList;

public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.ViewHolder> {
    ArrayList<ImageBean> list = new ArrayList<>();//定义数据源
    Context context;//定义上下文
    public MyVideoAdapter(Context context, ArrayList<ImageBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = View.inflate(context,R.layout.video_itm,null);//将布局转换为View
        // Overwrites the shared holder field, so it always refers to the most recently created
        // ViewHolder.
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            // A URL equal to "1" takes the image branch; every other URL is treated as a video.
            if (list.get(i).getUrl().equals("1")){
                viewHolder.zsimg2.setVisibility(View.VISIBLE);
                // In the image branch the player is hidden, and the video branch hides zsimg2
                // again, so a recycled holder does not keep a stale image.
                viewHolder.jzVideoPlayerStandard.setVisibility(View.GONE);
                Glide.with(context).load(list.get(i).getUrl()).error(R.drawable.uploadimg).into(viewHolder.zsimg2);
            }else {
                viewHolder.jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                viewHolder.zsimg2.setVisibility(View.GONE);
                viewHolder.jzVideoPlayerStandard.setUp(list.get(i).getUrl(), 0,"");
                // The thumbnail is set only when a bitmap exists; otherwise the thumb view keeps
                // what it showed before.
                if (list.get(i).getBt()!=null){
                    viewHolder.jzVideoPlayerStandard.thumbImageView.setImageBitmap(list.get(i).getBt());
                }

            }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap and the gb1 tap report the same bound position through different
                // callbacks.
                onItemclick.getposition(i);
            }
        });
        viewHolder.gb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition1(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


           /**
            * Null until the first row is created, so puase does nothing before then.
            */
           ViewHolder holder=null;
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView zsimg2;
        private final ImageView gb1;
        JZVideoPlayerStandard jzVideoPlayerStandard;
        public ViewHolder(View itemView) {//初始化组件
            super(itemView);
            zsimg2 = (ImageView)itemView.findViewById(R.id.zsimg2);//分别获取组件的id
            jzVideoPlayerStandard = (JZVideoPlayerStandard) itemView.findViewById(R.id.zsimg1);
            gb1 = (ImageView) itemView.findViewById(R.id.gb1);


        }
    }
    MyVideoAdapter.OnItemclick onItemclick;
    public void setOnItemclick(MyVideoAdapter.OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
    public interface OnItemclick {
        public void getposition(int position);
        public void getposition1(int position);
    }
    //停止播放
    public void puase(){
        if (holder!=null && holder.jzVideoPlayerStandard!=null){
            // releaseAllVideos is static and stops every player, not only the one in holder.
            JZVideoPlayerStandard.releaseAllVideos();
        }
    }
}
