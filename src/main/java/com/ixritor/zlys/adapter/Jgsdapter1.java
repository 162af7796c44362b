/*
 * Shows a mixed List<Object> in which each JgsBeans becomes a header row (type 0) and every other
 * element, cast to JgsBeans1, becomes a story row (type 1). Each row hosts its own vertical
 * RecyclerView. Headers get a MyBtadapter and story rows get a Myjgsscadapter, both built from the
 * bean's getTellStoryEntities on every bind. Clicks inside those nested adapters go to the single
 * Onitmclicks listener along with the row's bean, and a tap on a header's rehyh view sends the
 * outer position, so setOnitmclicks must be called before rows are tapped.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.JgsBeans;
import com.ixritor.zlys.bean.JgsBeans1;

import java.util.List;

//动态推荐的适配器
//推荐底下的标签的适配器
public class Jgsdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Elements must be JgsBeans or JgsBeans1; anything else throws ClassCastException in
     * getItemViewType.
     */
    List<Object> list;
    Context context;
    List<JgsBeans1.TellStoryEntityListVoBean.TellStoryEntitiesBean> tellStoryEntities;
    /**
     * Both fields are overwritten by getItemViewType and hold the bean of the type most recently
     * queried; binds read their bean from the list instead.
     */
    JgsBeans1 jgsBeans1 = null;
    JgsBeans jgsBeans = null;

    public Jgsdapter1(List<Object> list, Context context) {
        this.list = list;

        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 and 1 arrive here, because getItemViewType returns nothing else.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = View.inflate(context, R.layout.btlaout, null);
                viewHolder = new HHolder(view);
                break;
            case 1:
                view = View.inflate(context, R.layout.tjlaout, null);
                viewHolder = new SHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HHolder) {
            // Each bind builds a new manager and nested adapter, so rebinding a recycled row
            // replaces whatever list it showed before.
            final LinearLayoutManager manager = new LinearLayoutManager(context);

            HHolder holder1 = (HHolder) holder;
            holder1.recycel.setLayoutManager(manager);
            final JgsBeans jgsBeans = (JgsBeans) list.get(position);

            // The header bean is taken from the list at this position.
            btadapter = new MyBtadapter(jgsBeans.getTellStoryEntityListVo().getTellStoryEntities(), context);
            holder1.recycel.setAdapter(btadapter);

            // The local final bean is captured, so a nested click reports this row's bean and not
            // the field of the same name.
            btadapter.setOnItmClick(new MyBtadapter.OnItmClick() {
                @Override
                public void setData(int i) {
                    // i is the index inside the nested header list, not the outer position.
                    onitmclicks.onclick(i,jgsBeans);
                }
            });

            // The outer position captured at bind time is what setData reports for a header tap.
            holder1.rehyh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitmclicks.setData(position);
                }
            });

        } else if (holder instanceof SHolder) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            SHolder sHolder = (SHolder) holder;
            sHolder.recycel.setLayoutManager(manager);
            // Captured final for the same reason as the header bean, so both callbacks below refer
            // to this row.
            final JgsBeans1 jgsBeans1 = (JgsBeans1) list.get(position);
            myjgsscadapter = new Myjgsscadapter(jgsBeans1.getTellStoryEntityListVo().getTellStoryEntities(), context);
            sHolder.recycel.setAdapter(myjgsscadapter);
            myjgsscadapter.setOnItmClick(new Myjgsscadapter.OnItmClick() {
                @Override
                public void setData(int i, View view) {
                    // getstr receives the nested index, the view the nested adapter passed, and
                    // this row's bean.
                    onitmclicks.getstr(i, view, jgsBeans1);

                }

                @Override
                public void setData1(int i) {
                    onitmclicks.onclick(i,jgsBeans1);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (list.get(position) instanceof JgsBeans) {
            jgsBeans = (JgsBeans) list.get(position);
            return 0;
        } else {
            jgsBeans1 = (JgsBeans1) list.get(position);
            return 1;
        }
    }

    public class HHolder extends RecyclerView.ViewHolder {
        RecyclerView recycel;
        RelativeLayout rehyh;

        public HHolder(@NonNull View view) {
            super(view);
            rehyh = view.findViewById(R.id.rehyh);
            recycel = view.findViewById(R.id.recycel);


        }
    }

    public class SHolder extends RecyclerView.ViewHolder {
        RecyclerView recycel;

        public SHolder(@NonNull View view) {
            super(view);
            recycel = view.findViewById(R.id.recycel);
        }
    }

    /**
     * Each field holds the nested adapter made by the most recent bind of its row kind, so it
     * refers to one row only.
     */
    Myjgsscadapter myjgsscadapter;
    MyBtadapter btadapter;

    public interface Onitmclicks {
        public void getstr(int position, View view, Object bean);

        public void onclick(int positon, Object bean);

        public void setData(int i);
    }

    Onitmclicks onitmclicks;

    public void setOnitmclicks(Onitmclicks onitmclicks) {
        this.onitmclicks = onitmclicks;
    }

    /**
     * Refreshes only the story-row adapter created by the latest bind, not every story row on
     * screen.
     */
    public void notifiy() {
        myjgsscadapter.notifyDataSetChanged();
    }

    /**
     * Copies entities from the JgsBeans1 that getItemViewType saw most recently, so the result
     * depends on call order, and tellStoryEntities must already refer to a list.
     */
    public void adda() {
        tellStoryEntities.addAll(jgsBeans1.getTellStoryEntityListVo().getTellStoryEntities());

    }

    public void remove() {

    }
}
