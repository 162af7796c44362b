/*
 * Shows the user's wallet and routes to deposit, bank card, withdrawal and record screens.
 * initdata posts a "user_message" request built from MapUtlis.Map() and the login identity, and
 * keeps that map in a field. Replies reach sucecess, which tells a QbaoBean wallet reply from a
 * ZhuanhBean conversion reply by class, then updates two labels and the ktxzj and djzj1 strings
 * handed to TxActivity. The stored map is posted again when TxActivity returns under request 80,
 * and it is rebuilt when an Integer 9656 arrives on the event bus. Each post shows a progress
 * dialog, which sucecess and error dismiss.
 */
package com.ixritor.zlys.myactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.QbaoBean;
import com.ixritor.zlys.bean.ZhuanhBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.wegiht.WaveView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的钱包

public class QianBaoActivity extends BaseActivity implements View.OnClickListener {

    private WaveView waveView;
    private TextView ktx;
    private TextView dj;
    private TextView qianbao;
    private TextView zzj;
    private TextView zongzjin;
    private TextView kyzj;
    private TextView djzj;
    private Button czbtn;
    private Button txbtn;
    private RelativeLayout jiaoyijile;
    private RelativeLayout tixian;
    private RelativeLayout yinhangk;
    private RelativeLayout gywmre;
    private View view7;
    private View view8;
    private View view9;
    ImageView zhuanh;
    ImageView back;
    PopupWindow popWindow3;
    View popview3;
    /**
     * Balance and frozen-money strings from the latest successful reply, passed as extras to
     * TxActivity; both stay null until a successful reply arrives.
     */
    String ktxzj = null, djzj1 = null;
    private RelativeLayout reqianbao;
    /**
     * Holds the last "user_message" request so onActivityResult can resend it unchanged; the
     * conversion button builds its own local map and leaves this field as it is.
     */
    HashMap<String, Object> map;

