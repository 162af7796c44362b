/*
 * Shows a numbered list of story sections as RecyclerView rows, each with an album name, a
 * creation time, a duration and a review status. The constructor keeps the caller's list by
 * reference, and getItemCount and onBindViewHolder read it by position. One OnItmClick, set
 * through setOnItmClick, receives the row's bound position for three gestures: a tap on the jvbao
 * icon, a long press and a plain tap on the row. The listener must be set before the first
 * gesture, because every handler calls it without a null check.
 */
package com.ixritor.zlys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ZhuanJiBeans;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.ArrayList;

public class ZplbXqAdapter extends RecyclerView.Adapter<ZplbXqAdapter.ViewHolder> {
    Context context;
    ArrayList<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> list;
    public ZplbXqAdapter(Context context, ArrayList<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout parameters on the item's root element are not resolved
        // against the RecyclerView parent.
        View view = View.inflate(context, R.layout.zplbxq_itm, null);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are numbered from 1, so position 0 shows "1".
        holder.px.setText(position+1+"");
        holder.name.setText(list.get(position).getAlbumName()+"");
        // Only the first 16 characters of the formatted creation time are shown, and a formatted
        // string shorter than 16 characters throws StringIndexOutOfBoundsException.
        holder.time.setText(TimeUtlis.DateToXML(list.get(position).getCreationTime()).substring(0,16)+"");
        // A null or empty duration shows "0:00" without calling the formatter. Any other value is
        // parsed as a double and truncated to int, so "125.7" passes 125, and text that is not a
        // number throws NumberFormatException.
        if (list.get(position).getContentDuration()==null||list.get(position).getContentDuration().equals("")){
            holder.times.setText("0:00");
        }else {
            holder.times.setText(TimeUtlis.GetMinutes(Double.valueOf(list.get(position).getContentDuration()).intValue()));
        }


        // State "2" means approved (lime text), "1" means pending (green text), and any other
        // value means failed (red text). Only the failed case shows jvbao. Every branch sets
        // jvbao's visibility, so a recycled holder does not keep the previous row's state.
        // getState() must not return null.
        if (list.get(position).getState().equals("2")){
            holder.zt.setTextColor(Color.parseColor("#CDDC39"));
            holder.jvbao.setVisibility(View.GONE);
            holder.zt.setText("审核通过");
        }else if (list.get(position).getState().equals("1")){
            holder.zt.setText("待审核");
            holder.zt.setTextColor(Color.parseColor("#4CAF50"));
            holder.jvbao.setVisibility(View.GONE);
        }else {
            holder.zt.setText("审核失败");
            holder.jvbao.setVisibility(View.VISIBLE);
            holder.zt.setTextColor(Color.parseColor("#F44336"));
        }
        holder.jvbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItmClick.setData(position);
                // Returning true consumes the long press so no tap follows.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView px;
        ImageView jvbao;
        private final TextView zt;
        private final TextView time;
        private final TextView times;
        ImageView img1;
        private final TextView name;
        ImageView img;
        public ViewHolder(View view) {
            super(view);
            px = (TextView) view.findViewById(R.id.px);
            jvbao= (ImageView) view.findViewById(R.id.jvbao);
            zt = (TextView)view.findViewById(R.id.zt);
            img1= (ImageView) view.findViewById(R.id.img1);
            img= (ImageView) view.findViewById(R.id.img);
            time = (TextView) view.findViewById(R.id.time);
            times = (TextView) view.findViewById(R.id.times);
            name = (TextView) view.findViewById(R.id.name);

        }

    }

    /**
     * setData handles the long press, setData1 the jvbao tap and setData2 the row tap, each given
     * the position captured at bind time.
     */
    public interface OnItmClick{
        void setData(int position);
        void setData1(int position);
        void setData2(int position);
    }

    OnItmClick onItmClick;

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
