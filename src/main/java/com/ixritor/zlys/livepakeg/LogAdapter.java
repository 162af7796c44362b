/*
 * Backs a RecyclerView of log lines: addLog appends a string, trims the list once it grows past
 * 1000 entries and refreshes the whole view, while each row shows one entry in the TextView with
 * id log.
 */
package com.ixritor.zlys.livepakeg;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order, oldest first; addLog may swap in a new list object, so keep no
     * outside reference to it.
     */
    private List<String> logList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.log_list, viewGroup, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only builds MyViewHolder.
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.name.setText(logList.get(i));

    }

    @Override
    public int getItemCount() {
        return logList.size();
    }


    // 自定义ViewHolder，显示单条日志
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;


        MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.log);
        }
    }

    // log 日志添加处理
    public void addLog(String log) {
        Log.e("addLog", " "+logList.size());
        logList.add(log);

        // At 1001 entries, subList(501, 1001) keeps the newest 500; they are copied into a new
        // list first because a subList is a view of logList and would be emptied by clear().
        if (logList.size() > 1000) {
            // 只保留最新的500条
            List<String> tmpLog = new ArrayList<>(logList.subList(logList.size() - 500, logList.size()));
            logList.clear();
            logList = tmpLog;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        logList.clear();
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
