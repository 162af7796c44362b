/*
 * Shows the stored user's shipping addresses and lets them pick the default, edit, delete or add
 * one. Requests go through persenterimpl.posthttp, and replies land in sucecess, which tells them
 * apart by response type. An address-list reply rebuilds the adapter and its item callbacks, a
 * default-change reply records the chosen entry as JSON, and a delete reply only shows its
 * message. Adding and editing open AddDzActivity under request code 333, and any return from it
 * reloads the list. When a default was set, finish hands its JSON back to the caller.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.google.gson.Gson;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ShdzAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.DeleteDzBean;
import com.ixritor.zlys.bean.SetDzBean;
import com.ixritor.zlys.bean.ShdzBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;

import java.util.ArrayList;
import java.util.HashMap;

public class ShdzActivity extends BaseActivity {
    private TextView centertext;
    private TextView righttext;
    private RelativeLayout tilte;
    private RecyclerView recycevew;
    ShdzAdapter shdzAdapter;
    /**
     * Addresses from the latest query; setBoo marks the one shown as default.
     */
    ArrayList<ShdzBean.ShippingAddressListVoBean.ShippingAddressEntityListBean> list = new ArrayList<>();
    private ImageView shezhe;
    /**
     * User read from SharedObject in initdata; its id keys the address requests.
     */
    UserEntityBean shand1;
    /**
     * Position of the last tapped address, read when its SetDzBean reply arrives.
     */
    int mposition;
    /**
     * Empty-state view: hidden once a query returns addresses, and shown again on any request
     * error.
     */
    RelativeLayout rewsj;
    /**
     * JSON of the address made default during this visit; it stays null until a default change
     * succeeds, and finish returns it only when set.
     */
    String setDz=null;
    @Override
    public void initview() {
        rewsj=findViewById(R.id.rewsj);
        shezhe = (ImageView) findViewById(R.id.shezhe);
        centertext = (TextView) findViewById(R.id.centertext);
        righttext = (TextView) findViewById(R.id.righttext);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        recycevew = (RecyclerView) findViewById(R.id.recycevew);
        centertext.setText("收货地址管理");
        righttext.setText("添加");

    }

    @Override
    public int initlayout() {
        return R.layout.activity_shdz;
    }

    /**
     * Loads the stored user and requests their addresses right away; the reply arrives in sucecess
     * as a ShdzBean.
     */
    @Override
    public void initdata() {
        shand1 = (UserEntityBean) SharedObject.readObject(ShdzActivity.this);
        HashMap map = MapUtlis.Map();
        map.put("service", "query_address");
        map.put("user_id", shand1.getId() + "");
        persenterimpl.posthttp("", map, ShdzBean.class);
        showProgress(this);
        recycevew.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void persenter() {

    }

    @Override
    public void initlisenter() {

        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Add opens AddDzActivity in add mode under request 333, so coming back reloads the list.
        righttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShdzActivity.this, AddDzActivity.class);
                intent.putExtra("flag", "添加收货地址");
                startActivityForResult(intent, 333);
            }
        });
    }

    @Override
    public void sucecess(Object o) {
        dismissProgress(this);
        // A delete reply only shows the server message either way, because the row was already
        // removed from list when the delete was confirmed.
        if (o instanceof DeleteDzBean) {
            DeleteDzBean deleteDzBean = (DeleteDzBean) o;
            if (deleteDzBean.getIs_success().equals("S")) {
                Toast.makeText(this, deleteDzBean.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, deleteDzBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof ShdzBean) {
            ShdzBean shdzBean = (ShdzBean) o;
            if (shdzBean.getIs_success().equals("S")) {
                // A successful query replaces the list contents and builds a new adapter with new
                // callbacks each time.
                list.clear();
                list.addAll(shdzBean.getShippingAddressListVo().getShippingAddressEntityList());
                if (list.size() > 0) {
                    rewsj.setVisibility(View.GONE);
                }
                shdzAdapter = new ShdzAdapter(list, this);
                recycevew.setAdapter(shdzAdapter);
                // The server marks the default with "1", so values "0","1","0" give flags false,
                // true, false.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDefaultAddress().equals("1")) {
                        list.get(i).setBoo(true);
                    } else {
                        list.get(i).setBoo(false);
                    }
                }
                shdzAdapter.getAllck(list);
                shdzAdapter.notifyDataSetChanged();
                shdzAdapter.setOnItemclick(new ShdzAdapter.OnItemclick() {
                    //item的点击
                    @Override
                    public void getposition(int position) {
                        // Tapping a row makes it the default. The request goes out, and the flags
                        // move to the tapped row at once, before any reply. mposition keeps the
                        // row for the SetDzBean handler.
                        mposition = position;
                        if (shand1 != null) {
                            HashMap map = MapUtlis.Map();
                            map.put("service", "update_address_not_defaultTwo");
                            map.put("user_id", shand1.getId() + "");
                            map.put("id", list.get(position).getId() + "");
                            persenterimpl.posthttp("", map, SetDzBean.class);
                            showProgress(ShdzActivity.this);
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(i).setBoo(true);
                            } else {
                                list.get(i).setBoo(false);
                            }
                        }
                        shdzAdapter.getAllck(list);
                        shdzAdapter.notifyDataSetChanged();
                    }

                    //编辑
                    @Override
                    public void getposition1(int position) {
                        // Edit passes the row's current fields to AddDzActivity; "content" joins
                        // the province and county names with no separator, and "id" identifies the
                        // address being changed.
                        Intent intent = new Intent(ShdzActivity.this, AddDzActivity.class);
                        intent.putExtra("flag", "修改收货地址");
                        intent.putExtra("name", list.get(position).getUserName());
                        intent.putExtra("content", list.get(position).getProvinceName() + list.get(position).getCountyName());

                        intent.putExtra("sheng", list.get(position).getProvinceName());
                        intent.putExtra("shi", list.get(position).getCountyName());
                        intent.putExtra("city", list.get(position).getCityName());

                        intent.putExtra("phone", list.get(position).getPhone());
                        intent.putExtra("xxxx", list.get(position).getAddress());
                        intent.putExtra("id", list.get(position).getId());
                        startActivityForResult(intent, 333);
                    }

                    //删除
                    @Override
                    public void getposition2(final int position) {
                        // position is final so the dialog's listener can still use it after this
                        // callback returns.
                        ColorDialog dialog = new ColorDialog(ShdzActivity.this);
                        dialog.setTitle("提示");
                        dialog.setTitleTextColor("#252528");
                        dialog.setContentText("               确定要删除该地址吗?");
                        dialog.setColor("#ffffff");
                        dialog.setContentTextColor("#252528");
                        dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // On confirm, the delete request is sent and the row is removed
                                // from list at once, without waiting for the DeleteDzBean reply.
                                HashMap map = MapUtlis.Map();
                                map.put("service", "update_address");
                                map.put("is_delete", "Y");
                                map.put("id", list.get(position).getId() + "");
                                persenterimpl.posthttp("", map, DeleteDzBean.class);
                                showProgress(ShdzActivity.this);
                                list.remove(position);
                                shdzAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();

                    }
                });

            } else {
                Toast.makeText(this, shdzBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof SetDzBean) {
            SetDzBean setDzBean = (SetDzBean) o;
            if (setDzBean.getIs_success().equals("S")) {
                // A confirmed default change stores the tapped address as JSON for finish to
                // return.
                setDz = beanToJson(list.get(mposition));
            } else {
                Toast.makeText(this, setDzBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void error(String e) {
        // Any failed request shows the empty-state view, even when addresses are already listed.
        rewsj.setVisibility(View.VISIBLE);
        dismissProgress(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on every return from AddDzActivity, whatever the resultCode, and reloads the
        // addresses.
        if (requestCode == 333) {
            HashMap map = MapUtlis.Map();
            map.put("service", "query_address");
            map.put("user_id", shand1.getId() + "");
            persenterimpl.posthttp("", map, ShdzBean.class);
            showProgress(this);
        }

    }

    /**
     * 将data转为json数据
     *
     * @param object 要转换的类
     */
    public static String beanToJson(Object object) {
        String string = null;
        // A new default Gson is built on each call, and the JSON is also printed to standard
        // output before it is returned.
        Gson gson = new Gson();
        string = gson.toJson(object);
        System.out.println(string);
        return string;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void finish() {
        // Result code 23 with the "setDz" extra is set only after a default change succeeded;
        // setResult has to run before super.finish for the caller to receive it. The back icon
        // also closes through here.
        if (setDz!=null){
            Intent intent=new Intent();
            intent.putExtra("setDz",setDz);
            setResult(23,intent);
        }
        super.finish();
    }
}
