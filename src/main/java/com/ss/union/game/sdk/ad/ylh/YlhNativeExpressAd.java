/*
 * Loads template-rendered native ads from the ad network and wraps each returned view in a
 * YlhNativeExpressAdView for the client-bidding base class. loadAd turns the slot's expected size
 * into the network's ADSize, creates the loader with a listener and asks for adCount ads. The
 * listener keeps a map from each network view to its wrapper, so per-view render, exposure, click
 * and close callbacks reach the right wrapper; closing destroys the wrapper and drops it from the
 * map. On render success, measureAdSize derives the size reported to the wrapper.
 */
package com.ss.union.game.sdk.ad.ylh;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ss.union.game.sdk.ad.client_bidding.base.CBNativeExpressAd;
import com.ss.union.game.sdk.ad.client_bidding.error.CBErrorCode;
import com.ss.union.game.sdk.ad.client_bidding.model.CBExpressAdView;
import com.ss.union.game.sdk.ad.client_bidding.model.CBNativeExpressAdSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广点通信息流广告
 */
public class YlhNativeExpressAd extends CBNativeExpressAd {
    /**
     * Slot id of the last load; logEvent tags lines with it, and wrapper ids are built from it.
     */
    private String posId;

    @Override
    protected void doLoad(Context context, Object adSlot) {
        loadAd(context, (CBNativeExpressAdSlot) adSlot);
    }

