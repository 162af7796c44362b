/*
 * Search screen that keeps a most-recent-first keyword history in SharedPreferences and shows it
 * as tags above a list of result rows. The BaseActivity hooks supply the layout and wire the
 * views. initdata draws the history tags with setspq and fills the list with initData, and
 * initlisenter attaches back and text-change handling. Tapping the button saves the typed text,
 * redraws the tags and clears the field, while the delete icon empties the stored history and
 * redraws. The history is one comma-joined string under a single key, read and written by the
 * static save and read methods and by delete.
 */
package com.ixritor.zlys.myactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MySerchadapter;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back, serch;
    private EditText ed_shaoppingname;
    private RelativeLayout adc;
    private Button btn;
    private RecyclerView recycelview2;
    /**
     * Rows backing the result list; initData clears and refills it on every call, so repeated
     * calls don't grow it.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Replaced by a new adapter on every setspq call, so it reflects the history as read at that
     * moment.
     */
    TagAdapter<String> tagAdapter;
    private TagFlowLayout mFlowLayout;
    private TextView ls;
    private TagFlowLayout id_flowlayout;
    private ImageView shandiao;

    @Override
    public int initlayout() {
        return R.layout.activity_serch;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        back = (ImageView) findViewById(R.id.back);
        serch = (ImageView) findViewById(R.id.serch);
        ed_shaoppingname = (EditText) findViewById(R.id.ed_shaoppingname);
        adc = (RelativeLayout) findViewById(R.id.adc);
        btn = (Button) findViewById(R.id.btn);
        recycelview2 = (RecyclerView) findViewById(R.id.recycelview2);
        btn.setOnClickListener(this);
        // This field and id_flowlayout are looked up with the same id, so both refer to the same
        // tag view.
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        mFlowLayout.setOnClickListener(this);
        ls = (TextView) findViewById(R.id.ls);
        ls.setOnClickListener(this);
        shandiao = (ImageView) findViewById(R.id.shandiao);
        shandiao.setOnClickListener(this);
        id_flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        id_flowlayout.setOnClickListener(this);

    }

    @Override
    public void initdata() {
        setspq();
        // The layout manager is set before initData attaches the first adapter.
        recycelview2.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    @Override
    public void initlisenter() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ed_shaoppingname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text reloads the list, so the setText("") in onClick after a save
                // does not trigger a reload.
                if (editable.length() > 0) {
                    initData();
                    Toast.makeText(SerchActivity.this, "搜索", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The raw, untrimmed text is saved; empty text is ignored inside
                // saveSearchHistory.
                saveSearchHistory(ed_shaoppingname.getText().toString());
                // Redraws the tags from storage so the new keyword appears first.
                setspq();
                ed_shaoppingname.setText("");
                break;
            case R.id.shandiao:
                delete();
                break;
        }
    }

    private void submit() {
        // validate
        String product_name = ed_shaoppingname.getText().toString().trim();
        if (TextUtils.isEmpty(product_name)) {
            Toast.makeText(this, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Preference file and key used together by saveSearchHistory, getSearchHistory and delete;
     * changing either one hides history saved earlier.
     */
    private static final String PREFERENCE_NAME = "superservice_ly";
    private static final String SEARCH_HISTORY = "linya_history";


    /**
     * 保存搜索历史
     *
     * @param keyname 搜索关键字
     */
    public static void saveSearchHistory(String keyname) {
        // Uses the context held by ZlApplication rather than the activity, so this static method
        // needs no activity instance.
        SharedPreferences preferences = ZlApplication.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // 非空判断
        if (TextUtils.isEmpty(keyname)) {
            return;
        }
        // 获取历史纪录
        String historys = preferences.getString(SEARCH_HISTORY, "");
        // String.split drops trailing empty strings, so a stored "abc,efg," reads back as [abc,
        // efg], while an empty stored value gives a one-element list holding an empty string.
        String[] split = historys.split(",");
        List<String> asList = new ArrayList<>(Arrays.asList(split));

        SharedPreferences.Editor edit = preferences.edit();
        if (asList.size() > 0) {
            // Removes an existing copy so the keyword is moved rather than duplicated: saving c
            // over [a, b, c] gives [c, a, b].
            for (int i = 0; i < asList.size(); i++) {
                //判断该关键字是不是已经在集合中
                if (keyname.equals(asList.get(i))) {
                    //在集合中，删除原有位置的关键字，然后将关键添加到集合第一个位置
                    asList.remove(i);
                    break;
                }
            }
            asList.add(0, keyname);

            // 保证最大八个历史纪录
            if (asList.size() > 8) {
                asList.remove(asList.size() - 1);
            }

            // When storage was empty the list still ends with an empty string, so saving k writes
            // "k,," and the trailing empties vanish on the next split.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < asList.size(); i++) {
                sb.append(asList.get(i) + ",");
            }
            String values = sb.toString(); // abc,efg,

            edit.putString(SEARCH_HISTORY, values);
            edit.commit();

        } else {
            edit.putString(SEARCH_HISTORY, keyname + ",");
            edit.commit();
        }
    }

    /**
     * 获取搜索历史
     */
    public static List<String> getSearchHistory() {
        SharedPreferences preferences = ZlApplication.mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String historys = preferences.getString(SEARCH_HISTORY, "");
        List<String> asList = new ArrayList<>(Arrays.asList(historys.split(",")));

        // 处理数据
        if (asList.size() == 1 && asList.get(0).equals("")) {
            asList.clear();
        }

        return asList;
    }


    /**
     * Rebuilds the value from a cleared list, so the stored string becomes empty and
     * getSearchHistory then returns an empty list; setspq redraws the tags.
     */
    public void delete() {
        Context context = ZlApplication.mContext;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String historys = preferences.getString(SEARCH_HISTORY, "");
        String[] split = historys.split(",");
        List<String> asList = new ArrayList<>(Arrays.asList(split));
        asList.clear();
        SharedPreferences.Editor edit = preferences.edit();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < asList.size(); i++) {
            sb.append(asList.get(i) + ",");
        }
        String values = sb.toString(); // abc,efg,
        edit.putString(SEARCH_HISTORY, values);
        edit.commit();
        setspq();
    }

    public void setspq() {

        //历史搜索记录
        tagAdapter = new TagAdapter<String>(getSearchHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(SerchActivity.this).inflate(R.layout.tv, mFlowLayout, false);
                // Each tag re-reads storage and takes the entry at its position instead of using
                // the item passed in.
                if (getSearchHistory().size() == 0) {
                    textView.setText("");
                } else {
                    textView.setText(getSearchHistory().get(position));
                }
                return textView;

            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag clicks also re-read storage and show the keyword at the tapped position.
                Toast.makeText(SerchActivity.this, getSearchHistory().get(position), Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        tagAdapter.notifyDataChanged();

    }


    @Override
    public void sucecess(Object object) {


    }

    @Override
    public void error(String m) {

    }

    /**
     * Fills the list with twenty copies of one fixed title and attaches a new MySerchadapter each
     * call; it runs from initdata and on each non-empty text change.
     */
    private void initData() {
        list.clear();
        for (int i = 0; i < 20; i++) {
            list.add("张大千墨水《落日余晖》");
        }
        MySerchadapter mySerchadapter = new MySerchadapter(list, this);
        recycelview2.setAdapter(mySerchadapter);
        mySerchadapter.notifyDataSetChanged();
        mySerchadapter.setOnItmClick(new MySerchadapter.OnItmClick() {
            @Override
            public void setData(int position) {
                // Every row opens ShaoppingPxActivity; the position is not passed on.
                Intent intent = new Intent(SerchActivity.this, ShaoppingPxActivity.class);
                startActivity(intent);
            }
        });
    }
}
