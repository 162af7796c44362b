/*
 * Runs a withdrawal screen: it shows the withdrawable amount passed in, quotes a fee as the user
 * types an amount, lets them pick a payout account, and checks the pay password before asking the
 * server to withdraw. Every server reply comes back through sucecess, which tells the three
 * replies apart by bean type. A fee-rate reply updates rate and the fee text, a password-check
 * reply starts the withdrawal request, and a withdrawal reply ends the screen on success. The
 * chosen account number (zhanghao) and rate are kept in fields between these steps, and a
 * keyboard-height listener closes the password dialog when the keyboard goes away.
 */
package com.ixritor.zlys.myactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.refactor.lib.colordialog.ColorDialog;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.JyZfmmBean;
import com.ixritor.zlys.bean.TxJkBean;
import com.ixritor.zlys.bean.TxflBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.wegiht.PayPwdEditText;
import com.ixritor.zlys.wegiht.WaveView;

import java.util.HashMap;

public class TxActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView xztext;
    private WaveView waveView;
    private TextView qianbao;
    private TextView fl;
    private TextView mingxi;
    private TextView kyzj;
    private TextView txmoney;
    private TextView djzj;
    private RelativeLayout reqianbao;
    private TextView txtext;
    private EditText edmoney;
    private View view7;
    private RelativeLayout jiaoyijile;
    private View view8;
    private RelativeLayout tixian;
    private View view9;
    private RelativeLayout textts;
    private View view10;
    private Button btn;
    private RelativeLayout gywmre;
    /**
     * Account number returned by the account picker; it is set in onActivityResult and sent as
     * bankcode in the withdrawal request.
     */
    String zhanghao;
    /**
     * The current pay-password dialog; it stays null until the first submit that reaches
     * showEditPayPwdDialog, and it is dismissed by the keyboard listener as well as after the
     * password is entered.
     */
    Dialog walletDialog;

    @Override
    public int initlayout() {
        return R.layout.activity_tx;
    }

    @Override
    public void initview() {
        back = (ImageView) findViewById(R.id.back);
        xztext = (TextView) findViewById(R.id.xztext);
        waveView = (WaveView) findViewById(R.id.waveView);
        qianbao = (TextView) findViewById(R.id.qianbao);
        fl = (TextView) findViewById(R.id.fl);
        mingxi = (TextView) findViewById(R.id.mingxi);
        kyzj = (TextView) findViewById(R.id.kyzj);
        txmoney = (TextView) findViewById(R.id.txmoney);
        djzj = (TextView) findViewById(R.id.djzj);
        reqianbao = (RelativeLayout) findViewById(R.id.reqianbao);
        txtext = (TextView) findViewById(R.id.txtext);
        edmoney = (EditText) findViewById(R.id.edmoney);
        edmoney.setInputType(InputType.TYPE_CLASS_PHONE);
        view7 = (View) findViewById(R.id.view7);
        jiaoyijile = (RelativeLayout) findViewById(R.id.jiaoyijile);
        view8 = (View) findViewById(R.id.view8);
        tixian = (RelativeLayout) findViewById(R.id.tixian);
        view9 = (View) findViewById(R.id.view9);
        textts = (RelativeLayout) findViewById(R.id.textts);
        view10 = (View) findViewById(R.id.view10);
        btn = (Button) findViewById(R.id.btn);
        gywmre = (RelativeLayout) findViewById(R.id.gywmre);
        // Replaces the phone input type set above, because the last setInputType call is the one
        // that applies.
        edmoney.setInputType(8194);
        // Only the submit button is routed through onClick; the other click and text listeners are
        // set in initlisenter.
        btn.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        waveView.startAnimation();
//判断软键盘滑出滑入
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override

            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                // The keyboard counts as shown when it covers more than a quarter of the root
                // view: with a root height of 2000 and a visible bottom of 1200 the difference is
                // 800, which is above 500, so only a log line is written.
                int heightDifference = screenHeight - rect.bottom;
                if (heightDifference > (screenHeight / 4)) {
                    Log.e("tag", "show------------" + rect.bottom + "----" + decorView.getRootView().getHeight());
                } else {
                    // Any smaller difference counts as the keyboard being hidden, so closing the
                    // keyboard also closes the pay-password dialog; before the first submit
                    // walletDialog is null and nothing happens.
                    if (walletDialog != null) {
                        walletDialog.dismiss();
                    }

                }
            }
        });
        Intent intent = getIntent();
        String ktxzj = intent.getStringExtra("ktxzj");
        String djzj = intent.getStringExtra("djzj");
        // The available amount comes from the caller's ktxzj extra; without it the layout's own
        // text stays.
        if (ktxzj != null) {
            txmoney.setText(ktxzj);
        }

    }

    @Override
    public void initlisenter() {
        tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 102 is the one onActivityResult matches to update the account
                // label.
                Intent intent = new Intent(TxActivity.this, YhkmangerActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 102);

            }
        });
        mingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TxActivity.this, TxjlActivity.class));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a fresh fee-rate request; the reply reads the field
                // as it is when the reply arrives, not as it was when the request was sent.
                if (s.length() > 0) {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "amount_rate_type");
                    map.put("type", "3");
                    persenterimpl.posthttp("", map, TxflBean.class);
                }
            }
        });
    }

    @Override
    public void persenter() {

    }

    /**
     * Handles all three server replies through separate instanceof checks, and hides the progress
     * indicator first whatever the reply is.
     */
    @Override
    public void sucecess(Object obj) {
        dismissProgress(TxActivity.this);
        if (obj instanceof TxflBean) {
            TxflBean txflBean = (TxflBean) obj;
            // An empty field or a lone decimal point is no amount yet, so no fee is shown.
            String amount = edmoney.getText().toString();
            boolean typed = !amount.isEmpty() && !amount.equals(".");
            if (txflBean.getIs_success().equals("S")) {

                // rate keeps the server's rate as text so it can be sent unchanged as feilv; only
                // a successful reply replaces it, even when no amount is typed yet.
                rate = txflBean.getAmountRateEntity().getRate();
                if (typed) {
                    double ed = Double.parseDouble(amount);
                    // The fee is the amount times the rate, rounded to two places: 250 at rate
                    // 0.006 gives 1.5, shown as 1.50元.
                    double tddouble = ed * (Double.parseDouble(txflBean.getAmountRateEntity().getRate()));
                    String s = String.format("%.2f", tddouble);
                    fl.setText(s + "元");
                }
            } else if (typed) {
                double ed = Double.parseDouble(amount);
                // When the rate reply is not successful, the fee is quoted at a fixed 0.1, so 250
                // gives 25.00元, and rate keeps whatever value it had.
                double tddouble = ed * 0.1;
                String s = String.format("%.2f", tddouble);
                fl.setText(s + "元");
            }
        }
        if (obj instanceof JyZfmmBean) {
            JyZfmmBean jyZfmmBean = (JyZfmmBean) obj;
            // A correct password sends the withdrawal itself, using the amount still in the field,
            // the picked account and the last rate.
            if (jyZfmmBean.getIs_success().equals("S")) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "withdraw_deposit");
                map.put("uuid", shand1.getAppLoginIdentity());
                map.put("money", edmoney.getText().toString());
                map.put("bankcode", zhanghao);
                map.put("typeTransaction", "2");
                map.put("feilv", rate);
                persenterimpl.posthttp("", map, TxJkBean.class);
            } else {
                Toast.makeText(this, jyZfmmBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (obj instanceof TxJkBean) {
            TxJkBean txJkBean = (TxJkBean) obj;
            // On success the caller gets result code 80 with an empty intent and this screen
            // closes; on failure the user stays here and can submit again.
            if (txJkBean.getIs_success().equals("S")) {
                Toast.makeText(this, txJkBean.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                setResult(80, intent);
                finish();
            } else {
                Toast.makeText(this, "提现失败", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void error(String error) {
        dismissProgress(TxActivity.this);
        Toast.makeText(TxActivity.this, error, Toast.LENGTH_SHORT).show();
    }
    String rate=null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                submit();
                break;
        }
    }


    // 提交前验证
    private void submit() {
        // validate
        String jine = edmoney.getText().toString().trim();
        // Checks run in order and stop at the first failure: amount entered, account picked, pay
        // password set. The password dialog opens only when all three pass.
        if (TextUtils.isEmpty(jine)) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // The label keeps this placeholder until onActivityResult writes the chosen account into
        // it, so matching it means no account has been picked.
        if (xztext.getText().toString().equals("请选择提现账户")) {
            Toast.makeText(this, "请选择提现账户", Toast.LENGTH_SHORT).show();
            return;
        }
        // When no pay password is stored, the user is offered SetZfPwdActivity instead, and this
        // submit goes no further even if they set one.
        if (shand1.getPayPassword() == null || shand1.getPayPassword().equals("")) {
            final ColorDialog dialog1 = new ColorDialog(this);
            dialog1.setTitle("提示");
            dialog1.setTitleTextColor("#252528");
            dialog1.setContentText("  检测到您并没有设置支付密码是否立即前往设置?");
            dialog1.setColor("#ffffff");
            dialog1.setContentTextColor("#252528");
            dialog1.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    Intent intent = new Intent(TxActivity.this, SetZfPwdActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    dialog.dismiss();

                }
            }).show();
        } else {
            showEditPayPwdDialog();
        }

    }

    /**
     * Builds a full-width dialog pinned to the bottom of the window that an outside touch cannot
     * close, then wires its password field to the server password check.
     */
    private void showEditPayPwdDialog() {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_et_paypwd, null);
        walletDialog = new Dialog(this, R.style.walletFrameWindowStyle);
        walletDialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = walletDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        walletDialog.onWindowAttributesChanged(layoutParams);
        walletDialog.setCanceledOnTouchOutside(false);
        walletDialog.show();

        PayPwdEditText  ppet = (PayPwdEditText) rootView.findViewById(R.id.dialog_ppet);
        ppet.initStyle(R.drawable.zfshape, 6, 0.33f, R.color.yellow, R.color.yellow, 30);
        ppet.setOnTextFinishListener(
                new PayPwdEditText.OnTextFinishListener() {
                    @Override
                    public void onFinish(String str) { // 6位密码输入结束后的回调
                        // The user record is read again from SharedObject here to get the uuid for
                        // the check.
                        UserEntityBean shand1 = (UserEntityBean) SharedObject.readObject(TxActivity.this);
                        HashMap map = MapUtlis.Map();
                        map.put("service", "check_pay_password");
                        map.put("uuid", shand1.getAppLoginIdentity() + "");
                        map.put("pay_password", str);
                        persenterimpl.posthttp("", map, JyZfmmBean.class);
                        // The progress indicator shown here is hidden by sucecess or error when
                        // the check replies.
                        showProgress(TxActivity.this);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ppet.getWindowToken(), 0);
                        // The dialog is closed right after the request goes out, so a wrong
                        // password means opening it again through submit.
                        walletDialog.dismiss();
                    }
                }
        );
        // 1个单位是ms, 此处0.1s后显示软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ppet.setFocus();
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data updates zhanghao, whatever the request code; only code 102
        // updates the label.
        if (data != null) {
            String name = data.getStringExtra("name");
            zhanghao = data.getStringExtra("zhanghao");
            switch (requestCode) {
                case 102:
                    // The label shows the name and the account's last four characters: name A and
                    // account 6222001234 give A(1234).
                    xztext.setText(name + "(" + zhanghao.substring(zhanghao.length() - 4) + ")");
                    break;
            }
        }
    }
}
