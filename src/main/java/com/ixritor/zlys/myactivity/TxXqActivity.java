/*
 * Shows one withdrawal record in detail. initview binds the views, sends a trade_recod_byid
 * request for the id passed in the intent and shows a progress indicator. sucecess then fills in
 * the amount, fee, masked card, status, batch number and time from the reply, or shows the
 * server's message when the reply is not successful.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.TxXqBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.HashMap;

public class TxXqActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private TextView cz;
    private TextView money;
    private TextView rq;
    private TextView moeny1;
    private TextView jyh;
    private TextView time;
    private TextView dzk;
    private TextView yhk;
    private TextView txzt;
    private TextView zt;
    private TextView jyhao;
    private TextView hao;

    @Override
    public int initlayout() {
        return R.layout.activity_tx_xq;
    }

    @Override
    public void initview() {
        // Views must be bound before the title and back listener below are set, because those
        // fields are null until then.
        initView();
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "trade_recod_byid");
        // The id extra is prefixed with an empty string, so the value put into the map is always a
        // String.
        map.put("trid", "" + id);
        persenterimpl.posthttp("", map, TxXqBean.class);
        showProgress(this);
        titlename.setText("交易详情");
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void initView() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        cz = (TextView) findViewById(R.id.cz);
        money = (TextView) findViewById(R.id.money);
        rq = (TextView) findViewById(R.id.rq);
        moeny1 = (TextView) findViewById(R.id.moeny1);
        jyh = (TextView) findViewById(R.id.jyh);
        time = (TextView) findViewById(R.id.time);
        dzk = (TextView) findViewById(R.id.dzk);
        yhk = (TextView) findViewById(R.id.yhk);
        txzt = (TextView) findViewById(R.id.txzt);
        zt = (TextView) findViewById(R.id.zt);
        jyhao = (TextView) findViewById(R.id.jyhao);
        hao = (TextView) findViewById(R.id.hao);
    }


    @Override
    public void initdata() {

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object obj) {
        dismissProgress(this);
        if (obj instanceof TxXqBean) {
            TxXqBean txXqBean = (TxXqBean) obj;
            if (txXqBean.getIs_success().equals("S")) {
                TxXqBean.TradeRecordEntityBean tradeRecordEntity = txXqBean.getTradeRecordEntity();
                // The amount and fee are shown as the server sends them, with 元 appended; no
                // rounding is done here.
                money.setText(tradeRecordEntity.getTransactionAmount()+"元");
                moeny1.setText(tradeRecordEntity.getTransctionFuwu()+"元");
                // Only the last four characters of the card number are shown after fixed
                // asterisks: 6222000011112222 shows as the bank name followed by **** **** ****
                // 2222.
                yhk.setText(txXqBean.getBankCardEntity().getBankName()+" **** **** **** "+txXqBean.getBankCardEntity().getBankNumber().substring(txXqBean.getBankCardEntity().getBankNumber().length()-4));
                //提现状态(1代表待处理,2代表提现成功，其他代表提现失败)
                if(tradeRecordEntity.getWithdrawalType().equals("1")){
                    zt.setText("待提现");
                }else if(tradeRecordEntity.getWithdrawalType().equals("2")){
                    zt.setText("提现成功");
                }else{
                    zt.setText("提现失败");

                }

                hao.setText(""+tradeRecordEntity.getBatch());
                String s = TimeUtlis.DateToXML(tradeRecordEntity.getTransactionTime());
                time.setText(s);

            }else {
                Toast.makeText(this, txXqBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * A failed request only hides the progress indicator; no message is shown and the views keep
     * their layout text.
     */
    @Override
    public void error(String error) {
        dismissProgress(this);
    }
}
