// Stand-in for CityPicker (not served by any registry): a bottom sheet with province, city and district wheels
// (platform NumberPickers) filled from cities.json beside this class; confirm hands back the names and the zip code.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CityPicker {

    public interface OnCityItemClickListener {
        /** Province, city, district ("" when only province and city are shown) and zip code. */
        void onSelected(String... citySelected);

        void onCancel();
    }

    private static JSONArray data;

    private final Builder options;
    private OnCityItemClickListener listener;
    private NumberPicker provincePicker, cityPicker, districtPicker;

    private CityPicker(Builder builder) {
        options = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private static synchronized JSONArray data() {
        if (data == null) {
            try (InputStream in = CityPicker.class.getResourceAsStream("cities.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                data = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException | NullPointerException e) {
                throw new IllegalStateException("cities.json is missing or broken", e);
            }
        }
        return data;
    }

    private static String[] names(JSONArray list, String key) {
        String[] names = new String[list.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = key == null ? list.optString(i) : list.optJSONObject(i).optString(key);
        }
        return names;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private JSONObject selectedCity() {
        return data().optJSONObject(provincePicker.getValue()).optJSONArray("cities")
                .optJSONObject(cityPicker.getValue());
    }

    private void fill(NumberPicker picker, String[] values, String wanted, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(indexOf(values, wanted));
        picker.setWrapSelectorWheel(cyclic);
    }

    private void fillCities(String wantedCity, String wantedDistrict) {
        JSONArray cities = data().optJSONObject(provincePicker.getValue()).optJSONArray("cities");
        fill(cityPicker, names(cities, "name"), wantedCity, options.cityCyclic);
        fillDistricts(wantedDistrict);
    }

    private void fillDistricts(String wantedDistrict) {
        fill(districtPicker, names(selectedCity().optJSONArray("districts"), null), wantedDistrict,
                options.districtCyclic);
    }

    private NumberPicker picker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setPadding(options.itemPadding, 0, options.itemPadding, 0);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                    context.getResources().getDisplayMetrics()));
            picker.setTextColor(options.textColor);
        }
        return picker;
    }

    private TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void show() {
        Context context = options.context;
        // This stub holds the sheet in a full-screen translucent Dialog, whereas the library's
        // CityPicker shows its sheet in a PopupWindow.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(options.backgroundPop);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBackgroundColor);
        TextView cancel = barText(context, "取消", options.cancelTextColor);
        TextView title = barText(context, options.title, options.titleTextColor);
        TextView confirm = barText(context, "确定", options.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = picker(context);
        cityPicker = picker(context);
        districtPicker = picker(context);
        LinearLayout.LayoutParams third = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provincePicker, third);
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(third));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(third));
        districtPicker.setVisibility(options.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        panel.addView(wheels);

        fill(provincePicker, names(data(), "name"), options.province, options.provinceCyclic);
        fillCities(options.city, options.district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        View.OnClickListener cancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        cancel.setOnClickListener(cancelClick);
        root.setOnClickListener(cancelClick);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    JSONObject city = selectedCity();
                    String district = options.onlyShowProvinceAndCity ? ""
                            : districtPicker.getDisplayedValues()[districtPicker.getValue()];
                    listener.onSelected(provincePicker.getDisplayedValues()[provincePicker.getValue()],
                            city.optString("name"), district, city.optString("zip"));
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "";
        private int backgroundPop = 0xa0000000;
        private int titleBackgroundColor = Color.LTGRAY;
        private int titleTextColor = Color.BLACK;
        private int confirmTextColor = Color.BLACK;
        private int cancelTextColor = Color.BLACK;
        private String province, city, district;
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
        private int itemPadding;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Wheel text size in sp (applied on Android 10 and later, where NumberPicker allows it). */
        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder title(String text) {
            title = text;
            return this;
        }

        /** The colour over the screen behind the picker. */
        public Builder backgroundPop(int color) {
            backgroundPop = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = Color.parseColor(color);
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = Color.parseColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = Color.parseColor(color);
            return this;
        }

        /** The province first shown, if the data has it. */
        public Builder province(String name) {
            province = name;
            return this;
        }

        public Builder city(String name) {
            city = name;
            return this;
        }

        public Builder district(String name) {
            district = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /** Accepted for the callers; the platform wheel always shows three rows. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** Side padding of each wheel, in px. */
        public Builder itemPadding(int px) {
            itemPadding = px;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
