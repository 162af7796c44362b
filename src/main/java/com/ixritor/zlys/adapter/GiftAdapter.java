/*
 * Lists gift entries in R.layout.item_gridview cells showing the name, the price followed by 元,
 * and a picture. The chosen gift is highlighted by turning its name and price blue, while the
 * others stay white. The chosen index is kept in flag. A tap records it and calls
 * OnItemclick.getposition, and setColor records a value and rebinds all cells, which is what
 * repaints the colors. A listener must be set with setOnItemclick before taps.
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
import com.ixritor.zlys.bean.GiftLbBean;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holders> {

    Context context;
    List<GiftLbBean.LiveGiftEntityListVoBean.LiveGiftEntitiesBean> list;
    public GiftAdapter(List<GiftLbBean.LiveGiftEntityListVoBean.LiveGiftEntitiesBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    private int flag=-1;//刚进入没有选择项，那么传入值为-1

    @NonNull
    @Override
    public Holders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.item_gridview,null);
        Holders holders=new Holders(view);
        return holders;
    }
    OnItemclick onItemclick;
    @Override
    public void onBindViewHolder(@NonNull Holders holders, final int position) {
        holders.proName.setText(list.get(position).getGiftName());
        // getAmount is appended as text, so the number appears in its plain string form followed
        // by 元.
        holders.giftprice.setText(list.get(position).getAmount()+"元");
        // The zhanwei drawable shows while the picture loads and also if the load fails.
        Glide.with(context).load(list.get(position).getPicture()).placeholder(R.drawable.zhanwei).error(R.drawable.zhanwei).into(holders.imgUrl);
        // Both text colors are reset on every bind because cells are reused; with flag 3, only
        // cell 3 is blue.
        if (flag==position){
            holders.proName.setTextColor(Color.parseColor("#3087ea"));
            holders.giftprice.setTextColor(Color.parseColor("#3087ea"));

        }else {
            holders.giftprice.setTextColor(Color.parseColor("#ffffff"));
            holders.proName.setTextColor(Color.parseColor("#ffffff"));



        }
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap only records the index; the colors change when the cells are rebound.
                flag=position;//将position赋值给一个全局变量
              onItemclick.getposition(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class  Holders extends RecyclerView.ViewHolder{
        public Holders(View itemView) {
            super(itemView);
            giftprice=  (TextView) itemView.findViewById(R.id.giftprice);

            proName= (TextView) itemView.findViewById(R.id.proName);

            imgUrl= (ImageView) itemView.findViewById(R.id.imgUrl);
        }
        ImageView imgUrl;
        TextView proName,giftprice ;
    }
    /**
     * Passing -1 clears the highlight from every cell.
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
