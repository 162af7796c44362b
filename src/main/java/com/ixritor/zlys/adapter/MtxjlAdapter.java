/*
 * Renders withdrawal records. Each row's title joins the bank name with the last four characters
 * of the bank number, beside the amount, the formatted time and a status label on a coloured
 * shape. A row tap reports its position through setData of the listener set with setOnItmClick.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.TxJlBean1;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.ArrayList;

public class MtxjlAdapter extends RecyclerView.Adapter<MtxjlAdapter.ViewHolder> {
    Context context;
    ArrayList<TxJlBean1.CreateTransactionRecordsVoBean.ListBean> list;
    OnItmClick onItmClick;
    public MtxjlAdapter(Context context, ArrayList<TxJlBean1.CreateTransactionRecordsVoBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.txjl_itm,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // substring(length-4) keeps the last four characters. For example, bank "ABC" with number
        // "6222020012345678" gives 提现到(ABC5678). A number shorter than four characters throws
        // StringIndexOutOfBoundsException.
        holder.title.setText("提现到("+list.get(position).getBankName()+list.get(position).getBankNumber().substring(list.get(position).getBankNumber().length()-4)+")");
        holder.money.setText("￥"+list.get(position).getTransactionAmount());
        // The transaction time is formatted by TimeUtlis.DateToXML, and ""+ turns a null result
        // into text.
        holder.time.setText(""+ TimeUtlis.DateToXML(list.get(position).getTransactionTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItmClick.setData(position);
            }
        });
        // Type "1", "2" and "3" each set a label and a background shape. Any other value changes
        // neither, and a null type throws on equals.
        if (list.get(position).getWithdrawalType().equals("1")){
            holder.zt.setText("代提现");
            holder.liners.setBackgroundResource(R.drawable.myztshape);
        }else if (list.get(position).getWithdrawalType().equals("2")){
            holder.zt.setText("提现成功");
            holder.liners.setBackgroundResource(R.drawable.myzt2shape);
        }else if (list.get(position).getWithdrawalType().equals("3")){
            holder.zt.setText("提现失败");
            holder.liners.setBackgroundResource(R.drawable.myzt1shape);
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
        void setData1(int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView zt;
        private final TextView money;
        private final TextView time;
        private final TextView title;
        LinearLayout liners;
        public ViewHolder(View itemView) {
            super(itemView);
            zt = itemView.findViewById(R.id.zt);
            money = itemView.findViewById(R.id.money);
            time = itemView.findViewById(R.id.time);
            // The title view is looked up by the id sc_title, not title.
            title = itemView.findViewById(R.id.sc_title);
            liners = itemView.findViewById(R.id.liners);
        }
    }
}
