package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.GzBeans;

import java.util.ArrayList;

//关注的店铺
/**
 * The followed shops of MyGzDpActivity: logo and name. A row tap calls getposition, 进店
 * getposition1 (the shop's page) and the delete button getposition2 (unfollow). heide(true)
 * shows the delete buttons while the screen is in its manage mode, heide(false) hides them.
 */
public class MyGzdpAdapter extends RecyclerView.Adapter<MyGzdpAdapter.ViewHolder> {
    Context context;
    ArrayList<GzBeans.FansListVoBean.FansListBean> list;
    /**
     * False at first, so the delete buttons start hidden.
     */
    boolean show;

    public MyGzdpAdapter(Context context, ArrayList<GzBeans.FansListVoBean.FansListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_width and layout_height of the item's root are
        // dropped and the layout manager's defaults apply.
        View view = View.inflate(context, R.layout.item_mygzdp, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A row whose getShopMallEntity is null throws here; a logo that fails to load shows
        // zhanwei.
        Glide.with(context).load(list.get(position).getShopMallEntity().getLogo()).error(R.drawable.zhanwei).into(holder.logo);
        // The "" + prefix turns a null name into the text "null".
        holder.name.setText("" + list.get(position).getShopMallEntity().getName());
        holder.sc.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one of the last bind: after an unfollow removes a row, the rows
                // must be rebound or later taps report old indices. onItemclick must be set before
                // the first tap.
                onItemclick.getposition(position);
            }
        });
        holder.jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition1(position);
            }
        });
        holder.sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemclick.getposition2(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only sets the flag: bound rows change once the adapter is notified.
     */
    public void heide(boolean show) {
        this.show = show;
    }

    OnItemclick onItemclick;

    public interface OnItemclick {
        void getposition(int position);

        void getposition1(int position);

        void getposition2(int position);
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name, jd, sc;

        public ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.name);
            jd = itemView.findViewById(R.id.jd);
            sc = itemView.findViewById(R.id.sc);
        }
    }
}
