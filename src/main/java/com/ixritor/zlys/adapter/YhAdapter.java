/*
 * Lists YhBean entries as a name beside a radio button that shows each entry's boo flag. Tapping
 * the radio only reports the position through OnItemclick; the adapter changes no flag on a tap.
 * getAllck copies flags from another list into the held one by index.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.YhBean;

import java.util.ArrayList;

public class YhAdapter extends RecyclerView.Adapter<YhAdapter.Holders>{
    ArrayList<YhBean> list;
    Context context;
    OnItemclick onItemclick;

    public YhAdapter(ArrayList<YhBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.yh_itm,null);

        return new Holders(view);
    }

    @Override
    public void onBindViewHolder(Holders holders, int position) {

        holders.name.setText(""+list.get(position).getYhname());
        // Set on every bind so a recycled radio shows this entry's state, not the last one's.
        holders.rb.setChecked(list.get(position).isBoo());

        holders.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound.
                onItemclick.getposition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class Holders extends RecyclerView.ViewHolder {
        TextView name;
        RadioButton rb;

        public Holders(View view) {
            super(view);
            name=view.findViewById(R.id.name);
            rb=view.findViewById(R.id.rb);

        }
    }



    public interface OnItemclick {
        void getposition(int position);
    }
    public void setOnItemclick(OnItemclick onItemclick){

        this.onItemclick=onItemclick;
    }

//    默认选择
    public void getAllck(ArrayList<YhBean> list){
        // The parameter shadows the field, so list is the source and this.list is the adapter's
        // list; the source must be no longer than it, and no refresh is triggered, so rows change
        // only when rebound.
        for (int i = 0; i < list.size(); i++) {
            boolean boo=list.get(i).isBoo();
            this.list.get(i).setBoo(boo);
        }
    }
}
