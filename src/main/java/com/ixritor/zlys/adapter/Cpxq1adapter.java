/*
 * Shows one video player per ImagBean in a RecyclerView, using each bean's URL. onCreateViewHolder
 * inflates video_layout, and Holder finds the JZVideoPlayerStandard inside it. onBindViewHolder
 * makes the player visible and passes it the URL.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ImagBean;

import java.util.List;

public class Cpxq1adapter extends RecyclerView.Adapter<Cpxq1adapter.Holder> {
    /**
     * Held by reference, so the row count follows whatever the caller puts in this list.
     */
    List<ImagBean> list;
    Context context;
    OnItmClick onItmClick;

    public Cpxq1adapter( List<ImagBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**点击事件*/
    public interface OnItmClick {
        void setData(int i);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    @NonNull
    @Override  //层
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.video_layout,null);
        return new Holder(view);
    }

    @Override  //绑定数据
    public void onBindViewHolder(@NonNull  Holder holder, final int position) {
        // Visibility is set on every bind, so a recycled holder always shows its player.
        holder.jzVideoPlayerStandard.setVisibility(View.VISIBLE);
        // Called with the bean's URL, 0 and an empty string each time the row is bound, so a
        // recycled player is pointed at the new row's video.
        holder.jzVideoPlayerStandard.setUp(list.get(position).getUrl(), 0, "");
    }

    @Override  //返回数据总条数
    public int getItemCount() {
        return list.size();
    }

    /**
     * The player is found once per inflated row through the jzplayerview id.
     */
    public class Holder extends RecyclerView.ViewHolder {
        JZVideoPlayerStandard jzVideoPlayerStandard;

        public Holder(@NonNull View itemView) {
            super(itemView);
            jzVideoPlayerStandard=itemView.findViewById(R.id.jzplayerview);
        }
    }
}
