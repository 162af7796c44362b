/*
 * Binds a caller-owned list of GrZyBean items to cards showing a text line, an image loaded by
 * Glide with rounded corners, and an overlay view shown only when the bean's isIsbf flag is true.
 * Taps on a card's image are passed to the OnItemclick stored by setOnItemclick, together with the
 * row's position. That listener therefore has to be set before any image is tapped.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.GrZyBean;

import java.util.ArrayList;

//个人主页的专辑的内容信息适配器
public class GrZyAdapter extends RecyclerView.Adapter<GrZyAdapter.Holders> {

    ArrayList<GrZyBean> list;
    Context context;

    public GrZyAdapter(ArrayList<GrZyBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout attributes on the item's root view are not
        // resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.grzy_itm1, null);
        Holders holders = new Holders(view);
        return holders;
    }

    @Override
    public void onBindViewHolder(@NonNull Holders holder, final int position) {

        // The empty-string prefix turns whatever getContent returns into a String, so a null
        // content shows as the text "null".
        holder.name.setText("" + list.get(position).getContent());
        RequestOptions options = new RequestOptions();
        RequestOptions error = options.error(R.drawable.zhanwei);
        // Rounds the loaded bitmap's corners with a 10 pixel radius; this is the option set
        // applied to the load below.
        RequestOptions centerCrop = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(list.get(position).getImh_url()).apply(centerCrop).into(holder.img);

        // Both branches set visibility because holders are reused; without the GONE case a
        // recycled card could keep the overlay of an earlier item.
        if (list.get(position).isIsbf()) {
            holder.rebf.setVisibility(View.VISIBLE);
        } else {
            holder.rebf.setVisibility(View.GONE);
        }
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this card was last bound.
                onItemclick.getposition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holders extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;
        RelativeLayout rebf;

        public Holders(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            img = view.findViewById(R.id.img);
            rebf = view.findViewById(R.id.rebf);
        }
    }

    OnItemclick onItemclick;

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    public interface OnItemclick {
        public void getposition(int i);
    }
}
