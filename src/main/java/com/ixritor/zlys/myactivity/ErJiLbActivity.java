/*
 * Shows the activity_er_ji_lb layout and nothing more; DpxqActivity opens it when btn4 is tapped.
 */
package com.ixritor.zlys.myactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixritor.zlys.R;

public class ErJiLbActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_ji_lb);


    }
}
