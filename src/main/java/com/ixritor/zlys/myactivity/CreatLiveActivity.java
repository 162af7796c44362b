/*
 * Collects a title, an introduction, a cover image, linked products and the device location for a
 * new live broadcast. It posts them as the insert_recreation_live service and, on success, opens
 * the publishing screen with the new room's number and id. Values gathered in separate callbacks
 * meet in submit: lat and loang come from the location listener, imgurl and boo from a
 * PicMoreBean4 event, and webdata and spnumber from the product pickers' results. Picked or
 * cropped images are uploaded through postToOss, and the map view is forwarded the activity's
 * lifecycle calls.
 */
package com.ixritor.zlys.myactivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.CreatLiveBean;
import com.ixritor.zlys.bean.JsonBean;
import com.ixritor.zlys.bean.PicMoreBean4;
import com.ixritor.zlys.utils.BitmapUtil;
import com.ixritor.zlys.utils.MapUtlis;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开播页面
 */
public class CreatLiveActivity extends BaseActivity {
    private ImageView rgiht;
    private RelativeLayout recj;
    private RelativeLayout regl;
    private RelativeLayout reygl;
    private EditText ed_jj;
    private EditText ed_title;
    private RelativeLayout rootView;
    private ImageView img;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView backs;
    private ArrayList<String> strings = new ArrayList<>();
    private View view1;
    Button btn;
    File files = null;
    /**
     * Holds the comma-separated product list last returned by a picker. It is handed back to both
     * pickers as "arr" and submitted as relevanceProduct.
     */
    String webdata = "";
    String imgurl = null;
    String picurl = null;
    TextView number;
    int spnumber = 0;//判断是否有设置商品

