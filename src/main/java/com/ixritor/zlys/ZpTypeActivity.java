package com.ixritor.zlys;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.myactivity.SetZjActivity;
import com.ixritor.zlys.myactivity.UpVActivity;
import com.ixritor.zlys.myactivity.YpTypeActivity;

/**
 * Chooses the kind of work to upload on the 讲故事 tab: audio or video. The album comes from
 * SetZjActivity (its "type" 3 lists video albums, anything else audio albums), which answers with
 * result 104 and the album's "id", "name" and "nomeney"; an audio section is then made through
 * YpTypeActivity, a video section through UpVActivity.
 */
public class ZpTypeActivity extends BaseActivity {

    /**
     * Equal to the result code SetZjActivity answers with; onActivityResult checks both.
     */
    private static final int REQUEST_ALBUM = 104;

    private TextView backs;
    private TextView titlename;
    private RelativeLayout reyp, resp;
    // 1 audio, 2 video: the kind chosen before SetZjActivity was opened.
    private int kind;

    @Override
    public int initlayout() {
        return R.layout.activity_zp_type;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        reyp = findViewById(R.id.reyp);
        resp = findViewById(R.id.resp);
        titlename.setText("选择作品类型");
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reyp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kind is not in the saved state: if this screen is re-created while SetZjActivity
                // is open, it is 0 and the result goes the audio way.
                kind = 1;
                Intent intent = new Intent(ZpTypeActivity.this, SetZjActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        resp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kind = 2;
                Intent intent = new Intent(ZpTypeActivity.this, SetZjActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
    }

    @Override
    public void initdata() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other answer, such as backing out of SetZjActivity with no data, leaves this screen
        // open for another choice.
        if (requestCode == REQUEST_ALBUM && resultCode == 104 && data != null) {
            // Only the audio path passes "nomeney" on.
            if (kind == 2) {
                Intent intent = new Intent(this, UpVActivity.class);
                intent.putExtra("id", data.getStringExtra("id"));
                intent.putExtra("name", data.getStringExtra("name"));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, YpTypeActivity.class);
                intent.putExtra("nomeney", data.getStringExtra("nomeney"));
                intent.putExtra("id", data.getStringExtra("id"));
                intent.putExtra("name", data.getStringExtra("name"));
                startActivity(intent);
            }
            // Closed once the upload screen is opened, so going back from there skips this
            // chooser.
            finish();
        }
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
