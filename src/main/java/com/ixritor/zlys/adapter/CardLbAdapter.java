/*
 * Shows bank cards from CardLbBean entries, one card_itm row each, with a Glide-loaded logo, the
 * bank name, the bank type and a masked account number that keeps its last four characters. The
 * caller owns the list passed to the constructor. Row taps reach the caller through the OnItmClick
 * listener registered with setOnItmClick.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.CardLbBean;

import java.util.ArrayList;

public class CardLbAdapter extends RecyclerView.Adapter<CardLbAdapter.ViewHolder> {
    Context context;
    ArrayList<CardLbBean.BankListsVoBean.ListBean> list;

    public CardLbAdapter(Context context, ArrayList<CardLbBean.BankListsVoBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView yhname, type, zhanghaotext;
        private ImageView cardlogo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardlogo = itemView.findViewById(R.id.cardlogo);
            yhname = itemView.findViewById(R.id.yhname);
            type = itemView.findViewById(R.id.type);
            zhanghaotext = itemView.findViewById(R.id.zhanghaotext);
        }
    }

    OnItmClick onItmClick;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.card_itm, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // The logo URL is built from the entry's abbreviation; when loading fails, the zhanwei
        // drawable is shown in its place.
        Glide.with(context).load("https://assets.example/banklogList/"
                + list.get(position).getAbbreviation() + ".png").error(R.drawable.zhanwei).into(holder.cardlogo);
        holder.yhname.setText("" + list.get(position).getBankName());
        holder.type.setText("" + list.get(position).getBankType());
        // Masks all but the last four characters: 6222021234567890 becomes **** **** **** 7890
        // through substring(12). A number shorter than four characters makes substring throw.
        holder.zhanghaotext.setText("**** **** **** " + list.get(position).getBankNumber().substring(list.get
                        (position).getBankNumber().length() -
                4));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the position captured at bind time; onItmClick is null until
                // setOnItmClick is called, so a tap before that throws.
                onItmClick.setData(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItmClick {
        void setData(int i);

        void setData1(int i);
    }

    public void setOnItmClick(OnItmClick onItmClick) {
        this.onItmClick = onItmClick;
    }
}
