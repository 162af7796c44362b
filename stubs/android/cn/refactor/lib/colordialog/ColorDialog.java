// Stand-in for ColorDialog (not served by any registry): a Dialog with a title, a text and up to two buttons,
// each button calling its listener with the dialog.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorDialog extends Dialog {

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    private final GradientDrawable background = new GradientDrawable();
    private final TextView titleView;
    private final TextView contentView;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public ColorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negativeButton = button(context);
        positiveButton = button(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);
        setContentView(root, new LinearLayout.LayoutParams(dp(280), LinearLayout.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(Context context) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setTextColor(0xFF1E88E5);
        button.setPadding(dp(16), dp(10), dp(16), dp(10));
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public ColorDialog setTitleTextColor(String color) {
        titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    public ColorDialog setContentText(CharSequence text) {
        contentView.setText(text);
        return this;
    }

    public ColorDialog setContentTextColor(String color) {
        contentView.setTextColor(Color.parseColor(color));
        return this;
    }

    /** The dialog's background colour. */
    public ColorDialog setColor(String color) {
        background.setColor(Color.parseColor(color));
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ColorDialog.this);
                }
            }
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ColorDialog.this);
                }
            }
        });
        return this;
    }
}
