/*
 * Renders a gift ranking. Each row shows its rank from the adapter position, a circle-cropped
 * photo, a nickname, the total given, and a follow button whose text comes from the item's follow
 * flag. Row data comes from two parallel lists read at the same index: list for gift records and
 * userlist1 for nicknames. Taps on the button and on the row go back by index to the OnItmClick
 * listener, which must be set before the first tap.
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
import com.ixritor.zlys.bean.GiftPhBean;

import java.util.ArrayList;
import java.util.List;

public class Ph1adapter extends RecyclerView.Adapter<Ph1adapter.Holder> {
    Context context;
    List<GiftPhBean.LiveGiftRecListVoBean.LiveGiftRecEntityListBean> list;
    /**
     * Read at the same index as list, so it needs at least as many entries. With five records and
     * four users, for example, binding position 4 throws.
     */
    ArrayList<GiftPhBean.UserEntityListVoBean.UserEntityListBean> userlist1;
    ArrayList<GiftPhBean.IsguanzhuListvoBean> listgz;
    OnItmClick onItmClick;

    public Ph1adapter(List<GiftPhBean.LiveGiftRecListVoBean.LiveGiftRecEntityListBean> list, ArrayList<GiftPhBean.UserEntityListVoBean.UserEntityListBean> userlist1, ArrayList<GiftPhBean.IsguanzhuListvoBean> listgz, Context context) {
        this.list = list;
        this.userlist1 = userlist1;
        this.listgz = listgz;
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
        // Ranks are one-based: position 0 shows "1" and position 9 shows "10".
        holder.px.setText((position + 1) + "");
        // Only the top three ranks get a colour. Other rows get the layout's original colour back.
        if (position == 0) {
            holder.px.setTextColor(Color.parseColor("#fe2b54"));
        } else if (position == 1) {
            holder.px.setTextColor(Color.parseColor("#ff6817"));
        } else if (position == 2) {
            holder.px.setTextColor(Color.parseColor("#e9b561"));
        } else {
            holder.px.setTextColor(holder.pxDefaultColor);
        }
        // getIsguanzhu must not be null. "1" shows 已关注 (followed), and any other value shows 关注
        // (follow).
        if (list.get(position).getIsguanzhu().equals("1")) {
            holder.btn.setText("已关注");
        } else {
            holder.btn.setText("关注");
        }
        // The photo gets a circle crop, and Glide shows zhanwei if loading fails.
        Glide.with(context).load(list.get(position).getPhotoUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.spimg);
        holder.content.setText("" + userlist1.get(position).getNickName());
        // The 打赏 (tips) label is followed by the record's total.
        holder.number.setText("打赏:  " + list.get(position).getPriceAllSum());
        // Button taps call setData and row taps call setData1, both with the index captured at
        // bind time.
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
        // The row count follows list only, and the length of userlist1 is not checked.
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
            // Read in the constructor, before any bind has recoloured px, so it holds the layout's
            // colours for rows ranked below three.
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
