package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

/**
 * Stand-in for the GDT ad network's native express ad: a plain View with its AdData, valid until
 * destroyed. A render answers render success later, on the main looper, to its ad's listener,
 * which a test may also call to play the ad's other events. It plays no video and bids no price.
 */
public class NativeExpressADView extends View implements IBidding {

    public final NativeExpressAD.NativeExpressADListener listener;
    private final AdData adData;
    private boolean valid = true;

    public NativeExpressADView(Context context, AdData adData, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adData = adData;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return adData;
    }

    public void preloadVideo() {
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }

    public int getECPM() {
        return -1;
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }
}
