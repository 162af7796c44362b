/*
 * Binds a list of MjBean entries into rows showing an avatar, name, time, content, chenghao and a
 * sex icon. A tap on any row reports its position through getposition of the listener given to
 * setOnItemclick, which must be set before the first tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.MjBean;

import java.util.List;

public class MjAdapter extends RecyclerView.Adapter<MjAdapter.ViewHolder>{
    Context context;
    List<MjBean>list;
    OnItemclick onItemclick;
    public MjAdapter(Context context, List<MjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.mj_itm,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The avatar is circle-cropped. zhanwei replaces it when the load fails.
        Glide.with(context)
                .load(list.get(position).getHead())
                .error(R.drawable.zhanwei)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.head_img);
        // ""+ turns each value, including null, into text before it is set.
        holder.name.setText(""+list.get(position).getName());
        holder.times.setText(""+list.get(position).getTime());
        holder.content.setText(""+list.get(position).getContent());
        holder.chenghao.setText(""+list.get(position).getChenghao());
        // Only an exact "男" selects the nan drawable, and every other value selects nv. A null sex
        // throws on equals.
        if (list.get(position).getSex().equals("男")){
            holder.sex.setImageResource(R.drawable.nan);
        }else {
            holder.sex.setImageResource(R.drawable.nv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row was bound with.
                onItemclick.getposition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setOnItemclick(OnItemclick onItemclick){
        this.onItemclick = onItemclick;
    }
    public interface OnItemclick{
        /**
         * i is the adapter position of the tapped row.
         */
        void getposition(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private final ImageView head_img;
        private final TextView name;
        private final ImageView sex;
        private final TextView times;
        private final TextView content;
        private final TextView chenghao;

        public ViewHolder(View itemView) {
            super(itemView);
            head_img = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            sex = itemView.findViewById(R.id.sex);
            times = itemView.findViewById(R.id.times);
            content = itemView.findViewById(R.id.content);
            chenghao = itemView.findViewById(R.id.chenghao);
        }
    }
}
