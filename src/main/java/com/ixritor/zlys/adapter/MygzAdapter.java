/*
 * Backs a RecyclerView with a list of fan entries, inflating one gzitmlaout row per entry and
 * caching its name, avatar and button views in a holder. The row count comes straight from the
 * list, and a click callback can be stored through setOnItemclick.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.GzBeans;

import java.util.ArrayList;

public class MygzAdapter extends RecyclerView.Adapter<MygzAdapter.Holders> {
    Context context;
    ArrayList<GzBeans.FansListVoBean.FansListBean> list;
    OnItemclick onItemclick;
    /**
     * The list is kept by reference, so later changes to it show once the owner notifies the
     * adapter.
     */
    public MygzAdapter(ArrayList<GzBeans.FansListVoBean.FansListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =View.inflate(context,R.layout.gzitmlaout,null);
        return new Holders(view);
    }
    @Override
    public void onBindViewHolder(Holders holders, int position1) {
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read with no check.
        return list.size();
    }
    /**
     * Looks up the three row views once per inflated row, so a rebind doesn't need to search
     * again.
     */
    public class Holders extends RecyclerView.ViewHolder{
        TextView name;
        ImageView headimg;
        Button btn;
        public Holders(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            headimg=itemView.findViewById(R.id.headimg);
            btn=itemView.findViewById(R.id.btn);
        }
    }
    public interface OnItemclick{
        void getposition(int position);
        void getposition1(int position);
    }
}
