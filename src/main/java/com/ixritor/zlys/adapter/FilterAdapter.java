/*
 * Shows Filterbean entries as rows of R.layout.filterlayout, each with a name and a rounded image,
 * and marks one row by showing its selected image. The selection is kept in flag. A tap stores the
 * tapped position and calls OnItemclick.getposition. setColor sets flag and redraws all rows. A
 * listener must be set before taps.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.Filterbean;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holders> {
    Context context;
    ArrayList<Filterbean>  filterlist;
    public FilterAdapter(ArrayList<Filterbean> filterlist, Context context) {
        this.filterlist = filterlist;
        this.context = context;
    }
    /**
     * Any value outside 0 to getItemCount()-1 hides the mark on every row.
     */
    private int flag=-1;//刚进入没有选择项，那么传入值为-1
    @NonNull
    @Override
    public Holders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.filterlayout,null);
        Holders holders=new Holders(view);
        return holders;
    }
    OnItemclick onItemclick;
    @Override
    public void onBindViewHolder(@NonNull Holders holders, final int position) {
        holders.ltext.setText(filterlist.get(position).getFname());
        // RoundedCorners(10) rounds the corners by 10 pixels, and failed loads show
        // R.drawable.zanwei3.
        Glide.with(context).load(filterlist.get(position).getImage()).error(R.drawable.zanwei3).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holders.limg);
        // Visibility is set both ways on every bind because recycled rows keep their earlier
        // state; with flag 2, only the row at position 2 shows selected.
        if(flag==position){
            holders.selected.setVisibility(View.VISIBLE);
        }else{
            holders.selected.setVisibility(View.GONE);
        }
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flag changes here, with no notify, so the marks update on the next bind,
                // such as when setColor notifies all rows.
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
            selected= (ImageView) itemView.findViewById(R.id.selected);
        }
        ImageView limg,selected;
        TextView ltext ;
    }
    /**
     * Rebinds every row, so the old mark is cleared and the new one shown in one pass; passing -1
     * clears all marks.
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
