/*
 * Builds a two-row outer list in which each row hosts a nested RecyclerView. Row 0 shows the
 * getHlist entries in a vertical list, and row 1 shows the getSlist entries in a two-column grid.
 * A tap in either inner adapter opens an activity with the tapped index as an extra:
 * NewsxqActivity for the list and GrZyActivity for the grid. Both rows inflate the same hostlaout
 * layout. They differ only in view type, holder class and how the inner list is set up.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.NewsBean;
import com.ixritor.zlys.myactivity.GrZyActivity;
import com.ixritor.zlys.myactivity.NewsxqActivity;
import com.ixritor.zlys.utils.SpaceItemDecoration;

public class Newsadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    NewsBean newsBean;
    MyHadapter myHadapter;
    MySadapter mySadapter;
    public Newsadapter(NewsBean newsBean, Context context) {
        this.newsBean = newsBean;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("数据啊","getItemViewType:" + position);
        if (position == 0) {
            Log.e("数据啊","getItemViewType: ");
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both types use hostlaout. The type only decides which holder class wraps it, and any
        // other viewType would return null.
        View view = View.inflate(context, R.layout.hostlaout, null);

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new HHolder(view);
                break;
            case 1:
                holder = new SHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position111) {
        if (holder instanceof HHolder) {
            // Each bind makes a new layout manager and inner adapter and stores the adapter in
            // myHadapter. So the field holds the adapter from the latest bind.
            LinearLayoutManager manager=new LinearLayoutManager(context);
            HHolder holder1=(HHolder)holder;
            holder1.recycel.setLayoutManager(manager);
            myHadapter=new MyHadapter(newsBean.getHlist(),context);
            holder1.recycel.setAdapter(myHadapter);
            myHadapter.setOnItmClick(new MyHadapter.OnItmClick() {
                @Override
                public void setData(int p) {
                    Intent intent=new Intent(context, NewsxqActivity.class);
                    // The extra "id" is the tapped item p.
                    intent.putExtra("id",p);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof SHolder) {
            GridLayoutManager manager=new GridLayoutManager(context,2);
            SHolder holder1=(SHolder)holder;
            // Item decorations stack, so adding one on every rebind would widen the gaps each
            // time. The count check adds the spacing of 5 only once per inner RecyclerView.
            if (holder1.recycel.getItemDecorationCount() == 0) {
                holder1.recycel.addItemDecoration(new SpaceItemDecoration(5));
            }
            holder1.recycel.setLayoutManager(manager);
            // As with the list row, each bind makes a fresh MySadapter and keeps it in mySadapter.
            mySadapter=new MySadapter(newsBean.getSlist(),context);
            holder1.recycel.setAdapter(mySadapter);
            mySadapter.setOnItmClick(new MySadapter.OnItmClick() {
                @Override
                public void setData(int p) {
                    Intent intent=new Intent(context, GrZyActivity.class);
                    // The extra "id" is the tapped grid item p.
                    intent.putExtra("id",p);
                    context.startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count is fixed at two rows whatever the sizes of the bean's lists.
        return 2;
    }

    /**
     * HHolder and SHolder look up the same recycel view. Their separate classes let
     * onBindViewHolder tell the two rows apart with instanceof.
     */
    public class HHolder extends RecyclerView.ViewHolder {
        RecyclerView recycel;

        public HHolder(@NonNull View itemView) {
            super(itemView);
            recycel = itemView.findViewById(R.id.recycel);
        }
    }

    public class SHolder extends RecyclerView.ViewHolder {
        RecyclerView recycel;

        public SHolder(@NonNull View itemView) {
            super(itemView);
            recycel = itemView.findViewById(R.id.recycel);
        }
    }

    Onitmclicks onitmclicks;
    public interface Onitmclicks {
        void getstr(String str);
    }

    public void setOnitmclicks(Onitmclicks onitmclicks) {
        this.onitmclicks = onitmclicks;
    }
}
