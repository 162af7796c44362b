/*
 * Feeds a RecyclerView with circle posts and picks one of four row layouts per post: one, two or
 * three images, or a video player. getItemViewType chooses the layout from the post's type and how
 * many comma-separated parts its detailsUrl holds. onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills each row's name, avatar, text, time, counts and follow and
 * praise states from one shared list of beans. Taps on the praise, follow and refx areas are
 * passed to the host through OnItemclick, and row taps start MyWebActivity from here. The host
 * writes results back with setPlay or the getAllck methods, which change the beans in place;
 * setPlay also sets which video row starts on its next bind, and setPuse releases the players.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.QzBeans;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.utils.DensityUtil;
import com.ixritor.zlys.utils.RoundedCornersTransform;
import com.ixritor.zlys.utils.TimeUtlis;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder types differ per layout, so the adapter is typed on the base RecyclerView.ViewHolder and
 * each bind branch casts after an instanceof check.
 */
public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so setPlay and the getAllck methods change the same bean
     * objects the caller holds.
     */
    private List<QzBeans.CircleListVoBean.CircleListBean> data;
    /**
     * Written by each switch case in onCreateViewHolder and returned from there; no other method
     * reads it.
     */
    RecyclerView.ViewHolder vh = null;
    /**
     * Set when a video row is first created and read by setPuse as the sign that a video player
     * exists; it wraps the same view as the holder returned, as a separate object.
     */
    ViewHolder3 vh3 = null;
    /**
     * Used for Glide requests and startActivity calls; inflation uses the parent's context
     * instead.
     */
    Context context;

    /**
     * The click listener is not set here; call setOnItemclick before the first tap, because the
     * click handlers call onItemclick without a null check.
     */
    public MyAdapter(List<QzBeans.CircleListVoBean.CircleListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Adapter index of the video row that starts playing when bound. It starts at 0, so a video
     * post at the top of the list starts on its first bind.
     */
    private int play = 0;

    // flag 0: guanzhu becomes "1" and the praise count drops by one; otherwise "2" and it rises by one
    public void setPlay(int play, int flag) {
        // onBindViewHolder compares each position with play. Any call here therefore also makes
        // this index the row whose video starts when notifyItemChanged rebinds it.
        this.play = play;
        if (flag == 0) {
            data.get(play).setGuanzhu("1");
            // The count is kept as a string, so it is parsed, changed and turned back into text;
            // for example "12" becomes "11". A count that is not a whole number throws
            // NumberFormatException, and an index outside the list throws before anything changes.
            data.get(play).setPraistNumber((Integer.parseInt(data.get(play).getPraistNumber()) - 1) + "");
        } else {
            data.get(play).setGuanzhu("2");
            data.get(play).setPraistNumber((Integer.parseInt(data.get(play).getPraistNumber()) + 1) + "");
        }
        // Rebinds only this row, so its button label, praise count and video state refresh without
        // redrawing the whole list.
        notifyItemChanged(play);
    }

    /**
     * Builds the holder for the type returned by getItemViewType: 0 gives one image, 1 two images,
     * 2 three images and 3 the video layout, each with its own layout resource.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qz_itemimg1, parent, false);
                vh = new ViewHolders(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qz_itemimg2, parent, false);
                vh = new ViewHolder1(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qz_itemimg3, parent, false);
                vh = new ViewHolder2(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qz_itemv, parent, false);
                vh = new ViewHolder3(view);
                // A second ViewHolder3 over the same view is kept in vh3 for setPuse; it is not
                // the holder that RecyclerView binds.
                vh3 = new ViewHolder3(view);
                break;
        }
        return vh;
    }

    /**
     * Each branch repeats the same steps for its holder class: follow label, praise icon, badge,
     * name and avatar, text and time, media, counts, then click listeners. The listeners capture
     * the position passed to this call, so they report that index until the row is bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolders) {
            // A guanzhu of "1" shows the first label and any other value shows the second; setPlay
            // with flag 0 writes "1".
            if (data.get(position).getGuanzhu().equals("1")) {
                ((ViewHolders) holder).btn.setText("取关");
            } else {
                ((ViewHolders) holder).btn.setText("关注");
            }
            // A thumb of "1" selects the zan drawable, and any other value selects zan1.
            if (data.get(position).getThumb().equals("1")) {
                ((ViewHolders) holder).imgzan.setImageResource(R.drawable.zan);
            } else {
                ((ViewHolders) holder).imgzan.setImageResource(R.drawable.zan1);
            }
            if (data.get(position).getGuanzhu().equals("1")) {
                ((ViewHolders) holder).btn.setText("取关");
            } else {
                ((ViewHolders) holder).btn.setText("关注");
            }
            // INVISIBLE rather than GONE keeps the badge's space in the layout when extPara10 is
            // not "Y". getUser() must not be null here.
            if (data.get(position).getUser().getExtPara10().equals("Y")) {
                ((ViewHolders) holder).v1.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolders) holder).v1.setVisibility(View.INVISIBLE);
            }

            ((ViewHolders) holder).name.setText(data.get(position).getUser().getNickName());
            // Glide's RoundedCorners takes its radius in pixels, so the avatar gets 10-pixel
            // corners whatever the screen density.
            Glide.with(context).load(data.get(position).getUser().getPhotoUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(((ViewHolders) holder).head);


            ((ViewHolders) holder).content.setText(data.get(position).getMessage());
            // When extPara1 is set, it is put before the time as "extPara1 | time". The time is
            // characters 5 to 15 of the DateToXML result, so that string must be at least 16
            // characters long or substring throws.
            if (data.get(position).getExtPara1() != null) {
                ((ViewHolders) holder).xycontent.setText(data.get(position).getExtPara1() + " | " + TimeUtlis.DateToXML(data.get(position).getCreationTime()).substring(5, 16));
            } else {
                ((ViewHolders) holder).xycontent.setText(TimeUtlis.DateToXML(data.get(position).getCreationTime()).substring(5, 16));

            }


            // The radius is 10 dp converted to pixels for this screen, and all four corners are
            // flagged for rounding.
            RoundedCornersTransform transformations = new RoundedCornersTransform(context, DensityUtil.dip2px(context, 10));
            transformations.setNeedCorner(true, true, true, true);
            // zhanwei shows while the image loads; error() below puts zanwei3 in its place if the
            // load fails.
            RequestOptions option = new RequestOptions().placeholder(R.drawable.zhanwei).transform(transformations);

            // In this layout the whole detailsUrl is loaded as one image, without splitting. Types
            // other than "1" and "2" also land here.
            Glide.with(context).asBitmap().load(data.get(position).getDetailsUrl()).error(R.drawable.zanwei3).apply(option).into(((ViewHolders) holder).img1);
            ((ViewHolders) holder).plnumber.setText(data.get(position).getCommentNumber() + "");
            ((ViewHolders) holder).zannumber.setText(data.get(position).getPraistNumber() + "");
            ((ViewHolders) holder).rezan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on rezan goes to getposition1 with this row's index. The icon and
                    // count change only once the host writes back through setPlay or getAllck and
                    // the row is rebound.
                    onItemclick.getposition1(position);
                }
            });
            ((ViewHolders) holder).refx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on refx passes the tapped view as well as the index to getposition3.
                    onItemclick.getposition3(position, view);
                }
            });
            ((ViewHolders) holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A follow button tap goes to getposition2. The label changes only after
                    // setPlay or getAllck2 updates guanzhu and the row is rebound.
                    onItemclick.getposition2(position);
                }
            });
            ((ViewHolders) holder).head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the avatar starts GrzyZhenActivity directly, without going through
                    // the host listener.
                    Intent intent = new Intent(context, GrzyZhenActivity.class);
                    // The poster's userId goes under the extra key "id".
                    intent.putExtra("id", data.get(position).getUserId());
                    context.startActivity(intent);
                }
            });
            ((ViewHolders) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    // The post id is appended as the id query parameter of the details page
                    // address, which is passed to MyWebActivity as "weburl".
                    intent.putExtra("weburl", "http://www.circle-host.example/ixritor/mobile/v2/circle_second_details.html?id=" + data.get(position).getId());
                    context.startActivity(intent);
                }
            });


        } else if (holder instanceof ViewHolder1) {


            // The two-image branch fills the same fields as the one-image branch; only the media
            // part differs.
            if (data.get(position).getGuanzhu().equals("1")) {
                ((ViewHolder1) holder).btn.setText("取关");
            } else {
                ((ViewHolder1) holder).btn.setText("关注");
            }
            if (data.get(position).getThumb().equals("1")) {
                ((ViewHolder1) holder).imgzan.setImageResource(R.drawable.zan);
            } else {
                ((ViewHolder1) holder).imgzan.setImageResource(R.drawable.zan1);
            }
            if (data.get(position).getGuanzhu().equals("1")) {
                ((ViewHolder1) holder).btn.setText("取关");
            } else {
                ((ViewHolder1) holder).btn.setText("关注");
            }
            if (data.get(position).getUser().getExtPara10().equals("Y")) {
                ((ViewHolder1) holder).v1.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder1) holder).v1.setVisibility(View.INVISIBLE);
            }
            // Two-image rows load the first two comma-separated addresses. This holder is bound
            // only when the split gives exactly two parts, so s[1] exists; for example
            // "a.jpg,b.jpg" gives s[0] "a.jpg" and s[1] "b.jpg".
            String s[] = data.get(position).getDetailsUrl().split(",");
            ((ViewHolder1) holder).name.setText(data.get(position).getUser().getNickName());
            Glide.with(context).load(data.get(position).getUser().getPhotoUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(((ViewHolder1) holder).head);
            ((ViewHolder1) holder).content.setText(data.get(position).getMessage());
            if (data.get(position).getExtPara1() != null) {
                ((ViewHolder1) holder).xycontent.setText(data.get(position).getExtPara1() + " | " + TimeUtlis.DateToXML(data.get(position).getCreationTime()).substring(5, 16));
            } else {
                ((ViewHolder1) holder).xycontent.setText(TimeUtlis.DateToXML(data.get(position).getCreationTime()).substring(5, 16));

            }


            RoundedCornersTransform transformations = new RoundedCornersTransform(context, DensityUtil.dip2px(context, 10));
            transformations.setNeedCorner(true, true, true, true);
            RequestOptions option = new RequestOptions().placeholder(R.drawable.zhanwei).transform(transformations);

            // Both images share one options object, so each gets the same placeholder, rounding
            // and error image.
            Glide.with(context).asBitmap().load(s[0]).error(R.drawable.zanwei3).apply(option).into(((ViewHolder1) holder).img1);
            Glide.with(context).asBitmap().load(s[1]).error(R.drawable.zanwei3).apply(option).into(((ViewHolder1) holder).img2);


            ((ViewHolder1) holder).plnumber.setText(data.get(position).getCommentNumber() + "");
            ((ViewHolder1) holder).zannumber.setText(data.get(position).getPraistNumber() + "");
            ((ViewHolder1) holder).refx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclick.getposition3(position, view);
                }
            });
            ((ViewHolder1) holder).rezan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclick.getposition1(position);
                }
            });
            ((ViewHolder1) holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclick.getposition2(position);
                }
            });


            ((ViewHolder1) holder).head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GrzyZhenActivity.class);
                    intent.putExtra("id", data.get(position).getUserId());
                    context.startActivity(intent);
                }
            });
            ((ViewHolder1) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("weburl", "http://www.circle-host.example/ixritor/mobile/v2/circle_second_details.html?id=" + data.get(position).getId());
                    context.startActivity(intent);

                }
            });
        } else if (holder instanceof ViewHolder2) {


            // The three-image branch repeats the same header, text and count steps as the branches
            // above.
            if (data.get(position).getGuanzhu().equals("1")) {
                ((ViewHolder2) holder).btn.setText("取关");
            } else {
                ((ViewHolder2) holder).btn.setText("关注");
            }
            if (data.get(position).getThumb().equals("1")) {
                ((ViewHolder2) holder).imgzan.setImageResource(R.drawable.zan);
            } else {
                ((ViewHolder2) holder).imgzan.setImageResource(R.drawable.zan1);
            }
            if (data.get(position).getGuanzhu().equals("1")) {
                ((ViewHolder2) holder).btn.setText("取关");
            } else {
                ((ViewHolder2) holder).btn.setText("关注");
            }
            if (data.get(position).getUser().getExtPara10().equals("Y")) {
                ((ViewHolder2) holder).v1.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder2) holder).v1.setVisibility(View.INVISIBLE);
            }
            // Three-image rows load s[0] to s[2]. A detailsUrl with four or more parts also lands
            // here and the extra addresses are not shown; for example "a,b,c,d" shows a, b and c.
            String s[] = data.get(position).getDetailsUrl().split(",");


            ((ViewHolder2) holder).name.setText(data.get(position).getUser().getNickName());
            Glide.with(context).load(data.get(position).getUser().getPhotoUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(((ViewHolder2) holder).head);


            ((ViewHolder2) holder).content.setText(data.get(position).getMessage());
            if (data.get(position).getExtPara1() != null) {
                ((ViewHolder2) holder).xycontent.setText(data.get(position).getExtPara1() + " | " + TimeUtlis.DateToXML(data.get(position).getCreationTime()).substring(5, 16));
            } else {
                ((ViewHolder2) holder).xycontent.setText(TimeUtlis.DateToXML(data.get(position).getCreationTime()).substring(5, 16));

            }


            RoundedCornersTransform transformations = new RoundedCornersTransform(context, DensityUtil.dip2px(context, 10));
            transformations.setNeedCorner(true, true, true, true);
            RequestOptions option = new RequestOptions().placeholder(R.drawable.zhanwei).transform(transformations);

            Glide.with(context).asBitmap().load(s[0]).error(R.drawable.zanwei3).apply(option).into(((ViewHolder2) holder).img1);
            Glide.with(context).asBitmap().load(s[1]).error(R.drawable.zanwei3).apply(option).into(((ViewHolder2) holder).img2);
            // This third load is why this layout needs at least three parts; two-part and one-part
            // lists go to the other holders.
            Glide.with(context).asBitmap().load(s[2]).error(R.drawable.zanwei3).apply(option).into(((ViewHolder2) holder).img3);


            ((ViewHolder2) holder).plnumber.setText(data.get(position).getCommentNumber() + "");
            ((ViewHolder2) holder).zannumber.setText(data.get(position).getPraistNumber() + "");
            ((ViewHolder2) holder).refx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclick.getposition3(position, view);
                }
            });
            ((ViewHolder2) holder).rezan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclick.getposition1(position);
                }
            });
            ((ViewHolder2) holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclick.getposition2(position);
                }
            });
            ((ViewHolder2) holder).head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GrzyZhenActivity.class);
                    intent.putExtra("id", data.get(position).getUserId());
                    context.startActivity(intent);
                }
            });
            ((ViewHolder2) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("weburl", "http://www.circle-host.example/ixritor/mobile/v2/circle_second_details.html?id=" + data.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ViewHolder3) {
            // Video rows fill the same header, text and count views as image rows; the player and
            // its cover image are set up after the listeners.
            if (data.get(position).getGuanzhu().equals("1")) {
                ((ViewHolder3) holder).btn.setText("取关");
            } else {
                ((ViewHolder3) holder).btn.setText("关注");
            }
            if (data.get(position).getThumb().equals("1")) {
                ((ViewHolder3) holder).imgzan.setImageResource(R.drawable.zan);
            } else {
                ((ViewHolder3) holder).imgzan.setImageResource(R.drawable.zan1);
            }
            if (data.get(position).getGuanzhu().equals("1")) {
                ((ViewHolder3) holder).btn.setText("取关");
            } else {
                ((ViewHolder3) holder).btn.setText("关注");
            }
            if (data.get(position).getUser().getExtPara10().equals("Y")) {
                ((ViewHolder3) holder).v1.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder3) holder).v1.setVisibility(View.INVISIBLE);
            }

            ((ViewHolder3) holder).name.setText(data.get(position).getUser().getNickName());
            Glide.with(context).load(data.get(position).getUser().getPhotoUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(((ViewHolder3) holder).head);


            ((ViewHolder3) holder).content.setText(data.get(position).getMessage());
            if (data.get(position).getExtPara1() != null) {
                ((ViewHolder3) holder).xycontent.setText(data.get(position).getExtPara1() + " | " + TimeUtlis.DateToXML(data.get(position).getCreationTime()).substring(5, 16));
            } else {
                ((ViewHolder3) holder).xycontent.setText(TimeUtlis.DateToXML(data.get(position).getCreationTime()).substring(5, 16));

            }

            ((ViewHolder3) holder).plnumber.setText(data.get(position).getCommentNumber() + "");
            ((ViewHolder3) holder).zannumber.setText(data.get(position).getPraistNumber() + "");
            ((ViewHolder3) holder).refx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclick.getposition3(position, view);
                }
            });
            ((ViewHolder3) holder).bo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts the Integer 300 to the default EventBus, then hides the bo play view
                    // and the nameimg cover, shows the player and starts it.
                    EventBus.getDefault().post(300);

                    ((ViewHolder3) holder).bo.setVisibility(View.GONE);
                    ((ViewHolder3) holder).nameimg.setVisibility(View.GONE);
                    ((ViewHolder3) holder).jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).jzVideoPlayerStandard.startVideo();


                }
            });
            ((ViewHolder3) holder).rezan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The praise and follow taps on video rows go to the same callbacks as on
                    // image rows.
                    onItemclick.getposition1(position);
                }
            });
            ((ViewHolder3) holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclick.getposition2(position);
                }
            });
            ((ViewHolder3) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    // Opens the same details page as the image rows, keyed by the post id.
                    intent.putExtra("weburl", "http://www.circle-host.example/ixritor/mobile/v2/circle_second_details.html?id=" + data.get(position).getId());
                    context.startActivity(intent);
                }
            });
            ((ViewHolder3) holder).head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GrzyZhenActivity.class);
                    intent.putExtra("id", data.get(position).getUserId());
                    context.startActivity(intent);
                }
            });

            // FULLSCREEN_ORIENTATION is a static field, so this setting reaches every
            // JCVideoPlayerStandard, not only this row's player.
            JCVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            // Only the row at play starts on bind; every other video row is set up with its
            // address and then released. For example, after setPlay(4, 1), binding row 4 starts
            // its video and binding row 5 releases its player.
            if (play == position) {
                ((ViewHolder3) holder).jzVideoPlayerStandard.setUp(data.get(position).getDetailsUrl(), 0, "");
                ((ViewHolder3) holder).jzVideoPlayerStandard.startVideo();
                // The player's thumbnail view is loaded through Glide from the video address
                // itself.
                Glide.with(context).load(data.get(position).getDetailsUrl()).into(((ViewHolder3) holder).jzVideoPlayerStandard.thumbImageView);
            } else {

                ((ViewHolder3) holder).jzVideoPlayerStandard.setUp(data.get(position).getDetailsUrl(), 0, "");
                // The setup and thumbnail load happen before release here, so a row that does not
                // play still has its address and thumbnail.
                Glide.with(context).load(data.get(position).getDetailsUrl()).into(((ViewHolder3) holder).jzVideoPlayerStandard.thumbImageView);
                ((ViewHolder3) holder).jzVideoPlayerStandard.release();
            }
            ((ViewHolder3) holder).head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // This cover transform passes false for all four corner flags, unlike the image rows.
            RoundedCornersTransform transformations = new RoundedCornersTransform(context, DensityUtil.dip2px(context, 10));
            transformations.setNeedCorner(false, false, false, false);
            RequestOptions option = new RequestOptions().placeholder(R.drawable.zhanwei).transform(transformations);
            // The nameimg cover loads the video address as a bitmap with the zhanwei placeholder;
            // a tap on bo hides it when playback starts.
            Glide.with(context).asBitmap().load(data.get(position).getDetailsUrl()).apply(option).into(((ViewHolder3) holder).nameimg);
        }

    }

    @Override
    public int getItemCount() {
        // Row count is the shared list's size at the time of the call.
        return data.size();
    }

    /**
     * Type "1" maps to 0, 1 or 2 by how many comma-separated parts detailsUrl has, type "2" maps
     * to the video layout 3, and any other type falls back to the one-image layout 0. For example,
     * type "1" with "a,b" gives 1 and with "a,b,c,d" gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getType().equals("1")) {
            // String.split drops trailing empty parts, so "a,b," counts as two parts, while "a,,b"
            // counts as three.
            String s[] = data.get(position).getDetailsUrl().split(",");
            if (s.length == 1) {
                return 0;
            } else if (s.length == 2) {
                return 1;
            } else {
                return 2;
            }
        } else if (data.get(position).getType().equals("2")) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Host callback set through setOnItemclick; it stays null until that call.
     */
    OnItemclick onItemclick;

    /**
     * Releases every player through the library's static call. This happens only after a video
     * holder has been created, because vh3 stays null until onCreateViewHolder builds one.
     */
    public void setPuse() {

        if (vh3 != null && vh3.jzVideoPlayerStandard != null) {
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }

    /**
     * Callbacks the host provides through setOnItemclick. In this adapter, rezan taps call
     * getposition1, follow button taps call getposition2, and refx taps call getposition3 with the
     * tapped view.
     */
    public interface OnItemclick {
        void getposition(int myposition);

        void getposition1(int myposition);

        void getposition2(int myposition);

        void getposition3(int myposition, View view);

        void getposition4(int myposition);

        void getposition5(int myposition);
    }

    /**
     * Views of the one-image layout, looked up by id once per holder so that binding does not
     * search the view tree again.
     */
    class ViewHolders extends RecyclerView.ViewHolder {
        ImageView v1;
        TextView name;
        Button btn;
        TextView xycontent;
        ImageView img1;
        TextView content;
        RelativeLayout refx;
        RelativeLayout repl;
        RelativeLayout rezan;
        ImageView imgzan;
        TextView zannumber;

        TextView plnumber;
        ImageView head;

        public ViewHolders(@NonNull View itemView) {
            super(itemView);
            v1 = itemView.findViewById(R.id.v1);
            name = itemView.findViewById(R.id.name);
            btn = itemView.findViewById(R.id.btn);
            xycontent = itemView.findViewById(R.id.xycontent);
            img1 = itemView.findViewById(R.id.img1);
            content = itemView.findViewById(R.id.content);
            refx = itemView.findViewById(R.id.refx);
            repl = itemView.findViewById(R.id.repl);
            rezan = itemView.findViewById(R.id.rezan);
            imgzan = itemView.findViewById(R.id.imgzan);

            zannumber = itemView.findViewById(R.id.zannumber);

            plnumber = itemView.findViewById(R.id.plnumber);
            head = itemView.findViewById(R.id.head);
        }
    }

    /**
     * Same views as ViewHolders, plus img2 for the second image of the two-image layout.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView v1;
        TextView name;
        Button btn;
        TextView xycontent;
        ImageView img1;
        TextView content;
        RelativeLayout refx;
        RelativeLayout repl;
        RelativeLayout rezan;
        ImageView imgzan;
        TextView zannumber;
        ImageView img2;

        TextView plnumber;
        ImageView head;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            img2 = itemView.findViewById(R.id.img2);
            v1 = itemView.findViewById(R.id.v1);
            name = itemView.findViewById(R.id.name);
            btn = itemView.findViewById(R.id.btn);
            xycontent = itemView.findViewById(R.id.xycontent);
            img1 = itemView.findViewById(R.id.img1);
            content = itemView.findViewById(R.id.content);
            refx = itemView.findViewById(R.id.refx);
            repl = itemView.findViewById(R.id.repl);
            rezan = itemView.findViewById(R.id.rezan);
            imgzan = itemView.findViewById(R.id.imgzan);

            zannumber = itemView.findViewById(R.id.zannumber);

            plnumber = itemView.findViewById(R.id.plnumber);
            head = itemView.findViewById(R.id.head);
        }
    }

    /**
     * Same views as ViewHolder1, plus img3 for the third image.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        ImageView v1;
        TextView name;
        Button btn;
        TextView xycontent;
        ImageView img1;
        TextView content;
        RelativeLayout refx;
        RelativeLayout repl;
        RelativeLayout rezan;
        ImageView imgzan;
        TextView zannumber;
        ImageView img2;
        ImageView img3;

        TextView plnumber;
        ImageView head;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            img3 = itemView.findViewById(R.id.img3);
            img2 = itemView.findViewById(R.id.img2);
            v1 = itemView.findViewById(R.id.v1);
            name = itemView.findViewById(R.id.name);
            btn = itemView.findViewById(R.id.btn);
            xycontent = itemView.findViewById(R.id.xycontent);
            img1 = itemView.findViewById(R.id.img1);
            content = itemView.findViewById(R.id.content);
            refx = itemView.findViewById(R.id.refx);
            repl = itemView.findViewById(R.id.repl);
            rezan = itemView.findViewById(R.id.rezan);
            imgzan = itemView.findViewById(R.id.imgzan);

            zannumber = itemView.findViewById(R.id.zannumber);

            plnumber = itemView.findViewById(R.id.plnumber);
            head = itemView.findViewById(R.id.head);
        }
    }

    /**
     * Video row views: jzVideoPlayerStandard is the player found at R.id.jzplayerview, nameimg is
     * the cover shown before playback, and bo is the view whose tap starts it.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder {
        ImageView v1;
        TextView name;
        Button btn;
        TextView xycontent;
        JCVideoPlayerStandard jzVideoPlayerStandard;
        TextView content;
        RelativeLayout refx;
        RelativeLayout repl;
        RelativeLayout rezan;
        ImageView imgzan;
        TextView zannumber;
        ImageView nameimg;
        TextView plnumber;
        ImageView bo;
        ImageView head;

        public ViewHolder3(@NonNull View itemView) {
            super(itemView);
            nameimg = itemView.findViewById(R.id.nameimg);
            bo = itemView.findViewById(R.id.bo);
            v1 = itemView.findViewById(R.id.v1);
            name = itemView.findViewById(R.id.name);
            btn = itemView.findViewById(R.id.btn);
            xycontent = itemView.findViewById(R.id.xycontent);
            content = itemView.findViewById(R.id.content);
            refx = itemView.findViewById(R.id.refx);
            repl = itemView.findViewById(R.id.repl);
            rezan = itemView.findViewById(R.id.rezan);
            imgzan = itemView.findViewById(R.id.imgzan);

            zannumber = itemView.findViewById(R.id.zannumber);

            plnumber = itemView.findViewById(R.id.plnumber);
            head = itemView.findViewById(R.id.head);
            jzVideoPlayerStandard = itemView.findViewById(R.id.jzplayerview);
        }
    }

    /**
     * Copies thumb and praise count from the same index of list into this adapter's bean. There is
     * no notify call here, so the row shows the new values only after the caller refreshes it, and
     * both lists must have an element at position.
     */
    public void getAllck(List<QzBeans.CircleListVoBean.CircleListBean> list, int position) {
        data.get(position).setThumb(list.get(position).getThumb());
        data.get(position).setPraistNumber(list.get(position).getPraistNumber());
    }

    /**
     * Performs the same two copies as getAllck, field for field, and likewise leaves the refresh
     * to the caller.
     */
    public void getAllck1(List<QzBeans.CircleListVoBean.CircleListBean> list, int position) {
        data.get(position).setThumb(list.get(position).getThumb());
        data.get(position).setPraistNumber(list.get(position).getPraistNumber());

    }

    /**
     * Copies only the guanzhu follow state from allquZhan at the same index; as with getAllck,
     * rebinding the row to show the new label is left to the caller.
     */
    public void getAllck2(List<QzBeans.CircleListVoBean.CircleListBean> allquZhan, int thisposition) {
        data.get(thisposition).setGuanzhu(allquZhan.get(thisposition).getGuanzhu());
    }
}
