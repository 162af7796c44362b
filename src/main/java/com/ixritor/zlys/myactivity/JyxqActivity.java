/*
 * Shows one transaction's details. It reads the record id from the launching intent, requests that
 * record with trade_recod_byid, and fills the amount, batch number, remarks label and formatted
 * time from the response. The progress dialog opened in initdata is closed in both sucecess and
 * error.
 */
package com.ixritor.zlys.myactivity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.JyxqBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.HashMap;

public class JyxqActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private TextView cz;
    private TextView money;
    private TextView rq;
    private TextView time;
    private TextView jyh;
    private TextView hao;

    @Override
    public void initview() {
        backs = (ImageView)findViewById( R.id.backs );
        titlename = (TextView)findViewById( R.id.titlename );

        tilte = (RelativeLayout)findViewById( R.id.tilte );
        cz = (TextView)findViewById( R.id.cz );
        money = (TextView)findViewById( R.id.money );
        rq = (TextView)findViewById( R.id.rq );
        time = (TextView)findViewById( R.id.time );
        jyh = (TextView)findViewById( R.id.jyh );
        hao = (TextView)findViewById( R.id.hao );
    }

    @Override
    public void initdata() {
        // This is the value JyjlActivity puts under "id". If the extra is absent, id is null and
        // the concatenation below sends it as the text "null".
        String id = getIntent().getStringExtra("id");
        HashMap<String, Object> maps = MapUtlis.Map();
        maps.put("service","trade_recod_byid");
        maps.put("trid",id+"");
        persenterimpl.posthttp( "",maps,JyxqBean.class );
        showProgress( JyxqActivity.this );


        titlename.setText( "交易详情" );
        backs.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }

    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_jyxq;
    }

    @Override
    public void sucecess(Object o) {
        dismissProgress( this );
       if (o instanceof JyxqBean) {
           JyxqBean jyxqBean = (JyxqBean) o;
           JyxqBean.TradeRecordEntityBean tradeRecordEntity = jyxqBean.getTradeRecordEntity();
          // The detail fields are written only for an "S" result. Otherwise the server message is
          // shown and the views keep their layout defaults.
          if ( jyxqBean.getIs_success().equals("S")) {

              // A typeTransaction of "1" gets a minus sign, so an amount of 25 shows "-25元". Any
              // other value gets a plus sign, so the same amount shows "+25元".
              if (tradeRecordEntity.getTypeTransaction().equals( "1" )) {
                  money.setText( "-" + tradeRecordEntity.getTransactionAmount() + "元" );
              }else {
                  money.setText( "+" + tradeRecordEntity.getTransactionAmount() + "元" );
              }
              // A null or empty batch is shown as "--" instead of a blank field.
              if (tradeRecordEntity.getBatch()==null || tradeRecordEntity.getBatch().equals( "" )) {
                  hao.setText( "--" );
              }else {
                  hao.setText( "" + tradeRecordEntity.getBatch() );
              }
              // The remarks text is turned into a label, so a remark such as 充值 shows as "充值: ".
              cz.setText( tradeRecordEntity.getRemarks() + ": " );

              // The raw transactionTime is passed through TimeUtlis.DateToXML before it is
              // displayed.
              time.setText( "" + TimeUtlis.DateToXML( tradeRecordEntity.getTransactionTime() ) );
          }
          else {
              Toast.makeText( this,jyxqBean.getMessage(),Toast.LENGTH_SHORT ).show();
          }

       }
    }

    @Override
    public void error(String s) {
        // Errors are logged and shown; the progress dialog shown in initdata is dismissed after a failure.
        dismissProgress( this );
        Log.e("error",s);
        Toast.makeText( this,s,Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void initlisenter() {

    }


}
