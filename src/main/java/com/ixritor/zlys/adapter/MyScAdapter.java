/*
 * Binds ScBean items to rows inflated from sc_itm, each showing an image, a title and a button
 * label. ViewHolder looks up the three views once. onBindViewHolder loads the image with Glide and
 * sets the two texts. A tap on a whole row is forwarded to OnItmClick.setData with the bound
 * position.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.ScBean;

import java.util.ArrayList;
import java.util.List;

public class MyScAdapter extends RecyclerView.Adapter<MyScAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shows
     * exactly the caller's items.
     */
    List<ScBean> list = new ArrayList<>();//定义数据源
    Context context;//定义上下文
    public MyScAdapter(Context context, List<ScBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = View.inflate(context,R.layout.sc_itm,null);//将布局转换为View
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        Glide.with(context).load(list.get(i).getImg()).into(viewHolder.iv_img);
        // Concatenating "" makes the title a String; a null title is shown as the text null.
        viewHolder.title.setText(list.get(i).getTitle()+"");
        viewHolder.btn.setText(list.get(i).getBtn());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is final so the anonymous listener can capture it; the callback gets the
                // position from bind time.
                onItmClick.setData(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_img;
        private final TextView title;
        private final Button btn;

        public ViewHolder(View itemView) {//初始化组件
            super(itemView);
            iv_img = (ImageView)itemView.findViewById(R.id.sc_img);//分别获取组件的id
            title = (TextView)itemView.findViewById(R.id.sc_title);
            btn = (Button)itemView.findViewById(R.id.sc_btn);
        }
    }

    MyScAdapter.OnItmClick onItmClick;
    public void setOnItmClick(MyScAdapter.OnItmClick onItmClick){
        this.onItmClick=onItmClick;
    }

    public interface OnItmClick {
        public void setData(int position);
        public void setData1(int position);

    }
}
