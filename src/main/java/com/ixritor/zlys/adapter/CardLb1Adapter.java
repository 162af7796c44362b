/*
 * Shows bank cards from CardLbBean1 entries, one card_itm row each, with a logo loaded by Glide,
 * the bank name, the bank type and a masked account number that keeps its last five characters.
 * The caller owns the list passed to the constructor. Row taps reach the caller through the
 * OnItmClick listener, which must be registered with setOnItmClick before any row is tapped.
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
import com.ixritor.zlys.bean.CardLbBean1;

import java.util.ArrayList;

public class CardLb1Adapter extends RecyclerView.Adapter<CardLb1Adapter.ViewHolder> {
    Context context;
    ArrayList<CardLbBean1.BankListsVoBean.ListBean> list;

    public CardLb1Adapter(Context context, ArrayList<CardLbBean1.BankListsVoBean.ListBean> list) {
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
        // Inflated with no parent, so the root layout parameters declared in card_itm are not
        // applied.
        View view = View.inflate(context, R.layout.card_itm, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String abbreviation = list.get(position).getAbbreviation();


        // The logo URL is built from the entry's abbreviation; if Glide cannot load it, the
        // zhanwei drawable is shown instead.
        Glide.with(context)
                .load("https://assets.example/banklogList/" + abbreviation + ".png")
                .error(R.drawable.zhanwei)
                .into(holder.cardlogo);

        // String concatenation turns a null name or type into the text null rather than throwing.
        holder.yhname.setText("" + list.get(position).getBankName());
        holder.type.setText("" + list.get(position).getBankType());
        // Keeps only the last five characters: for 6222021234567890 (length 16), substring(11)
        // gives 67890, shown as **** **** **** 67890. A number shorter than five characters makes
        // substring throw.
        holder.zhanghaotext.setText("**** **** **** " + list.get(position).getBankNumber().substring(list.get
                        (position).getBankNumber().length() -
                5));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
