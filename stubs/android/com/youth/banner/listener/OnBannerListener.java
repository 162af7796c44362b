// Stand-in for youth Banner 1.x (not served by any registry): told which image of the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
