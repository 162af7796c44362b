/*
 * Lists story albums. Each row shows the album name, introduction, page views, collection count,
 * creation time, a rounded cover, a charge marker and a type icon. A tap reports the row's
 * position through setData of the listener given to setOnItmClick, which must be set before the
 * first tap. Both the charge marker and the type icon are set in every bind, so recycled rows
 * never keep stale values.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.JgsBeans;
import com.ixritor.zlys.utils.GlideRoundTransform;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.List;

public class MyBtadapter extends RecyclerView.Adapter<MyBtadapter.Holder>{
    List<JgsBeans.TellStoryEntityListVoBean.TellStoryEntitiesBean> list;
    Context context;
    OnItmClick onItmClick;
    public MyBtadapter(List<JgsBeans.TellStoryEntityListVoBean.TellStoryEntitiesBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.bt_itm,null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The logo marker is shown for every isCharge value other than "2". "2" hides it with
        // GONE, and a null value throws on equals.
        if (!list.get(position).getIsCharge().equals("2")){
            holder.img2.setVisibility(View.VISIBLE);
        }else {
            holder.img2.setVisibility(View.GONE);
        }
        // The album name is set directly, without the ""+ used on the other fields.
        holder.name.setText(list.get(position).getAlbumName());
        holder.content.setText(""+list.get(position).getAlbumIntroduction());
        holder.stnumber.setText(""+list.get(position).getPageView());
        holder.scnumber.setText(""+list.get(position).getCollectNumber());
        // The formatted creation time is cut to its first 16 characters, so DateToXML must return
        // at least 16 characters.
        holder.time.setText(""+ TimeUtlis.DateToXML(list.get(position).getCreationTime()).substring(0,16));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });

        // 图片圆角

        RequestOptions options = new RequestOptions()
            .transform(new GlideRoundTransform(context, 12));

    // The cover is loaded with the options above, which round its corners using
    // GlideRoundTransform with 12. No placeholder or error drawable is set.
    Glide.with(context)
        .load(list.get(position).getSurfacePlot())

        .apply(options)
        .into(holder.img);
 // Type "2" selects the bo icon and every other value selects er.
 if (list.get(position).getType().equals("2")){
     holder.timg.setImageResource(R.drawable.bo);
 }else {
     holder.timg.setImageResource(R.drawable.er);
 }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setOnItmClick(OnItmClick onItmClick){
        this.onItmClick = onItmClick;
    }
    public interface OnItmClick{
        void setData(int position);
    }
    public class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rebf;
        ImageView img2;
       ImageView img;
       TextView name;
       TextView content;
       TextView stnumber;
       TextView scnumber;
       TextView time;
        ImageView timg;
        public Holder(@NonNull View itemView) {
            super(itemView);

            rebf = itemView.findViewById(R.id.rebf);
            timg = itemView.findViewById(R.id.timg);
            // img2 is bound to the view with id logo.
            img2 = itemView.findViewById(R.id.logo);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            stnumber = itemView.findViewById(R.id.stnumber);
            scnumber = itemView.findViewById(R.id.scnumber);
            time = itemView.findViewById(R.id.time);
        }
    }
}
