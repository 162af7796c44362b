/*
 * Binds each HfBean in a caller-owned list to a row that shows its time and its content text. The
 * row count follows the list's size, so changes to the list appear only after the caller sends a
 * notify call.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.HfBean;

import java.util.List;

//评价回复的适配器
public class Hfadapter extends RecyclerView.Adapter<Hfadapter.Holder> {
    List<HfBean> list;
    Context context;

    public Hfadapter(List<HfBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.hf2_itm, null);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The time goes through string concatenation, so a null or non-String value is shown in
        // its text form; content is passed to setText as it is.
        holder.time.setText("" + list.get(position).getTime());
        holder.content.setText(list.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView time;
        TextView content;

        /**
         * Both text views are looked up once per inflated row, so later binds do not search the
         * view tree.
         */
        public Holder(@NonNull View view) {
            super(view);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }

    OnItmClick onItmClick;

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    public interface OnItmClick {
        public void setData(int i);

    }
}
