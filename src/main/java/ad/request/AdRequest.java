package ad.request;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ad.adapter.AdData;
import app.ad.sdk.render.ViewBinder;

/**
 * A loaded self-rendered ad, as the ad layer hands it to the views that render it: the ad it belongs to,
 * where a click on its parts goes, and the hooks by which the network learns which views show it.
 */
public class AdRequest {

    /** The parts of an ad view that a click may hit. */
    public static final class Click {
        public enum Area {
            DETAIL, DOWNLOAD, SECONDARY, INFO, PRIVACY, CLOSE
        }

        private Click() {
        }
    }

    /** Registers the root view of a shown ad, with its clickable views, with the network. */
    public interface AdRegistrar {
        void registerAd(ViewGroup root, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    /** Told which views (through their binder) show the ad once they are bound. */
    public interface AdRegisterListener {
        void registerAd(ViewBinder binder, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    /**
     * Told how the download of an ad's app goes; the names that the networks' agents call lead to the
     * four that a view implements.
     */
    public abstract static class DownloadProgressListener {
        public abstract void onDownloadStart(int totalSize, String unit);

        public abstract void onDownloadComplete();

        public abstract void onDownloadProgress(int progress);

        public abstract void onDownloadFailed();

        public void onDownloadFailed(int code, String message) {
            onDownloadFailed();
        }

        public void onDownloadFinished() {
            onDownloadComplete();
        }

        public void onInstalled() {
        }
    }

    protected final AdData adData;

    public AdRequest(AdData adData) {
        this.adData = adData;
    }

    public AdData getAdData() {
        return adData;
    }

    /** A click on a part of the ad view: the close button closes the ad, the info parts are only reported, the rest count as a click on the ad. */
    public void handleClick(Click.Area area, View view) {
        if (adData == null) {
            return;
        }
        switch (area) {
            case CLOSE:
                adData.onClose();
                break;
            case INFO:
            case PRIVACY:
                AdData.reportEvent(adData.getAdUnitId(), AdData.AdEventKeys.CLICK, area.name());
                break;
            default:
                adData.onClicked();
                break;
        }
    }

    public void reportClick(Click.Area area, View view) {
        handleClick(area, view);
    }
}
