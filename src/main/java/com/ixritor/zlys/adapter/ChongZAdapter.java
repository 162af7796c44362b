/*
 * Lists recharge amounts from CzMoneyBean entries as selectable item_czview rows, each showing the
 * price with a 元 suffix and the xnmoney value. One selected index is kept in flag and drawn
 * through each row's selected state. Taps report the position to the registered OnItemclick
 * listener, and setColor lets the caller set or clear the highlighted row.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.CzMoneyBean;

import java.util.ArrayList;

//充值
public class ChongZAdapter extends RecyclerView.Adapter<ChongZAdapter.Holders> {
    Context context;
    ArrayList<CzMoneyBean> list;
    /**
     * Index of the highlighted row; the starting value -1 matches no position, so no row is
     * selected.
     */
    private int flag = -1;

    public ChongZAdapter(ArrayList<CzMoneyBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_czview, null);
        return new Holders(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holders holders, int i) {
        holders.proName.setText(list.get(i).getPrice() + "元");
        holders.xnmoney.setText(list.get(i).getXnmoney() + "");
        // Set on every bind, because a reused row must drop a highlight it showed for another
        // position.
        holders.itemView.setSelected(i == flag);
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only records the choice and reports it; the on-screen highlight changes when
                // rows are rebound, for example after the caller passes the index to setColor,
                // which redraws every row.
                flag = i;
                onItemclick.getposition(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holders extends RecyclerView.ViewHolder {
        TextView proName, xnmoney;
        ImageView imgUrl;

        public Holders(@NonNull View itemView) {
            super(itemView);
            xnmoney = itemView.findViewById(R.id.xnmoney);
            proName = itemView.findViewById(R.id.proName);
            imgUrl = itemView.findViewById(R.id.imgUrl);
        }
    }

    OnItemclick onItemclick;

    public interface OnItemclick {
        void getposition(int i);
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    public void setColor(int s) {
        flag = s;
        notifyDataSetChanged();
    }

}
