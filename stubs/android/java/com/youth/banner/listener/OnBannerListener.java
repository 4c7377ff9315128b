// Stand-in for the youth banner library, which the registry does not serve: told which image of
// the banner (index into its images) was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
