package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.HBean;

import java.util.List;

/**
 * The news rows (HBean: title, source, college, time and count) of Newsadapter's first row, the
 * list twin of MySadapter. A tap reports the row's position.
 */
public class MyHadapter extends RecyclerView.Adapter<MyHadapter.Holder> {
    List<HBean> list;
    Context context;

    public MyHadapter(List<HBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes are dropped, as in the other
        // adapters.
        View view = View.inflate(context, R.layout.item_myh, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(list.get(position).getName());
        holder.news.setText(list.get(position).getNews());
        holder.xueyuan.setText(list.get(position).getXueyuan());
        holder.time.setText(list.get(position).getTime());
        // Turned into text first: a bare int given to setText is taken as a string resource id.
        holder.number.setText(list.get(position).getNumber() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItmClick must be set through setOnItmClick before the first tap; position is
                // the one of the last bind.
                onItmClick.setData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView name, news, xueyuan, time, number;

        public Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            news = itemView.findViewById(R.id.news);
            xueyuan = itemView.findViewById(R.id.xueyuan);
            time = itemView.findViewById(R.id.time);
            number = itemView.findViewById(R.id.number);
        }
    }

    OnItmClick onItmClick;

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    public interface OnItmClick {
        void setData(int position);
    }
}
