/* Stand-in for the banner library (com.youth.banner 1.4.x API): called with the position of a tapped page. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