    private LocationManager lm;
    static final String[] LOCATIONGPS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private MyLocationStyle myLocationStyle;
    /**
     * Request code for the location settings screen opened by quanxian. onActivityResult has no
     * case for it, so that result falls into the default branch.
     */
    private static final int PRIVATE_CODE = 1315;
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private static final int LOCATION_CODE = 1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initview() {
        // Location permission and the GPS setting are checked before the map is built.
        // mMapView.onCreate receives the bundle kept in onCreate so the map can restore saved
        // state.
        quanxian();
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(mapState);
        ed_jj = findViewById(R.id.ed_jj);
        ed_title = findViewById(R.id.ed_title);
        number = findViewById(R.id.number);
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        rootView = findViewById(R.id.rootView);
        btn = findViewById(R.id.btn);
        regl = findViewById(R.id.regl);
        reygl = findViewById(R.id.reygl);
        img = findViewById(R.id.img);

        // getMap is fetched only while aMap is still null, and later code reuses that one
        // controller.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Stores the fix as strings only when the error code is 0. If no fix ever succeeds, lat
        // and loang stay null, and submit then sends the text "null" for both.
        this.mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Log.e("TAG", "onLocationChanged:>>>>>>>>>>>>>>> " + aMapLocation.getLatitude());

                if (aMapLocation.getErrorCode() == 0) {
                    lat = aMapLocation.getLatitude() + "";
                    loang = aMapLocation.getLongitude() + "";
                }
                Log.e("TAG", "onLocationChanged:>>>>>>>>>>>>>>> " + aMapLocation.getLongitude());
            }
        };
        //初始化client
        this.mLocationClient = new AMapLocationClient(this.getApplicationContext());
        this.mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        this.mLocationOption = new AMapLocationClientOption();


        // The location dot refreshes at a 2000 ms interval, and the map's own my-location button
        // is shown.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);//显示点
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

            }
        });

        // This option, set for the sign-in purpose, is the one handed to the client here before it
        // is restarted.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只是用于单次定位
        mLocationOption.setOnceLocation(true);

        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        Log.e("TAG", "地址" + amapLocation.getAddress());

                    } else {
                        //定位失败:errCode判断 定位是否成功，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:" +
                                amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        };
    }

    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_creat_live;
    }

    @Override
    public void initdata() {
        titlename.setText("开播");
        getOssConfig();
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initlisenter() {
        // Both product pickers use request code 886 and receive the current selection as "arr". A
        // result from either one is handled by the same case in onActivityResult and replaces
        // webdata.
        regl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreatLiveActivity.this, GlProductActivity.class);
                intent.putExtra("arr", webdata);
                startActivityForResult(intent, 886);


            }
        });

        reygl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreatLiveActivity.this, YglSpActivity.class);
                intent.putExtra("arr", webdata);
                startActivityForResult(intent, 886);
            }

        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPictureSelectorImg(CreatLiveActivity.this, 1);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }


    /**
     * Progress is closed for any result. Only a CreatLiveBean whose is_success is "S" opens
     * PublishActivityUI, passing roomId and Id as strings and flag 1. It then finishes this screen
     * so Back does not return to the form; otherwise the bean's message is shown as a toast.
     */
    @Override
    public void sucecess(Object data) {
        dismissProgress(this);
        if (data instanceof CreatLiveBean) {
            CreatLiveBean clb = (CreatLiveBean) data;
            if (clb.getIs_success().equals("S")) {
                Intent intent = new Intent(this, PublishActivityUI.class);
                intent.putExtra("roomId", clb.getLiveRoomEntity().getRoomNumber() + "");
                intent.putExtra("Id", clb.getLiveRoomEntity().getId() + "");
                intent.putExtra("flag", 1);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, clb.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }


    }

    @Override
    public void error(String error) {
        dismissProgress(this);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 feed an image into cropPhoto, 3 is the crop result and 886 the product
        // pickers. Code 188 is checked separately after the switch.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    cropPhoto(data.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The captured image is read from head.jpg at the root of external storage and
                    // passed to cropPhoto.
                    File tempFile = new File(Environment.getExternalStorageDirectory() + "/" + "head.jpg");
                    img.setImageBitmap(head);
                    cropPhoto(Uri.fromFile(tempFile));
                    files = new File(path);
                }
                break;
            case 3:
                // The cropped bitmap arrives in the extras under "data", and with no extras the
                // method returns at once. The bitmap is passed to setPicToView, shown in img, and
                // uploaded as user/<id>/<current milliseconds>.jpg.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }
                    head = extras.getParcelable("data");
                    setPicToView(head);
                    String imgurl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";
                    img.setImageBitmap(head);
                    files = new File(imgurl);
                    if (files != null) {
                        postToOss("user/" + shand1.getId() + "/" + System.currentTimeMillis() + ".jpg", files.getPath(), 5);
                    }
                }
                break;
            case 886:
                if (data != null) {
                    String json = data.getStringExtra("json");
                    Log.e("设么", json);
                    Gson gson = new Gson();
                    JsonBean jsonbean = gson.fromJson(json, JsonBean.class);

                    webdata = jsonbean.getData();
                    String data1 = jsonbean.getData();
                    // Example: "a,b,c" gives 3. An empty string gives 0, and isRelevance is sent
                    // as "0".
                    String[] split = data1.split(",");
                    // "".split(",") yields one empty element, so split.length alone would give 1.
                    // The equals("") checks are what make an empty selection count as 0.
                    spnumber = data1.equals("") ? 0 : split.length;
                    if (jsonbean.getData().equals("")) {
                        number.setText("0");
                    } else {
                        number.setText(split.length + "");
                    }
                    Log.e("json", json);
                }
                break;
            default:
                break;
        }
        // 188: picture selector result
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Needs at least one selected item, since only selectList.get(0) is used. That item is
            // logged, shown through Glide with mruser as the fallback image, compressed by
            // BitmapUtil, and uploaded as user/<id>/<current milliseconds>.png.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.e("TAG", "onActivityResult: " + "+" + selectList.size() + "path" + selectList.get(0).getPath());
            Glide.with(this).load(selectList.get(0).getPath()).error(R.drawable.mruser).into(     img);
            postToOss("user/" + shand1.getId() + "/" + System.currentTimeMillis() + ".png", BitmapUtil.compressImage(selectList.get(0).getPath()), 5);
        }

    }

    /**
     * Runs on the main thread for every posted event. Only a PicMoreBean4 sets the cover URL and
     * sets boo, and submit requires boo before it posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object data) {
        if (data instanceof PicMoreBean4) {
            imgurl = ((PicMoreBean4) data).getUrl();
            boo = true;
        }
    }

    boolean boo;

    /**
     * Checks run in the order title, introduction, cover, and the first failure shows its toast
     * and returns. Example: with two products linked, spnumber is 2, so isRelevance is "1" and
     * relevanceProduct carries webdata as the picker returned it. The longitude goes under the key
     * "log".
     */
    private void submit() {
        String title = ed_title.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String jianjie = ed_jj.getText().toString().trim();

        if (TextUtils.isEmpty(jianjie)) {
            Toast.makeText(this, "简介不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!boo) {
            Toast.makeText(this, "图片上传有误", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap map = MapUtlis.Map();
        map.put("service", "insert_recreation_live");
        map.put("uuid", shand1.getAppLoginIdentity() + "");
        map.put("title", title);
        map.put("extPara1", jianjie);
        map.put("cover", imgurl + "");
        map.put("log", loang + "");
        map.put("lat", lat + "");
        if (spnumber == 0) {
            map.put("isRelevance", "0");
        } else {
            map.put("isRelevance", "1");
        }
        map.put("relevanceProduct", webdata + "");
        persenterimpl.posthttp("", map, CreatLiveBean.class);
        // Progress is shown after posting; sucecess and error dismiss it.
        showProgress(this);
    }


    public AMapLocationListener mLocationListener;
    String lat, loang;
    //初始化地图控制器对象
    AMap aMap;
    MapView mMapView = null;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private Bundle mapState;

    /**
     * mapState is assigned before super.onCreate, so it already holds the saved bundle for
     * anything that reads it during that call.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mapState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * The map view receives each lifecycle call this activity gets. onSaveInstanceState writes map
     * state into outState, which comes back through onCreate as mapState.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The location client is stopped before it is destroyed, and then the map view is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * If GPS is on but fine location is not granted, coarse location is requested with request
     * code 1. If GPS is off, a toast is shown and the system location settings screen is opened
     * with PRIVATE_CODE.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void quanxian() {
        lm = (LocationManager) getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                Log.e("BRG", "没有权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                // 没有打开定位权限
            }
        } else {
            // 没有打开GPS选项
            Log.e("BRG", "系统检测到未开启GPS定位服务");
            Toast.makeText(this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }
}
