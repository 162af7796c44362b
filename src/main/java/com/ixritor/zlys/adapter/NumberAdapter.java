package com.ixritor.zlys.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.Giftnumberbean;

import java.util.ArrayList;

//礼物数量
/**
 * The gift count choices of the live rooms (count and its name, e.g. 520 我爱你). A tap reports
 * its position; setColor marks the chosen count.
 */
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.Holders> {
    Activity context;
    ArrayList<Giftnumberbean> list;
    /**
     * The chosen row index, -1 while none is chosen.
     */
    private int flag = -1;

    /**
     * The list comes before the activity here, the other way round from MyJbAdapter.
     */
    public NumberAdapter(ArrayList<Giftnumberbean> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_number, null);
        return new Holders(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holders holders, int i) {
        holders.count.setText(list.get(i).getCount());
        holders.numbername.setText(list.get(i).getNumbername());
        // Set on every bind, chosen or not, so a recycled row never keeps the mark.
        holders.itemView.setBackgroundColor(Color.parseColor(i == flag ? "#FCE4E4" : "#FFFFFF"));
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the index; setColor marks it.
                onItemclick.getposition(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holders extends RecyclerView.ViewHolder {
        TextView count, numbername;

        public Holders(@NonNull View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.count);
            numbername = itemView.findViewById(R.id.numbername);
        }
    }

    OnItemclick onItemclick;

    public interface OnItemclick {
        void getposition(int i);
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    /**
     * s is a row index; -1 or an index outside the list marks none. Every row is rebound, which
     * clears the old mark.
     */
    public void setColor(int s) {
        flag = s;
        notifyDataSetChanged();
    }
}
