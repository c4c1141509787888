// Stand-in for the Xiaomi ad mediation SDK (an ad service): showing puts a plain placeholder
// view into the config's template container.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final MMAdConfig config;

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    /**
     * Shows at once and calls only onAdLoaded and onAdShow; the real SDK reports clicks, dismissal
     * and render failures.
     */
    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config.getTemplateContainer();
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("AD");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        container.addView(placeholder);
        listener.onAdLoaded();
        listener.onAdShow();
    }
}
