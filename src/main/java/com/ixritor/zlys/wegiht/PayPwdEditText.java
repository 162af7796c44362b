/*
 * A numeric password box made of an invisible EditText that holds the digits and a row of cells
 * drawn over it, one dot per typed digit. initStyle must run first: it sets the digit count, caps
 * the input at it and builds the cells, and until then nothing is drawn or reported. Each text
 * change repaints the dots and, at full length, hands the digits to the listener; tapping the row
 * brings back the focus and the keyboard.
 */
package com.ixritor.zlys.wegiht;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A payment password field: a row of cells that each show a dot for a typed digit. Once all
 * cells are filled, OnTextFinishListener.onFinish gets the digits.
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    /**
     * Holds the typed digits; its text, cursor and background are transparent, so only the cells
     * show.
     */
    private final EditText editText;
    /**
     * Cell TextViews alternate with divider views, so cell i is child 2*i.
     */
    private final LinearLayout cells;
    /**
     * Number of digits; it stays 0 until initStyle runs.
     */
    private int pwdLength;
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the EditText, so the row lies on top and receives the taps, which its click
        // listener below turns back into focus on the hidden field.
        addView(cells, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cells below the text's length show a dot and the rest are cleared, so deleting
                // empties the last one; with length 6 and 4 digits typed, children 0, 2, 4 and 6
                // show dots.
                for (int i = 0; i < pwdLength; i++) {
                    ((TextView) cells.getChildAt(i * 2)).setText(i < s.length() ? "●" : "");
                }
                // Fires again whenever the text returns to full length, such as after one digit is
                // deleted and retyped; the length filter keeps it from going past pwdLength.
                if (pwdLength > 0 && s.length() == pwdLength && listener != null) {
                    listener.onFinish(s.toString());
                }
            }
        });
        cells.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFocus();
            }
        });
    }

    /**
     * bgRes: the background drawable; length: the number of digits; splitWidthDp: the width of
     * the lines between the cells; splitColorRes, pwdColorRes: their colour and the dots';
     * pwdSizeSp: the dots' size.
     */
    public void initStyle(int bgRes, int length, float splitWidthDp, int splitColorRes, int pwdColorRes, int pwdSizeSp) {
        pwdLength = length;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // A second call rebuilds the whole row with the new count and style.
        cells.removeAllViews();
        cells.setBackgroundResource(bgRes);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // Divider width in pixels, at least 1 so a fractional dp still shows; cells share the rest
        // by weight 1, so length 6 gives 6 cells and 5 dividers.
        int splitWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitWidthDp, getResources().getDisplayMetrics()));
        for (int i = 0; i < length; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(ContextCompat.getColor(getContext(), pwdColorRes));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSizeSp);
            cells.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
            if (i < length - 1) {
                View split = new View(getContext());
                split.setBackgroundColor(ContextCompat.getColor(getContext(), splitColorRes));
                cells.addView(split, new LinearLayout.LayoutParams(splitWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the focus in the field and opens the number keyboard.
     */
    public void setFocus() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
