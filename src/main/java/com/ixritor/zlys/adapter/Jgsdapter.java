/*
 * Mixes two row kinds in one list of JgsBean. Type 0 inflates btlaout into an HHolder, and type 1
 * inflates tjlaout into an SHolder. getItemViewType picks the kind from each bean's getType and
 * treats any value other than 0 as 1, so onCreateViewHolder always receives a case it handles.
 * Binding gives a header row's nested RecyclerView a vertical LinearLayoutManager and leaves the
 * other kind as it was inflated.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.JgsBean;

import java.util.List;

//推荐底下的标签的适配器静态的
public class Jgsdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<JgsBean> list;
    Context context;


    public Jgsdapter(List<JgsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is only ever 0 or 1 here, because those are the only values getItemViewType
        // returns.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HHolder) {
            // A new manager is made on each bind, since a LayoutManager can be attached to only
            // one RecyclerView at a time.
            final LinearLayoutManager manager = new LinearLayoutManager(context);

            ((HHolder) holder).recycel.setLayoutManager(manager);
        } else if (holder instanceof SHolder) {
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this for positions during layout, so this error-level log line
        // appears many times per scroll.
        Log.e("数据啊", "getItemViewType:" + position);
        if (list.get(position).getType() == 0) {
            return 0;
        } else if (list.get(position).getType() == 1) {
            return 1;
        }
        // Any other type, for example 2, also maps to 1 and gets the tjlaout row.
        return 1;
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

    Myjgsscadapter myjgsscadapter;
    MyBtadapter btadapter;

    /**
     * Listener contract stored through setOnitmclicks: getstr carries a position and a view, and
     * onclick carries a position.
     */
    public interface Onitmclicks {
        public void getstr(int position, View view);

        public void onclick(int positon);
    }

    Onitmclicks onitmclicks;

    public void setOnitmclicks(Onitmclicks onitmclicks) {
        this.onitmclicks = onitmclicks;
    }
}
