/*
 * Shows story album cards in a RecyclerView. Each bind fills the title, introduction, page views
 * and collection count from the list item. It loads the cover through Glide with a placeholder and
 * a corner transform, and picks two icons from the item's charge and type codes. Taps on the row
 * and on its sandian view go to the OnItmClick listener by index. That listener must be set
 * through setOnItmClick before the user can tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.JgsBeans1;
import com.ixritor.zlys.utils.DensityUtil;
import com.ixritor.zlys.utils.RoundedCornersTransform;

import java.util.List;

public class Myjgsscadapter extends RecyclerView.Adapter<Myjgsscadapter.Holder> {
    Context context;
    List<JgsBeans1.TellStoryEntityListVoBean.TellStoryEntitiesBean> list;
    OnItmClick onItmClick;

    public Myjgsscadapter(List<JgsBeans1.TellStoryEntityListVoBean.TellStoryEntitiesBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.jgssc_itm, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position1) {
        // Captured as final so the click listeners below can report the index this row was bound
        // at. It stays right only while rows are rebound after the list changes.
        final int position = position1;
        // Joining with "" turns any value into text, so a null field shows as "null" instead of
        // failing.
        holder.name.setText("" + list.get(position).getAlbumName());
        holder.content.setText("" + list.get(position).getAlbumIntroduction());
        holder.stnumber.setText("" + list.get(position).getPageView());
        holder.scnumber.setText("" + list.get(position).getCollectNumber());
        // getIsCharge must not be null here. Any code other than "2" shows the img2 logo: "1"
        // shows it and "2" hides it.
        if (!list.get(position).getIsCharge().equals("2")) {
            holder.img2.setVisibility(View.VISIBLE);
        } else {
            holder.img2.setVisibility(View.GONE);
        }
        // A new transform is built on every bind with a radius of DensityUtil.dip2px(context, 10).
        // The four corner flags are passed as true, true, false, false.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, DensityUtil.dip2px(context, 10));
        roundedCornersTransform.setNeedCorner(true, true, false, false);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.zhanwei).transform(roundedCornersTransform);
        Glide.with(context)
                .asBitmap()
                .load(list.get(position).getSurfacePlot())
                .apply(requestOptions)
                .into(holder.img);
        // sandian taps pass the clicked view to setData along with the index.
        holder.sandian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position, v);
            }
        });
        // Taps anywhere else on the row go to setData1 with only the index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });
        // getType must not be null. "2" shows the bo drawable and any other value shows er.
        if (list.get(position).getType().equals("2")) {
            holder.timg.setImageResource(R.drawable.bo);
        } else {
            holder.timg.setImageResource(R.drawable.er);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView sandian;
        TextView name;
        TextView content;
        TextView stnumber;
        TextView scnumber;
        ImageView img2;
        ImageView timg;

        public Holder(@NonNull View itemView) {
            super(itemView);
            img2 = itemView.findViewById(R.id.logo);
            timg = itemView.findViewById(R.id.timg);
            sandian = itemView.findViewById(R.id.sandian);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            stnumber = itemView.findViewById(R.id.stnumber);
            scnumber = itemView.findViewById(R.id.scnumber);
        }
    }

    /**
     * setData gets the index and the sandian view, and setData1 gets the index of a whole-row tap.
     */
    public interface OnItmClick {
        void setData(int p, View view);

        void setData1(int p);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
