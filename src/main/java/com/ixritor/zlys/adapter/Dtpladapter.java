/*
 * Lists comments (PlBean) in a RecyclerView with avatar, name, time, content and like count.
 * Tapping the zan image reports the position through setData, and the hf button through setData1.
 * setOnItmClick must be called before any tap because the handlers call the listener directly.
 * Like counts are read from the bean on each bind, so to show a new count the host changes the
 * bean and then notifies the adapter.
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

/**评论列表*/
public class Dtpladapter extends RecyclerView.Adapter<Dtpladapter.Holder> {
   /**
    * Shared with the host by reference, so the host's changes to it show after a notify.
    */
   List<PlBean> list;
   Context context;
   OnItmClick onItmClick;
    public Dtpladapter( List<PlBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**点击事件*/
    public interface OnItmClick {
        void setData(int i);
        void setData1(int i);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    @NonNull
    @Override  //层
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.zspl_itm,null);
        return new Holder(view);
    }

    @Override // 绑定数据
    public void onBindViewHolder(@NonNull  Holder holder, final  int position) {
        // CircleCrop makes the avatar round, and zhanwei replaces it if the URL fails to load.
        Glide.with(context).load(list.get(position).getUrl()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head);
        holder.content.setText(list.get(position).getContent()+"");
        holder.name.setText(list.get(position).getName()+"");
        holder.time.setText(list.get(position).getTime()+"");
        holder.hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });
        // The "" prefix makes the count text. If getZan returns an int, passing it to setText on
        // its own would be read as a string resource id.
        holder.zanshu.setText("" + list.get(position).getZan());
        holder.content.setText(list.get(position).getContent()+"");
        // Like taps go to setData and reply taps to setData1, so the host tells the two actions
        // apart by the callback that runs.
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
    }

    @Override  //返回数据总条数
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child of zspl_itm once per inflated row, so rebinding reuses these references.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView head,zan;
        Button hf;
        TextView name,time, content,zanshu;

        public Holder(@NonNull View itemView) {
            super(itemView);
            zan = (ImageView) itemView.findViewById(R.id.zan);
            head = (ImageView) itemView.findViewById(R.id.head);
            hf = (Button) itemView.findViewById(R.id.hf);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
            zanshu = (TextView) itemView.findViewById(R.id.zanshu);
        }
    }
}
