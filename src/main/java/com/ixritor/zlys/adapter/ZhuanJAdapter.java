/*
 * Displays album entries with a rounded cover image, the album name and a badge chosen from the
 * isCharge value. A tap sends the position to OnItmClick.setData and a long press to setData1, so
 * one listener handles both gestures. The listener must be set with setOnItmClick before either
 * gesture, and the caller's list is read on every bind.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.QueryBean;

import java.util.ArrayList;

public class ZhuanJAdapter extends RecyclerView.Adapter<ZhuanJAdapter.ViewHolder>{

    Context context;
    ArrayList<QueryBean.TellStoryEntityListVoBean.TellStoryEntitiesBean> list;
    OnItmClick onItmClick;


    public ZhuanJAdapter(Context context, ArrayList<QueryBean.TellStoryEntityListVoBean.TellStoryEntitiesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root's XML layout params, so the row gets the
        // layout manager's default params.
        View view = View.inflate(context, R.layout.zhuanji_itm, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Glide applies a 10 px corner radius to the cover bitmap before it is shown.
        Glide.with(context).load(list.get(position).getSurfacePlot()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.cardlogo);
        holder.name.setText(""+list.get(position).getAlbumName());

        // Only the exact string "2" picks the mianfei drawable; any other value, such as "1" or
        // "", picks fufei, and a null value throws. Both branches set the image, so a recycled row
        // never keeps an old badge.
        if (list.get(position).getIsCharge().equals("2")){
            holder.logo.setImageResource(R.drawable.mianfei);
        }else {
            holder.logo.setImageResource(R.drawable.fufei);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound and is not re-read at click time.
                onItmClick.setData(position);
            }
        });

        // Returning true reports the long press as consumed, so no tap follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItmClick.setData1(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private ImageView logo,cardlogo;

        public ViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.logo);
            cardlogo = view.findViewById(R.id.cardlogo);
            name = view.findViewById(R.id.name);
        }
    }

    public void setOnItmClick(OnItmClick setOnItmClick){
        this.onItmClick=setOnItmClick;
    }

    public interface OnItmClick{

        void setData(int position);
        void setData1(int position);
    }

}
