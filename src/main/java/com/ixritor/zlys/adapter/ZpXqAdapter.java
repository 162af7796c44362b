/*
 * Lists work entries with a rounded cover, a name, a time and a state icon picked from getBy2. A
 * long press reports the position to OnItmClick.setData and a tap to setData1, the reverse of the
 * pairing ZhuanJAdapter uses. The context and list fields are read by onCreateViewHolder and on
 * every bind. setOnItmClick must be called before either gesture arrives.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ZuoPinBean;

import java.util.ArrayList;

public class ZpXqAdapter extends RecyclerView.Adapter<ZpXqAdapter.ViewHolder> {
    Context context;
    ArrayList<ZuoPinBean> list;
    OnItmClick onItmClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.myzp_itm, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Glide applies a 10 px corner radius to the cover before showing it.
        Glide.with(context).load(list.get(position).getHead()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.img);
        holder.name.setText(""+list.get(position).getName());
        holder.time.setText(""+list.get(position).getTime());

        // 0 picks erji1 and 1 picks bofang; any other value leaves img1 showing whatever this
        // recycled row last set.
        if(list.get(position).getBy2() == 0){
            holder.img1.setImageResource(R.drawable.erji1);
        }else if(list.get(position).getBy2() == 1){
            holder.img1.setImageResource(R.drawable.bofang);
        }

        // Returning true reports the long press as consumed, so no tap follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItmClick.setData(position);
                return true;
            }
        });

        // Short taps go to setData1, while the long press above goes to setData; both use the
        // position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img,img1;
        private final TextView name;
        private final TextView time;

        public ViewHolder(View view) {
            super(view);
            img1 = view.findViewById(R.id.img1);
            img = view.findViewById(R.id.img);
            time = view.findViewById(R.id.time);
            name = view.findViewById(R.id.name);
        }
    }

    public void setOnItmClick(OnItmClick setOnItmClick){
        this.onItmClick=setOnItmClick;
    }

    public interface OnItmClick{

        void setData(int position);
        void setData1(int position);
    }

}
