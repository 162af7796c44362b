/*
 * Fills ranking rows in the same phb_itm layout from a single list of user records. The rank label
 * comes from each item's getBy2 value, and the top three positions are tinted. Each row also shows
 * a circle-cropped photo and a nickname. Button and row taps are reported by index to the
 * OnItmClick listener, which must be set before the first tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.GetuserCountBean;

import java.util.List;

public class Phadapter extends RecyclerView.Adapter<Phadapter.Holder> {
    Context context;
    List<GetuserCountBean> list;
    OnItmClick onItmClick;

    public Phadapter(List<GetuserCountBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.phb_itm, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position1) {
        final int position = position1;
        // The rank text comes from getBy2, while the colour below goes by position. The two agree
        // only when the list is ordered by that value.
        holder.px.setText(list.get(position).getBy2() + "");
        // Only positions 0 to 2 are coloured. Other rows get the layout's original colour back.
        if (position == 0) {
            holder.px.setTextColor(Color.parseColor("#fe2b54"));
        } else if (position == 1) {
            holder.px.setTextColor(Color.parseColor("#ff6817"));
        } else if (position == 2) {
            holder.px.setTextColor(Color.parseColor("#e9b561"));
        } else {
            holder.px.setTextColor(holder.pxDefaultColor);
        }
        // The photo is circle-cropped, and zhanwei is shown if loading fails.
        Glide.with(context).load(list.get(position).getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.spimg);
        holder.content.setText("" + list.get(position).getNickName());
        // The 库存 (stock) line shows the constant 15 on every row, not an item field.
        holder.number.setText("库存:  " + 15);
        // Button taps go to setData and row taps to setData1, each with the index captured at bind
        // time.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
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

    public class Holder extends RecyclerView.ViewHolder {
        ImageView spimg;
        TextView number;
        TextView content;
        TextView px;
        Button btn;
        ColorStateList pxDefaultColor;

        public Holder(@NonNull View itemView) {
            super(itemView);
            spimg = itemView.findViewById(R.id.spimg);
            number = itemView.findViewById(R.id.number);
            content = itemView.findViewById(R.id.content);
            px = itemView.findViewById(R.id.px);
            // Captured before any bind recolours px, so rows past position 2 get the layout colour
            // back after reuse.
            pxDefaultColor = px.getTextColors();
            btn = itemView.findViewById(R.id.btn);
        }
    }

    public interface OnItmClick {
        void setData(int p);

        void setData1(int p);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
