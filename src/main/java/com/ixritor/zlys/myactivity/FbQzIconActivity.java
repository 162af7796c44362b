/*
 * strings holds the chosen picture paths and is the source the grid is built from. list is the
 * adapter's copy: show rebuilds it as one ImageBean per path, followed by an add tile with an
 * empty url and no bitmap. The picker returns a whole new selection, which replaces strings.
 * Removing a tile deletes from strings by position and rebuilds the grid. Because the add tile
 * always comes last, a picture's position in list equals its index in strings.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyRy1Adapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ImageBean;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Publishing a circle post with pictures (the picture twin of QzUpVidoActivity): text and up to
 * nine pictures in a grid whose last tile adds more. Like its twin, 发布 only checks the input:
 * the code names no operation that takes a circle post.
 */
public class FbQzIconActivity extends BaseActivity {

    /**
     * Picker limit. With nine pictures chosen, the grid shows nine pictures plus the add tile.
     */
    private static final int MAX = 9;

    private TextView backs;
    private TextView titlename;
    private TextView fabu;
    private EditText ed_text;
    private RecyclerView recycel;
    /**
     * Adapter rows: strings.size() pictures followed by the add tile, so after show it is never
     * empty.
     */
    ArrayList<ImageBean> list = new ArrayList<>();
    /**
     * Current selection, handed to the picker as origin so it opens with these pictures already
     * ticked.
     */
    ArrayList<String> strings = new ArrayList<>();
    MyRy1Adapter ma;

    @Override
    public int initlayout() {
        return R.layout.activity_fb_qz_icon;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        fabu = findViewById(R.id.fabu);
        ed_text = findViewById(R.id.ed_text);
        recycel = findViewById(R.id.recycel);
        titlename.setText("发布圈子");
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initdata() {
        recycel.setLayoutManager(new GridLayoutManager(this, 3));
        ma = new MyRy1Adapter(this, list);
        recycel.setAdapter(ma);
        ma.setOnItemclick(new MyRy1Adapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                // Only the last tile, the add tile, opens the picker.
                if (position == list.size() - 1) {
                    // Opens the picker under request 5, which onActivityResult checks. The later
                    // multi() call sets the mode after single().
                    MultiImageSelector.create(FbQzIconActivity.this)
                            .showCamera(true)
                            .count(MAX)
                            .single()
                            .multi()
                            .origin(strings)
                            .start(FbQzIconActivity.this, 5);
                }
            }

            @Override
            public void getposition1(int position1) {
                // position1 is a picture tile, and pictures come first, so its index matches
                // strings. For example, with three pictures, tiles 0 to 2 are pictures and tile 3
                // is the add tile.
                strings.remove(position1);
                show();
            }
        });
        show();
    }

    /**
     * Rebuilds the grid from the chosen paths, with the add tile last.
     */
    private void show() {
        list.clear();
        for (String path : strings) {
            ImageBean imageBean = new ImageBean();
            imageBean.setUrl(path);
            // decodeFile returns null when the file cannot be read or decoded, and that null is
            // stored in the bean.
            imageBean.setBt(BitmapFactory.decodeFile(path));
            list.add(imageBean);
        }
        ImageBean add = new ImageBean();
        add.setBt(null);
        add.setUrl("");
        list.add(add);
        ma.notifyDataSetChanged();
    }

    private void submit() {
        String ed = ed_text.getText().toString().trim();
        if (TextUtils.isEmpty(ed)) {
            Toast.makeText(this, "想说点什么...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both checks only warn the user. When text and pictures are both present, nothing further
        // happens.
        if (strings.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or any result other than RESULT_OK, leaves the selection as it was.
        if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null) {
                // The returned list replaces the selection rather than being added to it, since
                // the picker started from origin(strings) and returns the full set.
                strings = result;
                show();
            }
        }
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
