/*
 * Binds product entries into R.layout.glsp_itm rows showing a cover, a name, a sales count and a
 * price. Two kinds of taps go through OnItmClick: setData for the row's button and setData1 for
 * the row itself. The row count and every bound field come from list. A listener must be set
 * before either target is tapped.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ProductBean1;
import com.ixritor.zlys.utils.GlideRoundTransform;

import java.util.List;

public class GlSpadapter1 extends RecyclerView.Adapter<GlSpadapter1.Holder> {

    Context context;
    List<ProductBean1.ProductinfoListVoBean.ProductInfoWithBLOBsBean> list;
    List<ProductBean1.ShopMallListVoBean.ShopMallListBean> list1;

    public GlSpadapter1(List<ProductBean1.ProductinfoListVoBean.ProductInfoWithBLOBsBean> list, List<ProductBean1.ShopMallListVoBean.ShopMallListBean> list1, Context context) {
        this.list = list;
        this.list1 = list1;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.glsp_itm, null);
        return new Holder(view);
    }

    OnItmClick onItmClick;

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // A new rounded transform with radius 8 is built on each bind, and failed loads show
        // R.drawable.zhanwei.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context, 8));
        Glide.with(context).load(list.get(position).getCover()).apply(options).error(R.drawable.zhanwei).into(holder.spimg);

        holder.content.setText("" + list.get(position).getName());

        // For a getSalesNum of 12 this shows "销量:  12件".
        holder.number.setText("销量:  " + list.get(position).getSalesNum() + "件");

        holder.money.setText("￥" + list.get(position).getPrice());

        // The button has its own click listener, so a tap on it goes to setData and not to the
        // row's setData1.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });

        // Both listeners capture the position at bind time, so the index reported is the one from
        // the row's last bind.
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
        public Holder(@NonNull View itemView) {
            super(itemView);

            spimg = itemView.findViewById(R.id.spimg);

            number = itemView.findViewById(R.id.number);

            money = itemView.findViewById(R.id.money);

            content = itemView.findViewById(R.id.content);

            btn = itemView.findViewById(R.id.btn);
        }

        ImageView spimg;
        TextView number, money, content;
        Button btn;

    }


    /**
     * setData receives button taps and setData1 receives row taps, both as indexes into list.
     */
    public interface OnItmClick {
        void setData(int i);

        void setData1(int i);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

}
