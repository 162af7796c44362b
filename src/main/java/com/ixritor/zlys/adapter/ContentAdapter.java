/*
 * Binds ContentBean entries to content_itm rows that show a name and a time, plus two optional
 * action views, st and xz. Each entry's isIsst and isIsxz flags decide whether those views are
 * shown or hidden. Taps on xz go to getposition and taps on st go to getposition1 of the
 * registered OnItemclick listener, both with the row position.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ContentBean;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Holders> {
    Context context;
    ArrayList<ContentBean> list;

    public ContentAdapter(ArrayList<ContentBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.content_itm, null);
        return new Holders(view);
    }

    @Override
    public void onBindViewHolder(Holders holders, int i) {
        holders.titles.setText("" + list.get(i).getName());
        holders.shijain.setText("" + list.get(i).getTime());
        // Visibility is set in both branches because holders are reused; setting only VISIBLE
        // would leave a recycled row showing a view that its new entry does not have.
        if (list.get(i).isIsst()) {
            holders.st.setVisibility(View.VISIBLE);

        } else {
            holders.st.setVisibility(View.GONE);
        }
        if (list.get(i).isIsxz()) {
            holders.xz.setVisibility(View.VISIBLE);

        } else {
            holders.xz.setVisibility(View.GONE);
        }
        // Listeners are attached even when a view is GONE, but a gone view cannot be tapped, so
        // only visible actions report. The listener must be set before either view is tapped, or
        // onItemclick is null.
        holders.xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemclick.getposition(i);
            }
        });
        holders.st.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemclick.getposition1(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holders extends RecyclerView.ViewHolder {
        TextView titles, shijain, st;
        ImageView xz;

        public Holders(View itemView) {
            super(itemView);

            titles = itemView.findViewById(R.id.titles);
            xz = itemView.findViewById(R.id.xz);
            shijain = itemView.findViewById(R.id.shijain);
            st = itemView.findViewById(R.id.st);

        }
    }

    OnItemclick onItemclick;

    public interface OnItemclick {
        void getposition(int i);

        void getposition1(int i);


    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
}
