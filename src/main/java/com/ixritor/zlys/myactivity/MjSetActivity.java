/*
 * Settings screen with one toggle that shows a short toast reading 开 when switched on and 关 when
 * switched off. initView looks up the title-bar views and the toggle, and it must run after
 * setContentView, since it searches that layout. The back and title views are only looked up; no
 * listener is attached to them.
 */
package com.ixritor.zlys.myactivity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.ixritor.zlys.R;

public class MjSetActivity extends AppCompatActivity {

    private ToggleButton mSwitch1;

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mj_set);
        initView();

        // The listener fires on each change of checked state, so every flip produces exactly one
        // toast.
        mSwitch1.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(MjSetActivity.this, "开",Toast.LENGTH_SHORT ).show();
                }
                else {
                    Toast.makeText(MjSetActivity.this, "关",Toast.LENGTH_SHORT ).show();
                }

            }
        });

    }

    private void initView() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        mSwitch1 = (ToggleButton) findViewById(R.id.switch1);
    }

}