    protected void loadAd(Context context, final CBNativeExpressAdSlot adSlot) {
        posId = adSlot.posId;
        logEvent("start load expectWidth = " + adSlot.expectWidth + " expectHeight = " + adSlot.expectHeight + " adCount = " + adSlot.adCount);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, buildAdSize(adSlot), adSlot.posId, new NativeExpressAD.NativeExpressADListener() {

            // Holds one entry per non-null loaded view until that view is closed; callbacks for
            // views not found here are ignored.
            private Map<NativeExpressADView, CBExpressAdView> adMap = new HashMap<>();

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                logEvent("onADLoaded");
                List<CBExpressAdView> ylhNativeExpressAdViews = new ArrayList<>();
                if (ads != null) {
                    // index counts only non-null views, so wrapper ids stay consecutive: with ads
                    // [a, null, b] and posId "p", the ids are p_0 and p_1.
                    int index = 0;
                    for (NativeExpressADView ad : ads) {
                        if (ad != null) {
                            YlhNativeExpressAdView ylhNativeExpressAdView = new YlhNativeExpressAdView(ad, posId + "_" + index);
                            adMap.put(ad, ylhNativeExpressAdView);
                            ylhNativeExpressAdViews.add(ylhNativeExpressAdView);
                            index++;
                        }

                    }
                }
                // The logged size counts null entries too, so it can exceed the number of wrappers
                // passed on.
                logEvent("onADLoaded size = " + (ads != null ? ads.size() : 0));
                // Success is reported even when ads is null or empty, in which case the list
                // passed on is empty.
                notifyLoadSuccess(ylhNativeExpressAdViews);
            }

            //渲染失败
            @Override
            public void onRenderFail(NativeExpressADView ad) {
                logEvent("onRenderFail");
                CBExpressAdView ylhNativeExpressAdView = adMap.get(ad);
                if (ylhNativeExpressAdView != null) {
                    ylhNativeExpressAdView.notifyRenderFail(ad, CBErrorCode.RENDER_FAIL.message, CBErrorCode.RENDER_FAIL.code);
                }
            }

            //渲染成功
            @Override
            public void onRenderSuccess(NativeExpressADView ad) {
                logEvent("onRenderSuccess");
                CBExpressAdView ylhNativeExpressAdView = adMap.get(ad);
                if (ylhNativeExpressAdView != null) {
                    // The size passed to the wrapper comes from measuring the rendered view, not
                    // from the ADSize requested at load.
                    ADSize size = measureAdSize(adSlot, ad);
                    ylhNativeExpressAdView.notifyRenderSuccess(size.getWidth(), size.getHeight());
                }
            }

            @Override
            public void onADExposure(NativeExpressADView ad) {
                logEvent("onADExposure");
                CBExpressAdView ylhNativeExpressAdView = adMap.get(ad);
                if (ylhNativeExpressAdView != null) {
                    ylhNativeExpressAdView.notifyExposure();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView ad) {
                logEvent("onADClicked");
                CBExpressAdView ylhNativeExpressAdView = adMap.get(ad);
                if (ylhNativeExpressAdView != null) {
                    ylhNativeExpressAdView.notifyClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
                logEvent("onADClosed");
                CBExpressAdView ylhNativeExpressAdView = adMap.get(ad);
                if (ylhNativeExpressAdView != null) {
                    // The wrapper's onDestroy releases its network view, so a closed ad cannot be
                    // shown again through that wrapper.
                    ylhNativeExpressAdView.onDestroy();
                }
                // Removing the entry makes any later callback for this closed view a no-op.
                adMap.remove(ad);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView ad) {
                logEvent("onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError adError) {
                logEvent("onNoAD");
                if (adError != null) {
                    notifyLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    notifyLoadFail(CBErrorCode.LOAD_ERROR.code, CBErrorCode.LOAD_ERROR.message + "no ad");
                }
            }
        });
        nativeExpressAD.loadAD(adSlot.adCount);
    }


    private ADSize buildAdSize(CBNativeExpressAdSlot adSlot) {
        // Defaults to full width with -1 as height. A positive expected width alone gives that
        // width with automatic height, and width plus height give an exact size. A height without
        // a positive width is ignored, e.g. 0x300 keeps the default.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, -1);
        if (adSlot.expectWidth > 0 && adSlot.expectHeight <= 0) {
            adSize = new ADSize(adSlot.expectWidth, ADSize.AUTO_HEIGHT);
        } else if (adSlot.expectWidth > 0 && adSlot.expectHeight > 0) {
            adSize = new ADSize(adSlot.expectWidth, adSlot.expectHeight);
        }
        return adSize;
    }

    /**
     * Measures the rendered view and scales its height to the expected width, or to the measured
     * width when none is expected, keeping its aspect ratio. If measuring throws, it falls back to
     * full width with automatic height.
     */
    private ADSize measureAdSize(CBNativeExpressAdSlot adSlot, NativeExpressADView adView) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        try {
            // With both dimensions expected, the view is measured exactly at them, and the height
            // is recomputed from the expected width and the measured ratio, e.g. expected 600x400
            // measuring 600x400 gives 600 * 400 / 600 = 400.
            if (adSlot.expectWidth > 0 && adSlot.expectHeight > 0) {
                adView.measure(View.MeasureSpec.makeMeasureSpec(adSlot.expectWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(adSlot.expectHeight, View.MeasureSpec.EXACTLY));
                int measureWidth = adView.getMeasuredWidth();
                int measureHeight = adView.getMeasuredHeight();
                int ExactlyWidth = adSlot.expectWidth;
                int ExactlyHeight = (int) (ExactlyWidth * 1.0 * measureHeight / measureWidth);
                adSize = new ADSize(ExactlyWidth, ExactlyHeight);
                logEvent("measureAd 1 measureWidth = " + measureWidth + " measureHeight = " + measureHeight);
                logEvent("measureAd 1 ExactlyWidth = " + ExactlyWidth + " ExactlyHeight = " + ExactlyHeight);
            } else {
                // Otherwise the view is measured at an exact width of 1080 px with its height
                // capped at 1920 px, and the result is then scaled to expectWidth when that is
                // set.
                adView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                int measureWidth = adView.getMeasuredWidth();
                int measureHeight = adView.getMeasuredHeight();
                int ExactlyWidth = adSlot.expectWidth > 0 ? adSlot.expectWidth : measureWidth;
                // A measurement of 1080x540 with expectWidth 600 gives a height of 600 * 540 /
                // 1080 = 300. With no expectWidth it stays 1080x540.
                int AutoHeight = (int) (ExactlyWidth * 1.0 * measureHeight / measureWidth);
                adSize = new ADSize(ExactlyWidth, AutoHeight);
                logEvent("measureAd 2 measureWidth = " + measureWidth + " measureHeight = " + measureHeight);
                logEvent("measureAd 2 ExactlyWidth = " + ExactlyWidth + " AutoHeight = " + AutoHeight);
            }
        } catch (Throwable e) {
            logEvent("measureAd fail \n" + Log.getStackTraceString(e));
        }

        return adSize;
    }


    private void logEvent(String message) {
        YlhLogger.log("YLHNativeExpressAd", posId, message);
    }
}
