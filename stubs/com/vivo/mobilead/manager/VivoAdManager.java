// Stand-in for the vivo ad SDK's manager: it answers a start later on the main looper.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** A media id of letters and digits alone starts; any other fails. */
    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        final String mediaId = config.getMediaId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mediaId != null && mediaId.matches("[A-Za-z0-9]+")) {
                callback.suceess();
            } else {
                callback.failed(new VivoAdError(402, "invalid media id: " + mediaId));
            }
        });
    }
}
