/*
 * Binds a list of PlBean comments to rows showing an avatar, an author name, a time, the text and
 * a like count. Taps on the like icon and on the hf button are passed, with the bound position, to
 * one OnItmClick listener, which setOnItmClick must install before any tap.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.PlBean;

import java.util.List;

public class Zspladapter  extends RecyclerView.Adapter<Zspladapter.Holder> {

    List<PlBean> list;
    Context context;

    public Zspladapter(List<PlBean> list,Context context){
        this.list=list;
        this.context=context;
    }

    @NonNull
    @Override
    public Zspladapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.zspl_itm,null);
        return new Zspladapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Zspladapter.Holder holder, int position) {
        // The avatar is cropped to a circle, and zhanwei is shown if loading fails.
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(list.get(position).getUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head);
        // Appending "" makes each value a String, so a null field shows as the text "null".
        holder.content.setText(list.get(position).getContent()+"");
        holder.name.setText(list.get(position).getName()+"");
        holder.time.setText(list.get(position).getTime()+"");
        holder.hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hf button goes to setData1 and the like icon to setData.
                onItmClick.setData1(position);
            }
        });
        holder.zanshu.setText(list.get(position).getZan()+"");
        holder.content.setText(list.get(position).getContent()+"");

        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        ImageView zan;
        ImageView head;
        Button hf;
        TextView time;
        TextView content;
        TextView name;
        TextView zanshu;
        public Holder(@NonNull View view) {
            super(view);
            zan= (ImageView) view.findViewById(R.id.zan);
            head= (ImageView) view.findViewById(R.id.head);
            hf= (Button) view.findViewById(R.id.hf);
            name= (TextView) view.findViewById(R.id.name);
            time= (TextView) view.findViewById(R.id.time);
            content= (TextView) view.findViewById(R.id.content);
            zanshu= (TextView) view.findViewById(R.id.zanshu);
        }
    }

    /**
     * setData handles a like tap and setData1 an hf tap, each given the row position captured at
     * bind time.
     */
    public interface OnItmClick{
        void setData(int position);
        void setData1(int position);
    }

    Zspladapter.OnItmClick onItmClick;

    public void setOnItmClick(Zspladapter.OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
