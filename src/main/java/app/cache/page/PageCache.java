package app.cache.page;

import android.util.SparseArray;

import ad.adapter.AdData;
import ad.adapter.ReportPayload;
import app.cache.message.AdConfig;
import app.text.crypto.StringDecoder;
import app.util2.AppLog2;
import com.common.strings.codec.TextDecoder;

public class PageCache {

    private boolean paused = false;
    private String  currentType = "";

    private String TAG = PageCache.class.getSimpleName();

    private SparseArray<Object> pages = new SparseArray<>();

    //获取页面
    public Object getPage(final int position) {

        if (currentType.equals(StringDecoder.decode(new byte[]{}, 182))) {
            paused = false;
        }

        return this.pages != null ? this.pages.get(position) : null;
    }

    public void restorePage(AdData adData, Object fragment) {
        if (adData == null) {
            return;
        }

        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + TextDecoder.decode(new byte[]{}, 201));
        if (fragment != null) {
            this.addPage(adData.getPosition(), fragment);
        }
        adData.onRestored();
    }

    public void onPageSelected(AdData adData) {
        if (adData == null) {
            return;
        }

        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 191));

        String currentType = adData.getType();
        if (!StringDecoder.decode(new byte[]{}, 118).equals(currentType)) {
            adData.hide();
        } else if (!paused) {
            adData.reportEvent(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 52));
        }

        adData.onSelected();

        this.removePage(adData.getPosition());
    }

    public void loadPage(AdData adData, ReportPayload payload) {
        if (adData == null) {
            return;
        }

        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 48) + payload.eventId + StringDecoder.decode(new byte[]{}, 98) + payload.pageUrl);

        adData.setPayload(payload);

        adData.preload(payload.title, payload.extra);
    }

    public void onPageStart(AdData adData) {
        if (adData == null) {
            return;
        }

        currentType = adData.getType();
        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + TextDecoder.decode(new byte[]{}, 16));
        adData.start();
    }

    public void onPageStop(AdData adData) {
        if (adData == null) {
            return;
        }

        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + TextDecoder.decode(new byte[]{}, 28));

        adData.stop();
    }

    public void onPageEvent(AdConfig msg) {

        AdData adData = msg.getAdData();
        if (adData == null) {
            return;
        }

        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + TextDecoder.decode(new byte[]{}, 203));

        adData.handleMessage(msg);
    }

    public void removePage(int position) {
        if (this.pages != null && this.pages.get(position) != null) {
            this.pages.remove(position);
            AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + TextDecoder.decode(new byte[]{}, 68) + position + StringDecoder.decode(new byte[]{}, 250) + this.pages.size());
        } else {
            AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + TextDecoder.decode(new byte[]{}, 40) + position);
        }
    }

    public void onPageDestroy(AdData adData) {
        if (adData == null) {
            return;
        }
        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + TextDecoder.decode(new byte[]{}, 246));
        adData.destroy();
    }

    public void addPage(int position, Object fragment) {
        this.pages.put(position, fragment);
        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 54) + position + TextDecoder.decode(new byte[]{}, 205) + this.pages.size());
    }

    public void onPageRestore(AdData adData, ReportPayload payload) {
        if (adData == null) {
            return;
        }

        this.removePage(adData.getPosition());

        adData.setPayload(payload);
    }

    public void onPageHide(AdData adData) {
        if (adData == null) {
            return;
        }

        AppLog2.logDebugStack(TAG, this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 0));

        adData.hide();
        paused = true;
    }
}
