/*
 * Shows the activity_register2 layout with no further logic, extending AppCompatActivity directly
 * instead of BaseActivity.
 */
package com.ixritor.zlys.myactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixritor.zlys.R;

public class RegisterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
    }
}
