/*
 * Lists stories as rows with a rounded cover, an album name, a creation time, a type icon and a
 * charge marker. onBindViewHolder reads each row from the list passed to the constructor. A long
 * press calls setData and a tap calls setData1 on the listener set by setOnItmClick, which must be
 * set before either gesture.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.QueryBean;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.ArrayList;

public class ZuoPinAdapter extends RecyclerView.Adapter<ZuoPinAdapter.ViewHolder> {
    Context context;
    ArrayList<QueryBean.TellStoryEntityListVoBean.TellStoryEntitiesBean> list;
    public ZuoPinAdapter(Context context, ArrayList<QueryBean.TellStoryEntityListVoBean.TellStoryEntitiesBean> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.myzp_itm, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cover's corners are rounded with a 10-pixel radius.
        Glide.with(context).load(list.get(position).getSurfacePlot()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.img);
        holder.name.setText(list.get(position).getAlbumName()+"");
        // Keeps the first 16 characters of the formatted time, and a shorter result throws
        // StringIndexOutOfBoundsException.
        holder.time.setText(TimeUtlis.DateToXML(list.get(position).getCreationTime()).substring(0,16)+"");
        // Type "1" gets the erji1 icon and every other type gets bofang. getType() must not return
        // null.
        if (list.get(position).getType().equals("1")){
            holder.img1.setImageResource(R.drawable.erji1);
        }else {
            holder.img1.setImageResource(R.drawable.bofang);
        }
        // img2 is visible unless the charge value equals "2", so "1" or "0" both show it. Both
        // branches set visibility, so a recycled row does not keep the previous row's marker.
        if (!list.get(position).getIsCharge().equals("2")){
            holder.img2.setVisibility(View.VISIBLE);
        }else {
            holder.img2.setVisibility(View.GONE);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItmClick.setData(position);
                // true consumes the long press so the click handler does not also run.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView time;
        private final TextView name;
        ImageView img2;
        ImageView img1;
        ImageView img;
        public ViewHolder(View view) {
            super(view);

            img2 = (ImageView) view.findViewById(R.id.img2);
            img1= (ImageView) view.findViewById(R.id.img1);
            img= (ImageView) view.findViewById(R.id.img);
            time = (TextView) view.findViewById(R.id.time);
            name = (TextView) view.findViewById(R.id.name);

        }

    }

    /**
     * setData receives the long press and setData1 the tap.
     */
    public interface OnItmClick{
        void setData(int position);
        void setData1(int position);
    }

    OnItmClick onItmClick;

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
