/*
 * Shows a RecyclerView list of shipping address entries, each with name, phone, the joined
 * province, city, county and address text, and a radio button that mirrors the entry's boo flag.
 * Row actions are passed on by position through OnItemclick: a radio tap goes to getposition,
 * updata to getposition1 and delete to getposition2. The handlers call the listener directly, so
 * setOnItemclick must be called before any row is tapped. getAllck copies boo flags into the held
 * list, and setColor stores a value and redraws every row.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ShdzBean;

import java.util.ArrayList;

public class ShdzAdapter extends RecyclerView.Adapter<ShdzAdapter.Holders>{
    /**
     * The constructor stores the caller's list object itself, so setBoo calls made here are seen
     * by the caller's list and the other way round.
     */
    ArrayList<ShdzBean.ShippingAddressListVoBean.ShippingAddressEntityListBean> filterlist;
    Context context;
    /**
     * Starts at -1 and is changed only by setColor.
     */
    private int flag=-1;
    OnItemclick onItemclick;

    public ShdzAdapter(ArrayList<ShdzBean.ShippingAddressListVoBean.ShippingAddressEntityListBean> filterlist, Context context) {
        this.filterlist = filterlist;
        this.context = context;
    }

    @Override
    public Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root's XML layout params, so the layout manager
        // gives each row its default params.
        View view=View.inflate(context, R.layout.shdz_item,null);

        return new Holders(view);
    }

    @Override
    public void onBindViewHolder(Holders holders, int position) {

        holders.shname.setText(filterlist.get(position).getUserName());
        holders.shphone.setText(filterlist.get(position).getPhone());
        // The four parts are joined with no separator, so "A", "B", "C" and "12 Road" give "ABC12
        // Road".
        holders.shdz.setText(filterlist.get(position).getProvinceName()+filterlist.get(position).getCityName()+filterlist.get(position).getCountyName()+filterlist.get(position).getAddress());
        holders.rb.setChecked(filterlist.get(position).isBoo());

        holders.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this entry is set to true before the listener is told; this handler clears
                // no other entry's flag and does not redraw the row.
                filterlist.get(position).setBoo(true);
                onItemclick.getposition(position);
            }
        });

        holders.updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition1(position);
            }
        });

        holders.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition2(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return filterlist.size();
    }


    public class Holders extends RecyclerView.ViewHolder {
        TextView shname;
        TextView shphone;
        TextView shdz;
        RadioButton rb;
        RelativeLayout updata,delete;
        public Holders(View view) {
            super(view);
            shname=view.findViewById(R.id.shname);
            shphone=view.findViewById(R.id.shphone);
            shdz=view.findViewById(R.id.shdz);
            rb=view.findViewById(R.id.rb);
            updata=view.findViewById(R.id.updata);
            delete=view.findViewById(R.id.delete);
        }
    }

    public void setColor(int flag){
        this.flag=flag;
        // Rebinds every row, so each radio button reads its entry's boo flag again.
        notifyDataSetChanged();
    }

    public interface OnItemclick {
        void getposition(int position);
        void getposition1(int position);
        void getposition2(int position);
    }
    public void setOnItemclick(OnItemclick onItemclick){

        this.onItemclick=onItemclick;
    }

//    默认选择
    public void getAllck(ArrayList<ShdzBean.ShippingAddressListVoBean.ShippingAddressEntityListBean> list){
        // Flags are copied by index, so the given list must be no longer than the held one; any
        // extra held entries keep their flags, and no refresh is triggered.
        for (int i = 0; i < list.size(); i++) {
            boolean boo=list.get(i).isBoo();
            filterlist.get(i).setBoo(boo);
        }
    }
}
