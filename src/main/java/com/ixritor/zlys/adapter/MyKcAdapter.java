/*
 * Binds a list of MyKcBean records into rows of the kc_itm layout for a RecyclerView. Each row
 * shows an image, a title, money and a count. The bean's getZt() value then picks one of three
 * looks: value 0, value 1, or anything else. Two buttons in the row report their row position back
 * through the OnItmClick callback, which must be registered with setOnItmClick before a button is
 * tapped.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.MyKcBean;

import java.util.ArrayList;
import java.util.List;

public class MyKcAdapter  extends RecyclerView.Adapter<MyKcAdapter.ViewHolder> {
    List<MyKcBean> list = new ArrayList<>();
    Context context;


    public MyKcAdapter(Context context, List<MyKcBean> list) {
        this.context = context;
        this.list = list;
    }



    /**
     * Callback for the two row buttons: setData is fired by cxbj and setData1 by ckzj, each with
     * the position the row was bound to.
     */
    public interface OnItmClick                                                   {
        void setData(int position);
        void setData1(int position);
    }

    MyKcAdapter.OnItmClick onItmClick;
    public void setOnItmClick(MyKcAdapter.OnItmClick onItmClick) {
        this.onItmClick=onItmClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.kc_itm,null);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If the load fails, Glide shows the mruser drawable in place of the image.
        Glide.with(context).load(list.get(position).getHead_img()).error(R.drawable.mruser).into(holder.head_img);
        // Appending "" makes the argument a String, so setText takes the text overload whatever
        // type the getter returns.
        holder.title.setText(list.get(position).getTitle()+"");
        holder.money.setText(list.get(position).getMoney()+"");
        // A count of 5 is shown as 共5张.
        holder.number.setText("共" + list.get(position).getNumber() + "张");


        // Every branch sets the zt text, the background and all four visibilities, so a recycled
        // holder never keeps the look of the row it showed before. Only value 0 shows cxbj and
        // only value 1 shows ckzj. Any other value, such as 2 or -1, falls to the last branch and
        // hides both.
        if(list.get(position).getZt()==0){
            holder.zt.setText("未通过");
            holder.liners.setBackgroundResource(R.drawable.myzt1shape);
            holder.shly.setVisibility(View.VISIBLE);
            holder.ly.setVisibility(View.VISIBLE);
            holder.ly.setText("理由");
            holder.ckzj.setVisibility(View.GONE);
            holder.cxbj.setVisibility(View.VISIBLE);
        }
        else if(list.get(position).getZt()==1){
            holder.zt.setText("通过");
            holder.liners.setBackgroundResource(R.drawable.myzt2shape);
            holder.shly.setVisibility(View.GONE);
            holder.ly.setVisibility(View.GONE);
            holder.ckzj.setVisibility(View.VISIBLE);
            holder.cxbj.setVisibility(View.GONE);
        }
        else{
            holder.zt.setText("审核中");
            holder.liners.setBackgroundResource(R.drawable.myztshape);
            holder.shly.setVisibility(View.GONE);
            holder.ly.setVisibility(View.GONE);
            holder.ckzj.setVisibility(View.GONE);
            holder.cxbj.setVisibility(View.GONE);
        }

        // Reassigned on every bind, replacing the listener left from the holder's previous
        // position.
        holder.cxbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });

        holder.ckzj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, so changes to that list show
        // only after the adapter is notified.
        return list.size();
    }


    public class ViewHolder extends  RecyclerView.ViewHolder{

        private final ImageView head_img;
        private final TextView title;
        private final TextView money;
        private final TextView number;
        private final TextView zt;
        private final LinearLayout liners;
        private final TextView ly;
        private final TextView shly;
        Button ckzj;
        Button cxbj;

        public ViewHolder(View view) {
            super(view);

            head_img = (ImageView) view.findViewById(R.id.head_img);
            title = (TextView) view.findViewById(R.id.title);
            money = (TextView) view.findViewById(R.id.money);
            number = (TextView) view.findViewById(R.id.number);
            zt = (TextView) view.findViewById(R.id.zt);
            liners = (LinearLayout) view.findViewById(R.id.liners);
            ly = (TextView) view.findViewById(R.id.ly);
            shly = (TextView) view.findViewById(R.id.shly);
            ckzj = (Button) view.findViewById(R.id.ckzj);
            cxbj = (Button) view.findViewById(R.id.cxbj);
        }
    }
}