    @Override
    public void initview() {
        ktx = (TextView) findViewById(R.id.ktx);
        dj = (TextView) findViewById(R.id.dj);
        zhuanh = (ImageView) findViewById(R.id.zhuanh);
        back = (ImageView) findViewById(R.id.back);
        waveView = (WaveView) findViewById(R.id.waveView);
        qianbao = (TextView) findViewById(R.id.qianbao);
        zongzjin = (TextView) findViewById(R.id.zongzjin);
        kyzj = (TextView) findViewById(R.id.kyzj);
        djzj = (TextView) findViewById(R.id.djzj);
        reqianbao = (RelativeLayout) findViewById(R.id.reqianbao);
        czbtn = (Button) findViewById(R.id.czbtn);
        txbtn = (Button) findViewById(R.id.txbtn);
        view7 = (View) findViewById(R.id.view7);
        jiaoyijile = (RelativeLayout) findViewById(R.id.jiaoyijile);
        view8 = (View) findViewById(R.id.view8);
        tixian = (RelativeLayout) findViewById(R.id.tixian);
        view9 = (View) findViewById(R.id.view9);
        yinhangk = (RelativeLayout) findViewById(R.id.yinhangk);
        gywmre = (RelativeLayout) findViewById(R.id.gywmre);
        yinhangk.setOnClickListener(this);
        czbtn.setOnClickListener(this);
        txbtn.setOnClickListener(this);
        jiaoyijile.setOnClickListener(this);
        tixian.setOnClickListener(this);
        // The conversion popup view is inflated once and reused on every opening; the EditText
        // inside it is cleared after each send.
        popview3 = LayoutInflater.from(this).inflate(R.layout.moneyppopwindow, null);
        popWindow3 = new PopupWindow(popview3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow3.setFocusable(true);
        // Resize mode shrinks the popup content when the keyboard opens, so the input and buttons
        // are not covered.
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initdata() {
        waveView.startAnimation();
        map = MapUtlis.Map();
        map.put("service", "user_message");
        // String concatenation turns the identity into text; a null identity becomes the literal
        // "null".
        map.put("uuid", shand1.getAppLoginIdentity() + "");
        // The class passed here is the type that sucecess later checks with instanceof to route
        // this reply into its first branch.
        persenterimpl.posthttp("", map, QbaoBean.class);
        // The progress dialog stays up until sucecess or error dismisses it.
        showProgress(QianBaoActivity.this);
    }


    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {
        // Dismissed before the type checks, so the dialog closes for every reply, including types
        // that neither branch handles.
        dismissProgress(QianBaoActivity.this);
        if (object instanceof QbaoBean) {
            QbaoBean dataBean = (QbaoBean) object;
            String is_success = dataBean.getIs_success();
            // "S" marks success; any other value shows the server's message as a toast and leaves
            // the labels and extras unchanged.
            if (is_success.equals("S")) {
                QbaoBean.UserEntityBean userEntity = dataBean.getUserEntity();
                // The ktx label shows gold, while the extra ktxzj takes balance; for gold 10,
                // balance 5 and freezeMoney 2, the labels read "10" and "5" and TxActivity gets
                // "5" and "2".
                ktxzj = userEntity.getBalance() + "";
                djzj1 = userEntity.getFreezeMoney() + "";
                ktx.setText(userEntity.getGold() + "");
                dj.setText(userEntity.getBalance() + "");
            } else {
                Toast.makeText(QianBaoActivity.this, dataBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Conversion response. It refreshes the two labels and ktxzj and djzj1, so the
        // withdrawal extras carry the balance after the conversion.
        if (object instanceof ZhuanhBean) {
            ZhuanhBean zhuanhBean = (ZhuanhBean) object;
            String is_success = zhuanhBean.getIs_success();
            if (is_success.equals("S")) {
                ZhuanhBean.UserEntityBean userEntity = zhuanhBean.getUserEntity();
                ktxzj = userEntity.getBalance() + "";
                djzj1 = userEntity.getFreezeMoney() + "";
                ktx.setText(userEntity.getGold() + "");
                dj.setText(userEntity.getBalance() + "");
            } else {
                Toast.makeText(QianBaoActivity.this, zhuanhBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String data) {
        // A failed request also closes the progress dialog and shows the error text as a toast.
        dismissProgress(QianBaoActivity.this);
        Toast.makeText(QianBaoActivity.this, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int initlayout() {
        return R.layout.activity_qian_bao;
    }

    @Override
    public void initlisenter() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zhuanh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                // Shown at the bottom of the window that holds the tapped view, with no offset.
                popWindow3.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                EditText edmoney = popview3.findViewById(R.id.tewz);
                // Asks for a numeric keyboard that also allows a decimal point, so amounts such as
                // 12.5 can be typed.
                edmoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                Button btn = popview3.findViewById(R.id.btn);
                Button btn1 = popview3.findViewById(R.id.btn1);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only emptiness is checked; any non-empty text, zero included, is sent
                        // exactly as typed.
                        if (TextUtils.isEmpty(edmoney.getText().toString())) {
                            Toast.makeText(QianBaoActivity.this, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05ea\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
                        } else {
                            // This local map shadows the field, so the stored "user_message"
                            // request that onActivityResult resends is not replaced by a
                            // conversion request.
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "update_user_money");
                            map.put("uuid", shand1.getAppLoginIdentity() + "");
                            map.put("money", edmoney.getText().toString());
                            // A ZhuanhBean reply is handled in the second branch of sucecess,
                            // which refreshes the labels and the withdrawal extras.
                            persenterimpl.posthttp("", map, ZhuanhBean.class);
                            showProgress(QianBaoActivity.this);
                            // The field is cleared and the popup closed right after posting,
                            // without waiting for the reply.
                            edmoney.setText(null);
                            popWindow3.dismiss();
                        }

                    }
                });
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // btn1 closes the popup without sending a request.
                        popWindow3.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the five views registered in initview send clicks here; any other id falls through
        // to default.
        switch (v.getId()) {
            //充值
            case R.id.czbtn:
                Intent intent = new Intent(QianBaoActivity.this, MyWebActivity.class);
                // The page address is passed to MyWebActivity under the key "weburl".
                intent.putExtra("weburl", "http://www.app-host.example/app/mobile/v2/gold_deposits.html");
                startActivity(intent);
                break;
            case R.id.yinhangk:
                Intent intent1 = new Intent(QianBaoActivity.this, YhkmangerActivity.class);
                // Request code 111 is not matched in onActivityResult, so returning from the bank
                // card screen does not reload the wallet.
                startActivityForResult(intent1, 111);
                break;
            //提现
            case R.id.txbtn:
                Intent intent2 = new Intent(QianBaoActivity.this, TxActivity.class);
                intent2.putExtra("ktxzj", ktxzj);
                intent2.putExtra("djzj", djzj1);
                // Request code 80 is the one onActivityResult matches to reload the wallet after a
                // withdrawal.
                startActivityForResult(intent2, 80);
                break;
            case R.id.jiaoyijile:
                startActivity(new Intent(this, JyjlActivity.class));
                break;
            case R.id.tixian:
                startActivity(new Intent(this, TxjlActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return under request 80 reloads, whatever the resultCode, so the figures refresh
        // even when the user backs out of TxActivity.
        if (requestCode == 80) {
            // The map is null only before initdata has built it; in that case no reload is sent.
            if (map != null) {
                persenterimpl.posthttp("", map, QbaoBean.class);
                showProgress(QianBaoActivity.this);
            }
        }
    }

    /**
     * EventBus delivers on the main thread here, so the progress dialog and the later label
     * updates can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetJavaScriptEnabled")
    public void reEventBus(Object o) {
        if (o instanceof Integer) {
            int code = (int) o;
            // Only an Integer equal to 9656 triggers a reload; other integers and other object
            // types are ignored.
            if (code == 9656) {
                // The map field is rebuilt, so later reloads from onActivityResult send this fresh
                // request.
                map = MapUtlis.Map();
                map.put("service", "user_message");
                map.put("uuid", shand1.getAppLoginIdentity() + "");
                persenterimpl.posthttp("", map, QbaoBean.class);
                showProgress(QianBaoActivity.this);
            }
        }
    }
}
