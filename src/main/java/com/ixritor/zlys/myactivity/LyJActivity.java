/*
 * Shows the activity_ly_j layout and nothing more; there are no fields, listeners or data loading.
 */
package com.ixritor.zlys.myactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixritor.zlys.R;

public class LyJActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ly_j);
    }
}
