/*
 * Lists live-room summaries, showing each room's total price, its ExtPara1 text, creation time and
 * a type icon. A long press reports the position through setData and a tap reports it through
 * setData1. Both go to the listener given to setOnItmClick, which must be set before any touch.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ZbsyBeans;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.ArrayList;

public class LiveSyAdapter extends RecyclerView.Adapter<LiveSyAdapter.ViewHolder> {
    Context context;
    ArrayList<ZbsyBeans.LiveRoomEntityListVoBean.LiveRoomEntitiesBean>list;
    OnItmClick onItmClick;
    public LiveSyAdapter(Context context, ArrayList<ZbsyBeans.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.livesy_itm,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The price sum is shown after a ￥ sign.
        holder.money.setText("￥"+list.get(position).getPriceSum());
        holder.content.setText(""+list.get(position).getExtPara1());
        // The time is converted with TimeUtlis.DateToXML only when createTime is non-null and
        // longer than 14 characters.
        if (list.get(position).getCreateTime()!=null&&(list.get(position).getCreateTime()).length()>14){
            holder.time.setVisibility(View.VISIBLE);
            String   time= TimeUtlis.DateToXML(list.get(position).getCreateTime());
            holder.time.setText(time);
        }else {
            holder.time.setVisibility(View.VISIBLE);
        }

        // Code "1" picks ylimg, "3" jyimg and "2" pmimg, the same mapping as the live room list.
        // Other codes set no image, and a null type throws on equals.
        if (list.get(position).getLiveType().equals("1")){
            holder.img.setImageResource(R.drawable.ylimg);
        }else if (list.get(position).getLiveType().equals("3")){
            holder.img.setImageResource(R.drawable.jyimg);
        }else if (list.get(position).getLiveType().equals("2")){
            holder.img.setImageResource(R.drawable.pmimg);
        }




        // The long press hands the bound position to setData. The tap handler below hands it to
        // setData1.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItmClick.setData(position);
                // Returning true consumes the long press so the tap handler does not also run.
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
        // The row count is the size of the single room list.
        return list.size();
    }
    public void setOnItmClick(OnItmClick onItmClick){
        this.onItmClick = onItmClick;
    }
    public interface OnItmClick{
        void setData(int position);
        void setData1(int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView money;
        ImageView img;
        private final TextView content;
        private final TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.money);
            img = itemView.findViewById(R.id.img);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
        }
    }
}
