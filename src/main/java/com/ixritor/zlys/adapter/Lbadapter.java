/*
 * Lists ZhuanJiBeans section entities as numbered rows. Each row shows the album name, the
 * creation time cut to 16 characters, an icon chosen from two string flags, and a play length
 * formatted by TimeUtlis. The shown number is the position plus one, so it follows list order
 * rather than any value in the bean. A row tap calls OnItmClick.setData with the bind-time
 * position, so setOnItmClick has to be called before the first tap.
 */
package com.ixritor.zlys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ZhuanJiBeans;
import com.ixritor.zlys.utils.TimeUtlis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//我的句子的适配器
public class Lbadapter extends RecyclerView.Adapter<Lbadapter.Holder> {
    List<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> list;
    Context context;

    public Lbadapter(List<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.lb_itm, null);
        Holder holder = new Holder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.content.setText("" + list.get(position).getAlbumName());
        // Only the first 16 characters of DateToXML's result are shown; a shorter string makes
        // substring throw.
        holder.time.setText("" + TimeUtlis.DateToXML(list.get(position).getCreationTime()).substring(0, 16));
        // Numbering is 1-based: position 0 shows "1" and position 9 shows "10".
        holder.xh.setText("" + (position + 1));
//        1是免费。2是付费
        if (list.get(position).getIsAllAudition().equals("1")) {
            holder.ztimg.setImageResource(R.drawable.nomoney);
//        2是付费。1是开始  2是不开启
        } else if (list.get(position).getIsAllAudition().equals("2")) {

            // Only reached when isAllAudition is "2". Here "1" selects kst and "2" selects nost;
            // any other value of either flag leaves ztimg showing what it had before.
            if (list.get(position).getIsAudition().equals("1")) {
                holder.ztimg.setImageResource(R.drawable.kst);
            } else if (list.get(position).getIsAudition().equals("2")) {
                holder.ztimg.setImageResource(R.drawable.nost);
            }
        }
        // A null or empty duration shows "0:00". Otherwise the string is parsed as a double and
        // truncated, so "125.7" becomes 125 before GetMinutes formats it, and a non-numeric string
        // makes Double.valueOf throw NumberFormatException.
        if (list.get(position).getContentDuration() == null || list.get(position).getContentDuration().equals("")) {
            holder.shichang.setText("0:00");
        } else {
            holder.shichang.setText(TimeUtlis.GetMinutes(Double.valueOf(list.get(position).getContentDuration()).intValue()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only setData is fired from a row tap, with the position captured when the row
                // was bound.
                onItmClick.setData(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView xh, content, time, shichang;
        ImageView ztimg;

        public Holder(@NonNull View view) {
            super(view);
            ztimg = view.findViewById(R.id.ztimg);
            xh = view.findViewById(R.id.xh);
            content = view.findViewById(R.id.content);
            time = view.findViewById(R.id.time);
            shichang = view.findViewById(R.id.shichang);
        }
    }

    OnItmClick onItmClick;

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    public interface OnItmClick {
        public void setData(int i);

        public void setData1(int i);

    }

    /**
     * Treats time as milliseconds since the epoch and prints the minute and second fields in the
     * default time zone; 125000 gives 02:05 wherever the zone offset is a whole number of hours.
     */
    @android.annotation.SuppressLint("SimpleDateFormat")
    private String formatTime(int time) {
        Date date = new Date(time);

        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");

        return sdf.format(date);
    }
}
