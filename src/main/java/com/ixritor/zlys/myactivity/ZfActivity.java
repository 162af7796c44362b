/*
 * Runs a payment screen: three radio buttons pick a payment method, and the button opens a bottom
 * pay-password dialog when rb3 is chosen. The activity is its own click listener, and onClick
 * tells rb1–rb3, btn and redz apart by view id. The radio buttons are kept mutually exclusive by
 * hand, with each case checking one and unchecking the other two. A global layout listener on the
 * decor view guesses whether the soft keyboard is showing, and it dismisses walletDialog once the
 * keyboard is gone, which ties the dialog's lifetime to the keyboard. redz opens ShdzActivity with
 * an int extra "id" of 0.
 */
package com.ixritor.zlys.myactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.wegiht.PayPwdEditText;

public class ZfActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private TextView name;
    private TextView phone;
    private ImageView dw;
    private TextView content;
    private View view6;
    private ImageView dp;
    private ImageView img;
    private TextView spname;
    private TextView price;
    private TextView number;
    private View view1;
    private TextView mj;
    private EditText ed_xt;
    private RelativeLayout redz;
    private RelativeLayout re1;
    private View view2;
    private TextView zprice;
    private TextView price1;
    private TextView yf;
    private ImageView wxzf;
    private RadioButton rb1;
    private RelativeLayout rwx;
    private ImageView zfbimg;
    private RadioButton rb2;
    private RelativeLayout rzfb;
    private ImageView qbimg;
    private RadioButton rb3;
    private RelativeLayout reye;
    private RelativeLayout rez;
    private TextView zte;
    private TextView zzprice;
    private Button btn;
    /**
     * Holds the most recent pay-password dialog, or null until showEditPayPwdDialog first runs;
     * the layout listener and the dialog's own finish callback both read it.
     */
    Dialog walletDialog;

    @Override
    public int initlayout() {
        return R.layout.activity_zf;
    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        dw = findViewById(R.id.dw);
        content = findViewById(R.id.content);
        view6 = findViewById(R.id.view6);
        dp = findViewById(R.id.dp);
        img = findViewById(R.id.img);
        spname = findViewById(R.id.spname);
        price = findViewById(R.id.price);
        number = findViewById(R.id.number);
        view1 = findViewById(R.id.view1);
        mj = findViewById(R.id.mj);
        ed_xt = findViewById(R.id.ed_xt);
        redz = findViewById(R.id.redz);
        re1 = findViewById(R.id.re1);
        view2 = findViewById(R.id.view2);
        zprice = findViewById(R.id.zprice);
        price1 = findViewById(R.id.price1);
        yf = findViewById(R.id.yf);
        wxzf = findViewById(R.id.wxzf);
        rb1 = findViewById(R.id.rb1);
        rwx = findViewById(R.id.rwx);
        zfbimg = findViewById(R.id.zfbimg);
        rb2 = findViewById(R.id.rb2);
        rzfb = findViewById(R.id.rzfb);
        qbimg = findViewById(R.id.qbimg);
        rb3 = findViewById(R.id.rb3);
        reye = findViewById(R.id.reye);
        rez = findViewById(R.id.rez);
        zte = findViewById(R.id.zte);
        zzprice = findViewById(R.id.zzprice);
        btn = findViewById(R.id.btn);
        // These clicks all go to onClick below, which dispatches on the view id.
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        btn.setOnClickListener(this);
        redz.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        // rb1 is the default selection when the screen opens.
        rb1.setChecked(true);
        titlename.setText("支付");
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZfActivity.this.finish();
            }
        });
        // Declared final so the anonymous layout listener can capture it.
        final View decorView = getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r1 = new Rect();
                decorView.getWindowVisibleDisplayFrame(r1);
                int screenHeight = decorView.getRootView().getHeight();
                // The keyboard counts as shown when the part of the root view below the visible
                // frame is more than a quarter of its height. For a root 2000 px tall, a frame
                // bottom of 1200 leaves a gap of 800, which is over 500, so the keyboard counts as
                // shown; a bottom of 1950 leaves 50, so it counts as hidden.
                if (screenHeight - r1.bottom > screenHeight / 4) {
                    // 键盘弹起
                    Log.e("tag", "show------------" + r1.bottom + "----" + decorView.getRootView().getHeight());

                } else {
                    // 键盘隐藏
                    if (walletDialog != null) {
                        walletDialog.dismiss();
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(l);
    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String json) {

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void onClick(View view) {
        // Each radio case sets all three buttons explicitly, so exactly one stays checked
        // whichever is tapped.
        switch (view.getId()) {
            case R.id.rb1:
                rb1.setChecked(true);
                rb2.setChecked(false);
                rb3.setChecked(false);
                break;
            case R.id.rb2:
                rb1.setChecked(false);
                rb2.setChecked(true);
                rb3.setChecked(false);
                break;
            case R.id.rb3:
                rb1.setChecked(false);
                rb2.setChecked(false);
                rb3.setChecked(true);
                break;
            case R.id.btn:
                // Only rb3 leads to the password dialog.
                if (rb3.isChecked()) {
                    showEditPayPwdDialog();
                }
                if (rb1.isChecked()) {

                } else if (rb2.isChecked()) {

                }

                break;
            case R.id.redz:
                Intent intent = new Intent(this, ShdzActivity.class);
                intent.putExtra("id", 0);
                startActivity(intent);
                break;
        }
    }

    private void submit() {
        // validate
        String edit_xt = ed_xt.getText().toString().trim();
        // Input is trimmed first, so whitespace alone counts as empty and the method returns after
        // the toast.
        if (TextUtils.isEmpty(edit_xt)) {
            Toast.makeText(this, "选填，可填您与卖家达成一致的要求", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    private void showEditPayPwdDialog() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_et_paypwd, null);
        // A new dialog is built on every call, and walletDialog is moved to point at it.
        walletDialog = new Dialog(this, R.style.walletFrameWindowStyle);
        walletDialog.setContentView(dialog_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Anchors the dialog to the bottom edge at full width, and onWindowAttributesChanged
        // applies these attributes to the dialog's window.
        WindowManager.LayoutParams params = walletDialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        walletDialog.onWindowAttributesChanged(params);
        // Touching outside does not close the dialog; it closes only through onFinish or through
        // the keyboard-hidden branch of the layout listener.
        walletDialog.setCanceledOnTouchOutside(false);
        walletDialog.show();
        final PayPwdEditText ppet = dialog_view.findViewById(R.id.dialog_ppet);
        ppet.initStyle(R.drawable.zfshape, 6, 0.33f, R.color.yellow, R.color.yellow, 30);
        ppet.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                //隐藏键盘
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the password field's window token before dismissing, so
                // the keyboard does not stay up over the activity.
                im.hideSoftInputFromWindow(ppet.getWindowToken(), 0);
                walletDialog.dismiss();

            }
        });

        // Delays focusing the password field by 100 ms so it happens after the dialog shown above
        // has had time to attach its window.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ppet.setFocus();
            }
        }, 100);
    }


}
