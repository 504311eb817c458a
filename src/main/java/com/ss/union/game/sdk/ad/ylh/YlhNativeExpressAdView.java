/*
 * Wraps one loaded network template view as a client-bidding express ad view, answering the base
 * class's queries from the view's bound ad data. The constructor preloads the video and forwards
 * video playback events, for video ads only. Text getters return an empty string when the view or
 * its data is missing, getEcpm clamps to zero, and bid results go straight to the view. onDestroy
 * clears the adView field in a posted task; after that, the data-based getters fall back to
 * defaults and bid results are dropped.
 */
package com.ss.union.game.sdk.ad.ylh;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.ss.union.game.sdk.ad.client_bidding.error.CBErrorCode;
import com.ss.union.game.sdk.ad.client_bidding.model.CBExpressAdView;
import com.ss.union.game.sdk.ad.client_bidding.util.CBThreadUtils;

import java.util.Map;

/**
 * 广点通模版渲染广告
 */
public class YlhNativeExpressAdView extends CBExpressAdView {

    /**
     * Set in the constructor and cleared only by onDestroy's task; every null check below guards
     * against that cleared state.
     */
    private NativeExpressADView adView;
    /**
     * Id given by the loader, posId plus an index; getAdId returns it and logs are tagged with it.
     */
    private String posId;

    public YlhNativeExpressAdView(NativeExpressADView adView, String posId) {
        this.adView = adView;
        this.posId = posId;
        AdData adData = adView.getBoundData();
        // pattern type 2 is a video ad
        if (adData != null && adData.getAdPatternType() == 2) {
            // For video ads the video is preloaded and the media listener attached at
            // construction, before the view is ever rendered.
            adView.preloadVideo();
            adView.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView nativeExpressADView) {
                    logEvent("onVideoInit");
                }

                @Override
                public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                    logEvent("onVideoLoading");
                }

                @Override
                public void onVideoCached(NativeExpressADView nativeExpressADView) {
                    logEvent("onVideoCached");
                }

                @Override
                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                    logEvent("onVideoReady");
                }

                @Override
                public void onVideoStart(NativeExpressADView nativeExpressADView) {
                    logEvent("onVideoStart");
                    // Only start, pause, complete and error reach the base class; the other media
                    // events just log.
                    notifyVideoStart();
                }

                @Override
                public void onVideoPause(NativeExpressADView nativeExpressADView) {
                    logEvent("onVideoPause");
                    notifyVideoPause();
                }

                @Override
                public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                    logEvent("onVideoComplete");
                    notifyVideoComplete();
                }

                @Override
                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                    logEvent("onVideoError");
                    if (adError != null) {
                        notifyVideoError(adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        // A null video error is reported with the generic VIDEO_ERROR code and
                        // message.
                        notifyVideoError(CBErrorCode.VIDEO_ERROR.code, CBErrorCode.VIDEO_ERROR.message);
                    }
                }

                @Override
                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                    logEvent("onVideoPageOpen");
                }

                @Override
                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                    logEvent("onVideoPageClose");
                }
            });
        }

    }


    @Override
    public boolean hasDislike() {
        // Dislike is always reported as available, whatever the ad.
        logEvent("hasDislike = " + true);
        return true;
    }

    @Override
    public ImageMode getAdImageMode() {
        ImageMode adImageMode = ImageMode.IMAGE_MODE_UNKNOWN;
        if (adView != null) {
            AdData adData = adView.getBoundData();
            if (adData != null) {
                // Pattern types map as follows: 2 to video, 3 to group image, and 1, 4 or any
                // other value to large image; a missing view or missing data gives unknown.
                if (adData.getAdPatternType() == 2) {
                    adImageMode = ImageMode.IMAGE_MODE_VIDEO;
                } else if (adData.getAdPatternType() == 4 || adData.getAdPatternType() == 1) {
                    adImageMode = ImageMode.IMAGE_MODE_LARGE_IMG;
                } else if (adData.getAdPatternType() == 3) {
                    adImageMode = ImageMode.IMAGE_MODE_GROUP_IMG;
                } else {
                    adImageMode = ImageMode.IMAGE_MODE_LARGE_IMG;
                }
            }

        }
        logEvent("getAdImageMode = " + adImageMode);
        return adImageMode;
    }

    @Override
    public InteractionType getInteractionType() {
        // Every ad is reported as opening a landing page, whatever its bound data holds.
        return InteractionType.INTERACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public String getDescription() {
        String description = null;
        if (adView != null) {
            AdData adData = adView.getBoundData();
            if (adData != null) {
                description = adData.getDesc();
            }

        }
        logEvent("getDescription = " + description);
        // A null description becomes "", so callers never receive null; getTitle below does the
        // same.
        return description == null ? "" : description;
    }

    @Override
    public String getTitle() {
        String title = null;
        if (adView != null) {
            AdData adData = adView.getBoundData();
            if (adData != null) {
                title = adData.getTitle();
            }
        }
        logEvent("getTitle = " + title);
        return title == null ? "" : title;
    }

    @Override
    public double getEcpm() {
        double ecpm = 0;
        if (adView != null) {
            ecpm = adView.getECPM();
        }
        logEvent("getECPM = " + ecpm);
        // A negative network eCPM is clamped to 0, and a destroyed view also gives 0.
        if (ecpm < 0) {
            ecpm = 0;
        }
        return ecpm;
    }

    @Override
    public void renderInUIThread() {
        logEvent("renderInUIThread");
        if (adView != null) {
            // Render results come back through the loader's listener in YlhNativeExpressAd, which
            // looks up this wrapper by its view.
            adView.render();
        }
    }

    @Override
    public View getExpressView() {
        logEvent("getExpressView");
        return adView;
    }

    @Override
    public void onPause() {
        logEvent("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        logEvent("onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        logEvent("onDestroy");
        // super.onDestroy runs first on the calling thread, while the view is destroyed and
        // cleared in the task passed to runOnUIThreadByThreadPool, so until that task runs the
        // getters still see the old view.
        super.onDestroy();
        CBThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }

            }
        });
    }

    @Override
    public boolean isAdValid() {
        // A destroyed wrapper is never valid, whatever the network would report.
        return adView != null && adView.isValid();
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int lossType, Map<String, Object> ext) {
        logEvent("receiveBidResult = " + win);
        // Read once, so onDestroy's task can't null it between the check and the use.
        NativeExpressADView adView = this.adView;
        if (adView == null) {
            return;
        }
        if (win) {
            // The win price is truncated to an int, e.g. 12.9 becomes 12.
            adView.sendWinNotification(YlhBidHelper.buildWinInfo((int) winPrice, 0));
        } else {
            adView.sendLossNotification(YlhBidHelper.buildLossInfo(lossType));
        }
    }

    @Override
    public String getAdId() {
        return posId;
    }

    private void logEvent(String message) {
        YlhLogger.log("YLHNativeExpressAdView ", posId, message);

    }

}
