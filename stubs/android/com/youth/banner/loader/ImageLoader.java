// Stand-in for youth Banner 1.x (not served by any registry): the caller's way of loading one banner image
// (a path or URL from setImages) into the ImageView that the banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
