package com.ixritor.zlys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;

import java.util.ArrayList;

//举报理由
/**
 * The report reasons in the report popups' 4-column grid. A tap reports its position; setColor
 * marks the chosen reason, as ChongZAdapter marks its chosen amount.
 */
public class MyJbAdapter extends RecyclerView.Adapter<MyJbAdapter.Holders> {
    Context context;
    ArrayList<String> list;
    /**
     * The chosen row index, -1 while none is chosen.
     */
    private int flag = -1;

    public MyJbAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_myjb, null);
        return new Holders(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holders holders, int i) {
        holders.jbtext.setText(list.get(i));
        // The chosen reason is white on red.
        if (i == flag) {
            holders.jbtext.setTextColor(Color.parseColor("#FFFFFF"));
            holders.jbtext.setBackgroundColor(Color.parseColor("#CF2F2F"));
        } else {
            holders.jbtext.setTextColor(Color.parseColor("#252528"));
            holders.jbtext.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only reports the index; the row is marked once the caller passes it to
                // setColor.
                onItemclick.getposition(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holders extends RecyclerView.ViewHolder {
        TextView jbtext;

        public Holders(@NonNull View itemView) {
            super(itemView);
            jbtext = itemView.findViewById(R.id.jbtext);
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
     * s is a row index; -1, or any index outside the list, marks none. All rows are rebound so the
     * old mark goes.
     */
    public void setColor(int s) {
        flag = s;
        notifyDataSetChanged();
    }
}
