/*
 * Shows orders (Ddbean) in a RecyclerView and keeps each row's checked flag in the bean itself.
 * onBindViewHolder fills in the product, shop, times, status, price, quantity, total and delivery
 * fee, then shows the action buttons that match the status text. Button taps, checkbox taps and
 * row taps each report the position to a different OnItmClick method, and the host can answer with
 * setchildcks, setAllcks, getAllcks or deltate. Those four methods change only the list, so the
 * host must notify the adapter afterwards for rows to redraw.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.Ddbean;

import java.util.List;

public class Ddadapter extends RecyclerView.Adapter<Ddadapter.Holder> {
   /**
    * Shared with the host by reference, so both the selection flags and the deletions are visible
    * to it.
    */
   List<Ddbean> list;
   Context context;
   OnItmClick onItmClick;

    public Ddadapter(List<Ddbean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**点击事件*/
    public interface OnItmClick {
        /**
         * setData comes from ljfk, setData1 from qxdd, setData00 from the checkbox and setData01
         * from a tap on the whole row.
         */
        void setData(int i);
        void setData1(int i);
        void setData00(int position);
        void setData01(int position);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    @NonNull
    @Override  //层
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.dd_itm,null);
        return new Holder(view);
    }

    @Override  //绑定数据
    public void onBindViewHolder(@NonNull  Holder holder, final int position) {
        Glide.with(context).load(list.get(position).getSp_img()).error(R.drawable.zhanwei).into(holder.img);
        // Appending "" avoids TextView.setText(int), which would treat a numeric value as a string
        // resource id.
        holder.spname.setText(list.get(position).getSpname()+"");
        holder.name.setText(list.get(position).getDpname()+"");
        holder.cjtime.setText(list.get(position).getCjtime()+"");
        holder.zftime.setText(list.get(position).getZftime()+"");
        holder.zt.setText(list.get(position).getZt()+"");
        // The checked state is taken from the bean on every bind, so a recycled row never keeps
        // the tick of the order it showed before.
        holder.ck.setChecked(list.get(position).isChiledck());
        holder.price.setText(list.get(position).getPrice()+"");
        // The quantity is shown with a "×" prefix; for example, number 2 shows as ×2.
        holder.number.setText("×"+list.get(position).getNumber());
        // The total is price multiplied by number, turned into text by concatenation. Price 3 and
        // number 2 show the product 6 in the default text format of the numeric type.
        holder.allprice.setText(list.get(position).getPrice()*list.get(position).getNumber()+"");
        holder.kdf.setText(list.get(position).getKdf()+"");
        /*按钮的隐藏与显示*/
        if(list.get(position).getZt().equals("已取消")){ //已取消
            holder.yqx.setVisibility(View.VISIBLE);
            holder.dfh.setVisibility(View.GONE);
            holder.ljfk.setVisibility(View.GONE);
            holder.qxdd.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.GONE);
        }else if(list.get(position).getZt().equals("待付款")) { //待付款
            holder.yqx.setVisibility(View.GONE);
            holder.dfh.setVisibility(View.GONE);
            holder.ljfk.setVisibility(View.VISIBLE);
            holder.qxdd.setVisibility(View.VISIBLE);
            holder.sqtk.setVisibility(View.GONE);
        }else if(list.get(position).getZt().equals("已完成")) { //已完成
            holder.yqx.setVisibility(View.GONE);
            holder.dfh.setVisibility(View.GONE);
            holder.ljfk.setVisibility(View.GONE);
            holder.qxdd.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.GONE);
        }else if(list.get(position).getZt().equals("待发货")) { //待发货
            holder.yqx.setVisibility(View.GONE);
            holder.dfh.setVisibility(View.VISIBLE);
            holder.ljfk.setVisibility(View.GONE);
            holder.qxdd.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.VISIBLE);
        }else if(list.get(position).getZt().equals("待收货")) { //待收货
            holder.yqx.setVisibility(View.GONE);
            holder.dfh.setVisibility(View.VISIBLE);
            holder.ljfk.setVisibility(View.GONE);
            holder.qxdd.setVisibility(View.GONE);
            holder.sqtk.setVisibility(View.VISIBLE);
        }
        holder.ljfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
        holder.qxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });

        /*订单中的CheckBox*/
        holder.ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData00(position);
            }
        });

        // Any tap outside the buttons and the checkbox reaches the row view and reports its
        // position to setData01.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData01(position);
            }
        });
    }

    @Override  //返回数据总条数
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView spname;
        Button dfh,sqtk, ljfk, qxdd;
        TextView name, cjtime,zftime,zt;
        CheckBox ck;
        TextView price,number,allprice,kdf;
        Button yqx;

        public Holder(@NonNull View itemView) {
            super(itemView);
            dfh = (Button) itemView.findViewById(R.id.dfh);
            sqtk = (Button) itemView.findViewById(R.id.sqtk);
            yqx = (Button) itemView.findViewById(R.id.yqx);
            ck = (CheckBox) itemView.findViewById(R.id.ck);
            qxdd = (Button) itemView.findViewById(R.id.qxdd);
            zt = (TextView) itemView.findViewById(R.id.zt);
            img = (ImageView) itemView.findViewById(R.id.img);
            ljfk = (Button) itemView.findViewById(R.id.ljfk);
            name = (TextView) itemView.findViewById(R.id.name);
            spname = (TextView) itemView.findViewById(R.id.spname);
            kdf = (TextView) itemView.findViewById(R.id.kdf);
            price = (TextView) itemView.findViewById(R.id.price);
            number = (TextView) itemView.findViewById(R.id.number);
            allprice = (TextView) itemView.findViewById(R.id.allprice);
            cjtime = (TextView) itemView.findViewById(R.id.cjtime);
            zftime = (TextView) itemView.findViewById(R.id.zftime);
        }
    }

    /*===========================订单中的CheckForm=====*/
    //1. 设置单个item的条目选中状态
    public void setchildcks(int position, boolean isChecked) {
        // Changes only the flag in the bean at this position; the caller must notify the adapter
        // to redraw that row.
        list.get(position).setChiledck(isChecked);  //修改当前position 位置条目的选中状态
    }

    //2. 设置所有的item条目选中状态
    public void setAllcks(boolean isChecked) {
        // Sets the same flag on every bean. An empty list is left unchanged.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChiledck(isChecked);
        }
    }

    //3. 获取全选的状态
    public boolean getAllcks() {
        // Returns false at the first unchecked bean. An empty list has none, so it returns true.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isChiledck()) {
                return false;
            }
        }
        return true;
    }

    //4. 删除所有选中数据
    public void deltate() {
        // When every bean is selected, clear removes them all at once without walking the list.
        if (getAllcks()) {
            list.clear();
        } else {
            // 倒序遍历，删除时不会跳过后面的条目
            for (int i = list.size() - 1; i >= 0; i--) {
                // Logs each bean's flag under the tag TAG as the loop visits it.
                Log.e("TAG", list.get(i).isChiledck() + "");
                if (list.get(i).isChiledck()) {
                    list.remove(i);
                }
            }
        }
    }
}
