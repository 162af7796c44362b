/*
 * Lists a user's submitted items with an avatar, a title and a review state. Each bind chooses the
 * status text, the background, and which of the reason texts and three buttons are visible, all
 * from the item's getZt code. Button taps go back by index to an OnItmClick listener. It has to be
 * set through setOnItmClick before any tap, because the handlers call it without a null check.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.MyKcBean;

import java.util.ArrayList;
import java.util.List;

public class MyzjAdapter extends RecyclerView.Adapter<MyzjAdapter.ViewHolder> {
    Context context;
    /**
     * The empty list is replaced by the constructor argument, so getItemCount depends on the
     * caller passing a non-null list.
     */
    List<MyKcBean> list = new ArrayList<>();
    OnItmClick onItmClick;

    public MyzjAdapter(Context context, List<MyKcBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.zj_itm, null);
        return new MyzjAdapter.ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position1) {
        final int position = position1;
        // If the avatar fails to load, Glide shows the mruser drawable.
        Glide.with(context).load(list.get(position).getHead_img()).error(R.drawable.mruser).into(holder.head_img);
        holder.title.setText("" + list.get(position).getTitle());

        // There are three states. 0 means not approved (未通过) and shows shly, ly, cxbj and sc. 1
        // means approved (通过) and shows only ckxq. Any other value, for example 2, means under
        // review (审核中) and hides all five. Each branch sets every view's visibility because
        // holders are recycled, and a skipped view would keep the state of the item last bound to
        // that row.
        if (list.get(position).getZt() == 0) {
            holder.zt.setText("未通过");
            holder.liners.setBackgroundResource(R.drawable.myzt1shape);
            holder.shly.setVisibility(View.VISIBLE);
            holder.ly.setVisibility(View.VISIBLE);
            holder.ly.setText("理由");
            holder.ckxq.setVisibility(View.GONE);
            holder.cxbj.setVisibility(View.VISIBLE);
            holder.sc.setVisibility(View.VISIBLE);
        } else if (list.get(position).getZt() == 1) {
            holder.zt.setText("通过");
            holder.liners.setBackgroundResource(R.drawable.myzt2shape);
            holder.shly.setVisibility(View.GONE);
            holder.ly.setVisibility(View.GONE);
            holder.ckxq.setVisibility(View.VISIBLE);
            holder.cxbj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
        } else {
            holder.zt.setText("审核中");
            holder.liners.setBackgroundResource(R.drawable.myztshape);
            holder.shly.setVisibility(View.GONE);
            holder.ly.setVisibility(View.GONE);
            holder.ckxq.setVisibility(View.GONE);
            holder.cxbj.setVisibility(View.GONE);
            holder.sc.setVisibility(View.GONE);
        }
        holder.cxbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
        // ckxq is visible only in state 1 and reports its index through setData.
        holder.ckxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
        holder.cxbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });
        // sc is shown only in state 0 and reports its index through setData2.
        holder.sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData2(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row views found in zj_itm so each bind can reach them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView head_img;
        private final TextView title;
        private final TextView zt;
        Button sc;
        Button cxbj;
        Button ckxq;
        private final LinearLayout liners;
        private final TextView ly;
        private final TextView shly;

        public ViewHolder(View itemView) {
            super(itemView);
            head_img = itemView.findViewById(R.id.head_img);
            title = itemView.findViewById(R.id.title);
            zt = itemView.findViewById(R.id.zt);
            liners=itemView.findViewById(R.id.liners);
            ly = itemView.findViewById(R.id.ly);
            shly = itemView.findViewById(R.id.shly);
            sc = itemView.findViewById(R.id.sc);
            cxbj = itemView.findViewById(R.id.cxbj);
            ckxq = itemView.findViewById(R.id.ckxq);
        }
    }

    /**
     * Each method receives the adapter index of the row whose button was tapped.
     */
    public interface OnItmClick {
        void setData(int p);

        void setData1(int p);

        void setData2(int p);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
