/*
 * Binds notification records to rows that show a fixed round icon, the record's content, its
 * creation time and an unread marker. Tapping a row reports its bound position through
 * OnItemclick, which must be set before taps arrive. The list passed to the constructor is the one
 * read on every bind and count.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.TzBean;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.ArrayList;
import java.util.List;

public class TzAdapter  extends RecyclerView.Adapter<TzAdapter.ViewHolder>{
    Context context;
    /**
     * The empty list created here is replaced by the constructor argument.
     */
    List<TzBean.PushMessageListVoBean.PushMessageRecordWithBLOBsBean> list=new ArrayList<>();
    OnItemclick onItemclick;

    public TzAdapter(Context context, List<TzBean.PushMessageListVoBean.PushMessageRecordWithBLOBsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.tz_itm,null);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {

        // Loads a fixed drawable rather than per-record data; zhanwei is shown if loading fails,
        // and Glide crops the image to a circle.
        Glide.with(context).load(R.drawable.tzlb).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head_img);
        // The "" prefix turns a null content into the text "null" instead of throwing; title and
        // money both show the same content.
        holder.title.setText(""+list.get(position).getContent());
        holder.money.setText(""+list.get(position).getContent());
        // Keeps only the first 16 characters of the formatted time, so a formatted string shorter
        // than 16 characters makes substring throw.
        holder.time.setText(""+TimeUtlis.DateToXML(list.get(position).getCreateTime()).substring(0,16));

        // Only the exact string "0" shows the hd marker, and any other value hides it; a null
        // value throws here. Both branches set visibility, so a recycled row never keeps the
        // previous record's marker.
        if (list.get(position).getIsRead().equals("0")){
            holder.hd.setVisibility(View.VISIBLE);
        }else {
            holder.hd.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title,money ;
        private final TextView time;
        private final ImageView head_img,hd;

        public ViewHolder(View view) {
            super(view);
            head_img = view.findViewById(R.id.head_img);
            hd = view.findViewById(R.id.hd);
            title = view.findViewById(R.id.title);
            money = view.findViewById(R.id.tzxx);
            time = view.findViewById(R.id.time);
        }
    }
    public interface OnItemclick {
        void getposition(int position);
    }
    public void setOnItemclick(OnItemclick onItemclick){

        this.onItemclick=onItemclick;
    }



}
