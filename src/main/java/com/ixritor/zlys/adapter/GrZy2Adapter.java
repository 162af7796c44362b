/*
 * Binds GrZy2Bean items into R.layout.grzy_itm2 rows showing content text, a rounded image and a
 * number followed by 章. Taps on the image are reported to OnItemclick.getposition with the row
 * index. Only the image carries a click listener, so taps elsewhere in the row are not reported. A
 * listener must be set before the image is tapped.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.GrZy2Bean;

import java.util.ArrayList;

public class GrZy2Adapter extends RecyclerView.Adapter<GrZy2Adapter.Holders>{

    Context context;
    ArrayList<GrZy2Bean> list;

    public GrZy2Adapter(ArrayList<GrZy2Bean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    public class Holders extends RecyclerView.ViewHolder {


        public Holders(View itemView) {
            super(itemView);
            name= itemView.findViewById(R.id.name);
            img= itemView.findViewById(R.id.img);
            number= itemView.findViewById(R.id.number);
        }
        ImageView img;
        RelativeLayout rebf;
        TextView name,number;
    }

    @Override
    public GrZy2Adapter.Holders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(context, R.layout.grzy_itm2,null);
        GrZy2Adapter.Holders holders=new GrZy2Adapter.Holders(view);
        return holders;
    }

    OnItemclick onItemclick;
    @Override
    public void onBindViewHolder(Holders holders, final int i) {
        // Joining with "" turns a null content into the text "null" rather than throwing.
        holders.name.setText(""+list.get(i).getContent());

        RequestOptions options1=new RequestOptions().error(R.drawable.zhanwei);
        // RoundedCorners(10) rounds the image corners by 10 pixels.
        RequestOptions options=RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(list.get(i).getImh_url()).apply(options).into(holders.img);

        // For a number of 8 the text reads "8章".
        holders.number.setText(list.get(i).getNumber()+"章");

        // The index captured here is the position at bind time, so a tap reports the row's index
        // from its last bind.
        holders.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface  OnItemclick{
        void getposition(int i);
    }

    public void setOnItemclick(OnItemclick onItemclick){
        this.onItemclick = onItemclick;
    }
}
