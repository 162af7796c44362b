/*
 * Builds a sectioned feed in which each list entry becomes one section holding its own nested
 * RecyclerView, with LiveLbBean, MsBean, ZsBean and HostClassBean each choosing a section type.
 * getItemViewType maps an entry to a type and also stores it in the matching bean field.
 * onBindViewHolder reads from those fields, not from the list, so it relies on RecyclerView
 * calling getItemViewType first for that position. Each section builds a nested adapter, opens a
 * detail activity when a nested item is tapped, and reports taps on its more button to the
 * Onitmclicks listener.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.HostClassBean;
import com.ixritor.zlys.bean.LiveLbBean;
import com.ixritor.zlys.bean.MsBean;
import com.ixritor.zlys.bean.ZsBean;
import com.ixritor.zlys.myactivity.LunBActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.WebZsFxXqActivity;
import com.ixritor.zlys.utils.SpaceItemDecoration;

import java.util.ArrayList;

public class Couseadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Filled by getItemViewType; each field holds the last entry of its class seen there and stays
     * null until one is seen, a case the bind code covers with its try blocks.
     */
    LiveLbBean liveLbBean = null;
    MsBean msBean = null;
    ZsBean zsBean = null;
    HostClassBean hostClassBean = null;
    /**
     * Entries of mixed types; only the four bean classes get their own section type.
     */
    ArrayList<Object> list;
    /**
     * Adapter-wide flags that add the 8-spacing decoration once per section kind, since
     * addItemDecoration stacks and would widen the gaps on every rebind. Only the first holder of
     * each kind that is bound gets the decoration.
     */
    boolean qDecorationAdded;
    boolean rmDecorationAdded;

    public Couseadapter(ArrayList<Object> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // All four types inflate the same alllaout layout, and the holder class alone steers the
        // instanceof branches in onBindViewHolder. A type outside 0 to 3 would return null, but
        // getItemViewType returns only these four.
        switch (viewType) {
            case 0:
                view = View.inflate(context, R.layout.alllaout, null);
                holder = new RqHolder(view);
                break;
            case 1:
                view = View.inflate(context, R.layout.alllaout, null);
                holder = new MsHolder(view);
                break;
            case 2:
                view = View.inflate(context, R.layout.alllaout, null);
                holder = new ZsHolder(view);
                break;
            case 3:
                view = View.inflate(context, R.layout.alllaout, null);
                holder = new RmHolder(view);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {


        // Live section: a two-column grid whose nested adapter is built from the live-room list
        // and the user list.
        if (holder instanceof RqHolder) {
            Log.e("的5", "onBindViewHolder: ");
            ((RqHolder) holder).titilename.setText("直播课堂");
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            ((RqHolder) holder).rqrecycel.setLayoutManager(manager);
            if (qDecorationAdded == false) {
                ((RqHolder) holder).rqrecycel.addItemDecoration(new SpaceItemDecoration(8));
                qDecorationAdded = true;
            }
            // Any exception while building the nested adapter, such as a null liveLbBean or a null
            // nested list, leaves the rewsj view showing instead of the grid.
            try {
                myRqadapter = new MyRqadapter(liveLbBean.getLiveRoomEntityListVo().getLiveRoomEntities(),
                        liveLbBean.getUserEntityListVo().getUserEntityList(), context);
                ((RqHolder) holder).rqrecycel.setAdapter(myRqadapter);
                ((RqHolder) holder).rewsj.setVisibility(View.GONE);
                myRqadapter.setOnItmClick(new MyRqadapter.OnItmClick() {
                    // This i shadows the section position and is the index of the tapped room in
                    // the nested list. The room list is read from liveLbBean at tap time, and the
                    // room's id is appended to the page URL passed as the weburl extra.
                    @Override
                    public void setData(int i) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("weburl", "http://www.app.example/mobile/v2/will_ilived_user_education.html?id=" + liveLbBean.getLiveRoomEntityListVo().getLiveRoomEntities().get(i).getId());
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {

                ((RqHolder) holder).rewsj.setVisibility(View.VISIBLE);
            }

            ((RqHolder) holder).remore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the section's position in this adapter, not a nested index, so the
                    // listener can tell which section's more button was tapped; onitmclicks must
                    // be set before any tap.
                    onitmclicks.getstr(i);
                }
            });

        } else if (holder instanceof MsHolder) {
            Log.e("的4", "onBindViewHolder: ");
            ((MsHolder) holder).titilename.setText("名师讲堂");
            // MsBean section: a vertical course list; unlike the grid sections, it adds no spacing
            // decoration.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            ((MsHolder) holder).rqrecycel.setLayoutManager(manager);
            try {
                mymladapter = new MyMsadapter(msBean.getCourseListVo().getCourseEntityList(), context);
                ((MsHolder) holder).rqrecycel.setAdapter(mymladapter);
                ((MsHolder) holder).rewsj.setVisibility(View.GONE);
                mymladapter.setOnItmClick(new MyMsadapter.OnItmClick() {
                    @Override
                    public void setData(int i) {
                        Intent intent = new Intent(context, LunBActivity.class);
                        // Sends the tapped course's id to LunBActivity under the id key, reading
                        // msBean when the tap happens.
                        intent.putExtra("id", msBean.getCourseListVo().getCourseEntityList().get(i).getId());
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {

                ((MsHolder) holder).rewsj.setVisibility(View.VISIBLE);
            }

            ((MsHolder) holder).remore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onitmclicks.getstr(i);
                }
            });


        } else if (holder instanceof ZsHolder) {
            Log.e("的3", "onBindViewHolder: ");
            // ZsBean section: a vertical list built from the knowledge-sharing list; any failure
            // inside this block shows rewsj.
            try {
                ((ZsHolder) holder).titilename.setText("知识分享");
                LinearLayoutManager manager = new LinearLayoutManager(context);
                ((ZsHolder) holder).rqrecycel.setLayoutManager(manager);
                myZsadapter = new MyZsadapter(zsBean.getKnowledgeSharingVo().getKnowledgeSharingList(), context);
                ((ZsHolder) holder).rqrecycel.setAdapter(myZsadapter);
                ((ZsHolder) holder).rewsj.setVisibility(View.GONE);
                myZsadapter.setOnItmClick(new MyZsadapter.OnItmClick() {
                    @Override
                    public void setData(int i) {
                        Intent intent = new Intent(context, WebZsFxXqActivity.class);
                        // Passes the tapped item's id to WebZsFxXqActivity under the id key.
                        intent.putExtra("id",
                                zsBean.getKnowledgeSharingVo().getKnowledgeSharingList().get(i).getId());
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                ((ZsHolder) holder).rewsj.setVisibility(View.VISIBLE);
            }

            ((ZsHolder) holder).remore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onitmclicks.getstr(i);
                }
            });


        } else if (holder instanceof RmHolder) {
            Log.e("的2", "onBindViewHolder: ");
            ((RmHolder) holder).titilename.setText("热门推荐");
            // HostClassBean section: a two-column course grid that uses the same once-only
            // decoration guard as the live section.
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            if (rmDecorationAdded == false) {
                ((RmHolder) holder).rqrecycel.addItemDecoration(new SpaceItemDecoration(8));
                rmDecorationAdded = true;
            }
            ((RmHolder) holder).rqrecycel.setLayoutManager(manager);
            try {
                myRmadapter = new MyRmadapter(hostClassBean.getCourseListVo().getCourseEntityList(), context);
                ((RmHolder) holder).rqrecycel.setAdapter(myRmadapter);
                ((RmHolder) holder).rewsj.setVisibility(View.GONE);
                myRmadapter.setOnItmClick(new MyRmadapter.OnItmClick() {
                    @Override
                    public void setData(int i) {
                        Intent intent = new Intent(context, LunBActivity.class);
                        // Like the MsBean section, opens LunBActivity with the tapped course's id,
                        // read from hostClassBean at tap time, so it reflects whatever that field
                        // holds at that moment.
                        intent.putExtra("id", hostClassBean.getCourseListVo().getCourseEntityList().get(i).getId());
                        context.startActivity(intent);
                    }
                });

            } catch (Exception e) {

                ((RmHolder) holder).rewsj.setVisibility(View.VISIBLE);
            }

            ((RmHolder) holder).remore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onitmclicks.getstr(i);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One section per list entry; the count does not depend on whether a section's data
        // loaded.
        return list.size();
    }

    public class RqHolder extends RecyclerView.ViewHolder {
        RecyclerView rqrecycel;
        TextView titilename;
        RelativeLayout remore, rewsj;

        public RqHolder(@NonNull View itemView) {
            super(itemView);
            rqrecycel = itemView.findViewById(R.id.recycela);
            titilename = itemView.findViewById(R.id.titilename);
            remore = itemView.findViewById(R.id.remore);
            rewsj = itemView.findViewById(R.id.rewsj);


        }
    }

    public class MsHolder extends RecyclerView.ViewHolder {
        RecyclerView rqrecycel;
        TextView titilename;
        RelativeLayout remore, rewsj;

        public MsHolder(@NonNull View itemView) {
            super(itemView);
            rqrecycel = itemView.findViewById(R.id.recycela);
            titilename = itemView.findViewById(R.id.titilename);
            remore = itemView.findViewById(R.id.remore);
            rewsj = itemView.findViewById(R.id.rewsj);


        }
    }

    public class ZsHolder extends RecyclerView.ViewHolder {
        RecyclerView rqrecycel;
        TextView titilename;
        RelativeLayout remore, rewsj;

        public ZsHolder(@NonNull View itemView) {
            super(itemView);
            rqrecycel = itemView.findViewById(R.id.recycela);
            titilename = itemView.findViewById(R.id.titilename);
            remore = itemView.findViewById(R.id.remore);
            rewsj = itemView.findViewById(R.id.rewsj);


        }
    }

    public class RmHolder extends RecyclerView.ViewHolder {
        RecyclerView rqrecycel;
        TextView titilename;
        RelativeLayout remore, rewsj;

        public RmHolder(@NonNull View itemView) {
            super(itemView);
            rqrecycel = itemView.findViewById(R.id.recycela);
            titilename = itemView.findViewById(R.id.titilename);
            remore = itemView.findViewById(R.id.remore);
            rewsj = itemView.findViewById(R.id.rewsj);


        }
    }

    @Override
    public int getItemViewType(int position) {


        // Checks the classes in a fixed order and caches the matched entry as a side effect. For
        // the list [LiveLbBean, HostClassBean], positions 0 and 1 return 0 and 3 and fill
        // liveLbBean and hostClassBean.
        if (list.get(position) instanceof LiveLbBean) {
            liveLbBean = (LiveLbBean) list.get(position);
            return 0;
        } else if (list.get(position) instanceof MsBean) {
            msBean = (MsBean) list.get(position);
            return 1;
        } else if (list.get(position) instanceof ZsBean) {
            zsBean = (ZsBean) list.get(position);
            return 2;
        } else if (list.get(position) instanceof HostClassBean) {
            hostClassBean = (HostClassBean) list.get(position);
            return 3;
        }

        // Any other object falls back to the live section type, whose bind then uses whatever
        // liveLbBean holds, or shows rewsj if it is null.
        return 0;

    }

    Onitmclicks onitmclicks;
    /**
     * Nested adapters from the latest bind of each section; each bind replaces the reference.
     */
    MyRqadapter myRqadapter;
    MyMsadapter mymladapter;
    MyZsadapter myZsadapter;
    MyRmadapter myRmadapter;


    public interface Onitmclicks {
        void getstr(int i);


    }

    public void setOnitmclicks(Onitmclicks onitmclicks) {
        this.onitmclicks = onitmclicks;
    }
}
