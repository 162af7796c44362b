/*
 * Binds a list of comment entries into rows of R.layout.zspl_itm and reports taps back through
 * OnItmClick. Each row shows an avatar, the comment text, the author, the time, a reply count and
 * a like state. The constructor reads the current user object from SharedObject into the static
 * shand1. onBindViewHolder compares each author's UId with that user's id to decide whether the sc
 * control is shown. A listener must be set with setOnItmClick before any row is tapped, because
 * every click handler calls it directly.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.PlOneBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.List;

public class Dtpladapter1 extends RecyclerView.Adapter<Dtpladapter1.Holder> {

    Context context;
    List<PlOneBean.CommentListVoBean.CommentListBean> list;
    /**
     * Static, so it holds the user read by whichever instance was constructed last and is shared
     * by every instance of this adapter.
     */
    public static UserEntityBean shand1;
    public Dtpladapter1(List<PlOneBean.CommentListVoBean.CommentListBean> list, Context context) {
        this.shand1 = (UserEntityBean) SharedObject.readObject(context);
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here; RecyclerView attaches it
        // later.
        View view = View.inflate(context, R.layout.zspl_itm, null);
        return new Holder(view);
    }

    OnItmClick onItmClick;

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // The avatar is cropped to a circle, and a failed load shows R.drawable.mruser.
        Glide.with(context).load(list.get(position).getUserEntityVo().getPhotoUrl()).error(R.drawable.mruser).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.head);

        holder.content.setText(list.get(position).getCommentContent()+"");

        holder.name.setText(list.get(position).getUserEntityVo().getNickName()+"");

        // Keeps the first 16 characters of the DateToXML result, so that string must be at least
        // 16 characters long or substring throws.
        holder.time.setText(TimeUtlis.DateToXML(list.get(position).getCommentTime()).substring(0, 16) + "");

        holder.hf.setText("回复"+list.get(position).getPinglunNum());

        // A value of "0" shows the zan drawable, and any other value shows zan1.
        if (list.get(position).getIsdianzan().equals("0")){
            holder.zan.setImageResource(R.drawable.zan);
        }else {
            holder.zan.setImageResource(R.drawable.zan1);
        }


        // Each listener captures the position at bind time, so a tap reports the index the row had
        // when it was last bound.
        holder.hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData1(position);
            }
        });

        // Visibility is set on every bind, so a recycled row does not keep the delete control
        // from an earlier owner's comment.
        if (list.get(position).getUserEntityVo().getUId().equals(shand1.getId())){
            holder.sc.setVisibility(View.VISIBLE);
        }else {
            holder.sc.setVisibility(View.GONE);
        }

        holder.zanshu.setText(""+list.get(position).getLikeNumber());

        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onItmClick.setData(position);
            }
        });

        holder.sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData2(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
            sc = itemView.findViewById(R.id.sc);
            zan = itemView.findViewById(R.id.zan);
            head = itemView.findViewById(R.id.head);
            hf = itemView.findViewById(R.id.hf);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            zanshu = itemView.findViewById(R.id.zanshu);

        }

        TextView hf,content,time,name,sc,zanshu;
        ImageView head,zan;

    }

    /**
     * One row has three callbacks: setData for the zan image, setData1 for the hf text and
     * setData2 for the sc control, each receiving the list index.
     */
    public interface OnItmClick{
         void setData(int i);
         void setData1(int i);
         void setData2(int i);
    }

    public void setOnItmClick(OnItmClick onItmClick){
        this.onItmClick = onItmClick;

    }
}
