/*
 * Lists the user's bank cards from a "bank_lists" request, then either hands a tapped card back to
 * the caller or opens its detail screen. initdata and onRestart post the same request through the
 * base class presenter, keyed by the uuid of the user object stored via SharedObject. sucecess or
 * error then switches between the RecyclerView and the empty-state image. The list field is shared
 * with the adapter and read again inside the click handler, so it must hold the latest server data
 * when an item is tapped.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.CardLbAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.CardLbBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;

import java.util.ArrayList;
import java.util.HashMap;

public class YhkmangerActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recycelview;
    private ImageView shezhe;
    private RelativeLayout tilte;
    private ImageView cardimg;
    private Button addcard;
    CardLbAdapter cardLbAdapter;
    /**
     * Read from the "flag" extra in initdata; 1 makes item taps return the card to the caller, and
     * any other value, including the default 0, opens the detail screen.
     */
    int flag;
    /**
     * Refilled in place on each successful response, so the adapter and the click handler always
     * read the same entries.
     */
    ArrayList<CardLbBean.BankListsVoBean.ListBean> list=new ArrayList<>();
    private TextView dx;
    @Override

    public int initlayout() {
        return R.layout.activity_yhkmanger;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        recycelview=findViewById(R.id.recycelview);
        shezhe=findViewById(R.id.shezhe);
        tilte=findViewById(R.id.tilte);
        cardimg=findViewById(R.id.cardimg);
        addcard=findViewById(R.id.addcard);
        dx=findViewById(R.id.dx);
        shezhe.setOnClickListener(this);
        addcard.setOnClickListener(this);
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void initdata() {
        flag=getIntent().getIntExtra("flag",0);
        UserEntityBean userEntityBean = (UserEntityBean) SharedObject.readObject(this);
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service","bank_lists");
        map.put("uuid",userEntityBean.getAppLoginIdentity()+"");
        persenterimpl.posthttp("",map,CardLbBean.class);
        // The progress dialog shown here is dismissed in sucecess or in error, whichever way the
        // request ends.
        showProgress(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycelview.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void sucecess(Object o) {
        dismissProgress(this);
        if (o instanceof CardLbBean){
            CardLbBean cardLbBean= (CardLbBean) o;
            // Only "S" counts as success; old entries are cleared before the new ones are added,
            // so a reload from onRestart never duplicates cards.
            if (cardLbBean.getIs_success().equals("S")) {
                recycelview.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(cardLbBean.getBankListsVo().getList());
                cardLbAdapter = new CardLbAdapter(this, list);
                recycelview.setAdapter(cardLbAdapter);
                cardLbAdapter.notifyDataSetChanged();
                cardimg.setVisibility(View.GONE);
                cardLbAdapter.setOnItmClick(new CardLbAdapter.OnItmClick() {
                    @Override
                    public void setData(int position) {
                        // With flag 1, result code 102 carries the bank name and the full number
                        // back, and the screen closes; otherwise the detail screen gets a masked
                        // number and a logo URL built from the card's abbreviation.
                        if (flag == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("name",""+list.get(position).getBankName());
                            intent.putExtra("zhanghao",""+list.get(position).getBankNumber());
                            setResult(102,intent);
                            YhkmangerActivity.this.finish();
                        }else {
                            Intent intent = new Intent(YhkmangerActivity.this, YhkxqActivity.class);
                            intent.putExtra("phone",""+list.get(position).getPhone());
                            intent.putExtra("id",""+list.get(position).getId());
                            intent.putExtra("name",""+list.get(position).getBankName());
                            intent.putExtra("type",""+list.get(position).getBankType());
                            intent.putExtra("img","https://assets.example/banklogList/"+list.get(position).getAbbreviation()+".png");
                            // Keeps only the last four characters, so "6222021234567890" shows as
                            // "**** **** **** 7890"; the number must be at least four characters
                            // long for substring to succeed.
                            intent.putExtra("zhanghao","**** **** **** "+list.get(position).getBankNumber().substring(list.get(position).getBankNumber().length()-4));
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void setData1(int position) {

                    }
                });

            }else {
                // On a failure code the list keeps its old entries but is hidden, and the
                // empty-state image and the server message are shown instead.
                if (cardLbAdapter!=null)
                cardLbAdapter.notifyDataSetChanged();
                recycelview.setVisibility(View.GONE);
                cardimg.setVisibility(View.VISIBLE);
                Toast.makeText(this, cardLbBean.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public void error(String desc) {
        // Network or parse errors end like a failure code, minus the message, and also close the
        // progress dialog opened with the request.
        cardimg.setVisibility(View.VISIBLE);
        if (cardLbAdapter!=null)
        cardLbAdapter.notifyDataSetChanged();
        recycelview.setVisibility(View.GONE);
        dismissProgress(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addcard:
                Intent intent=new Intent(this,AddcardActivity.class);
                startActivity(intent);
                break;
                case R.id.shezhe:
                    finish();
                break;
        }
    }

    /**
     * Runs when the user comes back from another screen, such as AddcardActivity or the detail
     * screen, so the list is reloaded with the same request that initdata sends.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        UserEntityBean userEntityBean = (UserEntityBean) SharedObject.readObject(this);
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service","bank_lists");
        map.put("uuid",userEntityBean.getAppLoginIdentity()+"");
        persenterimpl.posthttp("",map,CardLbBean.class);
        showProgress(this);

    }
}
