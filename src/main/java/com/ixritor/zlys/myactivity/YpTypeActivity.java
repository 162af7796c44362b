/*
 * Offers two ways to add audio: picking an existing file, or going straight to MyZpActivity. A
 * picked file is turned into a file path, measured with MediaPlayer, and rejected if shorter than
 * one minute. Otherwise its path is forwarded to MyZpActivity with the nomeney, id and name extras
 * this screen received. The incoming flag decides which flag MyZpActivity gets: 4 becomes 5 for a
 * picked file and stays 4 for the direct route, while anything else becomes 0 and 1 respectively.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

import java.io.IOException;

public class YpTypeActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView img1;
    private ImageView img2;
    String v_path = null;
    String nomeney;
    String name;
    String id;
    int flag;

    @Override
    public int initlayout() {
        return R.layout.activity_yp_type;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void initdata() {
        Intent intent = getIntent();
        nomeney = intent.getStringExtra("nomeney");
        // Defaults to 0 when the extra is absent, which selects the non-4 branches below.
        flag = intent.getIntExtra("flag", 0);
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        titlename.setText("音频类型");
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("audio/mp3/*");
                intent.setAction(Intent.ACTION_PICK);
                // Request code 122 is matched in onActivityResult; any other code or a cancelled
                // pick is ignored there.
                startActivityForResult(intent, 122);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direct route forwards flag 4 unchanged and any other flag as 1, with no path
                // extra, and closes this screen.
                if (flag==4){
                    Intent intent = new Intent(YpTypeActivity.this, MyZpActivity.class);
                    intent.putExtra("nomeney",nomeney);
                    intent.putExtra("flag",flag);
                    intent.putExtra("id",id);
                    intent.putExtra("name",name);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(YpTypeActivity.this, MyZpActivity.class);
                    intent.putExtra("nomeney",nomeney);
                    intent.putExtra("flag",1);
                    intent.putExtra("id",id);
                    intent.putExtra("name",name);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 122) && (resultCode == RESULT_OK)) {
            Uri uri = data.getData();
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            // Builds a fallback path from the URI: for a path "/external/audio/media/42", n1 is 0
            // and n2 is 9, so the external storage root is prefixed to "/audio/media/42".
            int n1 = uri.getPath().indexOf("/");
            int n2 = uri.getPath().indexOf("/", n1 + 1);
            String temp = Environment.getExternalStorageDirectory().getAbsolutePath() + uri.getPath().substring(n2);
            if (cursor != null) {
                // When the media store DATA column exists and is non-null in the first row, it
                // replaces the fallback with the real file path; the cursor is closed in both
                // cases.
                int column = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                    temp = cursor.getString(column);
                }
                cursor.close();
            }
            Log.e("hh", temp);
            if (temp != null) {
                int duration = getDeuraion(temp);
                // The duration is in milliseconds and integer division truncates, so 59999 ms
                // gives 59 and is rejected, while 60000 ms gives 60 and passes.
                if ((duration / 1000) < 60) {
                    Toast.makeText(this, "请选择不小于一分钟的音频文件", Toast.LENGTH_SHORT).show();
                } else {
                    // A picked file sends flag 5 when this screen got 4, else 0, and this screen
                    // finishes so that going back skips it.
                    if (flag == 4) {
                        Intent intt = new Intent(this, MyZpActivity.class);
                        intt.putExtra("path", temp);
                        intt.putExtra("name", name);
                        intt.putExtra("nomeney", nomeney);
                        intt.putExtra("id", id);
                        intt.putExtra("flag", 5);
                        startActivity(intt);
                        finish();
                    } else {
                        Intent intt = new Intent(this, MyZpActivity.class);
                        intt.putExtra("path", temp);
                        intt.putExtra("name", name);
                        intt.putExtra("nomeney", nomeney);
                        intt.putExtra("id", id);
                        intt.putExtra("flag", 0);
                        startActivity(intt);
                        finish();
                    }
                }

            } else {
                Toast.makeText(this, "选择失败", Toast.LENGTH_SHORT).show();
            }
            Log.e("v_path=", "/sdcard/" + v_path);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prepares a new MediaPlayer on the given path and returns its getDuration value in
     * milliseconds, which the caller compares against one minute.
     */
    public int getDeuraion(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(path));
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mediaPlayer.getDuration();
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String desc) {

    }
}
