/*
 * Shows Filterbean entries as rows of R.layout.filterlayout1 and highlights one row with orange
 * text and its getImage1 picture. Other rows use dark text and getImage. The selected index lives
 * in flag. A tap stores the index and calls OnItemclick.getposition, and setColor stores a value
 * and rebinds every row. A listener must be set before taps.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.Filterbean;

import java.util.ArrayList;

public class FilterAdapter1 extends RecyclerView.Adapter<FilterAdapter1.Holders> {
    Context context;
    ArrayList<Filterbean>  filterlist;
    public FilterAdapter1(ArrayList<Filterbean> filterlist, Context context) {
        this.filterlist = filterlist;
        this.context = context;
    }
    private int flag=-1;//刚进入没有选择项，那么传入值为-1
    @NonNull
    @Override
    public Holders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.filterlayout1,null);
        Holders holders=new Holders(view);
        return holders;
    }
    OnItemclick onItemclick;
    @Override
    public void onBindViewHolder(@NonNull Holders holders, final int position) {
        holders.ltext.setText(filterlist.get(position).getFname());
        // Both branches set the color and the image, so a recycled row never keeps another
        // position's highlight; with flag 0, row 0 loads getImage1 and rows 1 onward load
        // getImage.
        if(flag==position){
            holders.ltext.setTextColor(Color.parseColor("#ff6431"));
            Glide.with(context).load(filterlist.get(position).getImage1()).error(R.drawable.zanwei3).into(holders.limg);
        }else  {
            holders.ltext.setTextColor(Color.parseColor("#2f2e33"));
            Glide.with(context).load(filterlist.get(position).getImage()).error(R.drawable.zanwei3).into(holders.limg);
        }
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The look of the rows does not change until they are rebound, for instance
                // through setColor.
                flag=position;//将position赋值给一个全局变量
              onItemclick.getposition(position);


            }
        });
    }

    @Override
    public int getItemCount() {
        return filterlist.size();
    }
    public class  Holders extends RecyclerView.ViewHolder{
        public Holders(View itemView) {
            super(itemView);
            ltext= (TextView) itemView.findViewById(R.id.ltext);

            limg= (ImageView) itemView.findViewById(R.id.limg);
            // selected is looked up, but this adapter never changes its visibility.
            selected= (ImageView) itemView.findViewById(R.id.selected);
        }
        ImageView limg,selected;
        TextView ltext ;
    }
    /**
     * notifyDataSetChanged rebinds all rows, so -1 or any index outside the list leaves every row
     * unhighlighted.
     */
    public void setColor(int flag){
        this.flag=flag;
        notifyDataSetChanged();//及时更新数据

    }
    public interface OnItemclick {
        void getposition(int i);
    }
    public void setOnItemclick(OnItemclick onItemclick){
        this.onItemclick=onItemclick;
    }
}
