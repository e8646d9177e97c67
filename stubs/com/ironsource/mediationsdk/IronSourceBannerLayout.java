/* Stand-in for the IronSource banner view, not the SDK: a plain dark grey block that reports a click. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Only a minimum width comes from the size, converted from dp to pixels (320 dp at density 2 gives
 * 640), and no ad content is drawn.
 */
public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize mSize;
    private BannerListener mBannerListener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        mSize = size;
        setMinimumWidth(Math.round(size.getWidth() * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.DKGRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("IronSource", "banner tapped");
                mBannerListener.onBannerAdClicked();
            }
        });
    }

    public ISBannerSize getSize() {
        return mSize;
    }

    public void setBannerListener(BannerListener listener) {
        mBannerListener = listener;
    }

    public BannerListener getBannerListener() {
        return mBannerListener;
    }
}
