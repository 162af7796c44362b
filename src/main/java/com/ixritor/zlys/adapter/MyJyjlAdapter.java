package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.JyjlBean;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.ArrayList;

/**
 * Transaction records (交易记录), amount and time, as MtxjlAdapter shows withdrawals; a tap calls
 * setData, which opens the record's detail. setData1 is never called from here.
 */
public class MyJyjlAdapter extends RecyclerView.Adapter<MyJyjlAdapter.ViewHolder> {
    Context context;
    ArrayList<JyjlBean.CreateTransactionRecordsVoBean.ListBean> list;
    OnItmClick onItmClick;

    public MyJyjlAdapter(Context context, ArrayList<JyjlBean.CreateTransactionRecordsVoBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_myjyjl, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The amount is joined as given, with no rounding or formatting.
        holder.money.setText("￥" + list.get(position).getTransactionAmount());
        // The "" + prefix shows a null result of DateToXML as the text "null".
        holder.time.setText("" + TimeUtlis.DateToXML(list.get(position).getTransactionTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItmClick must be set before the first tap; position is the one of the last
                // bind.
                onItmClick.setData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }

    public interface OnItmClick {
        void setData(int position);

        /**
         * Implementers still have to provide it.
         */
        void setData1(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView money;
        private final TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.money);
            time = itemView.findViewById(R.id.time);
        }
    }
}
