/*
 * Shows a dialog whose two text fields are filled from the "url" and "pwd" arguments and which
 * closes when its single button is tapped. onCreate sets a light, no-action-bar theme.
 * onCreateView inflates the layout, clears the window background, binds the views and then
 * attaches the click handler. initView must run before initEvent, because initEvent uses btn,
 * which initView assigns.
 */
package com.ixritor.zlys.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ixritor.zlys.R;

public class CustomDialogFragment extends DialogFragment {
     EditText tewz;
     EditText tetqm;
     Button btn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdf1ppopwindow, null);
        // The fragment must be shown as a dialog for this line to work, because getDialog() is
        // used here without a check.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        tewz = view.findViewById(R.id.tewz);
        tetqm = view.findViewById(R.id.tetqm);
        btn = view.findViewById(R.id.btn);
        // 获取传递过来的参数
        Bundle args = getArguments();
        // Without arguments, the fields keep the text from the layout. A missing key yields null,
        // which setText shows as an empty field.
        if (args != null) {
            String url = args.getString("url");
            String pwd = args.getString("pwd");
            // 设置文本视图的文本
            tewz.setText(url);
            tetqm.setText(pwd);
        }
    }

    private void initEvent() {
        // 设置点击事件
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
