/*
 * Shows images from a list of ImagBean in a RecyclerView, one img_layout row per bean. Binding
 * loads the bean's URL into the row's ImageView with Glide and shows the mruser drawable when the
 * load fails.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ImagBean;

import java.util.List;

public class Cpxqadapter extends RecyclerView.Adapter<Cpxqadapter.Holder> {
    /**
     * Held by reference, so getItemCount follows the caller's list.
     */
    List<ImagBean> list;
    Context context;
    OnItmClick onItmClick;

    public Cpxqadapter(List<ImagBean> list, Context context) {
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
        View view = View.inflate(context, R.layout.img_layout,null);
        return new Holder(view);
    }

    @Override  //绑定数据
    public void onBindViewHolder(@NonNull  Holder holder, final int position) {
        // Glide clears any earlier request on the same ImageView when it loads a new one, so a
        // recycled row does not end up with the previous bean's image.
        Glide.with(context).load(list.get(position).getUrl()).error(R.drawable.mruser).into(holder.img);
    }

    @Override  //返回数据总条数
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the single ImageView found by the img id in img_layout.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView img;

        public Holder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img);

        }
    }
}
