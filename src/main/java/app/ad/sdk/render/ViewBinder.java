/*
 * A ViewBinder pairs a root view with a map from part names to view ids. The part names are media,
 * logo, title, description, callToAction, icon, caption, tag and text. AdViewBuilder fills the
 * map, and several of its methods write the same key, so the last call for a part wins:
 * setMediaId(5) then mediaViewId(7) leaves media at 7. build copies the map, so later builder
 * calls don't alter binders already built, and each build or getBinder call returns a new binder.
 */
package app.ad.sdk.render;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The views of a rendered self-rendered ad: its root view and the ids of its parts (title, description,
 * call to action, media, logo ...), as the ad's network registers them for clicks and impressions.
 */
public class ViewBinder {
    private final View view;
    private final Map<String, Integer> ids;

    /**
     * Package-private, so code outside this package gets a binder only through the builder.
     */
    ViewBinder(View view, Map<String, Integer> ids) {
        this.view = view;
        this.ids = new HashMap<>(ids);
    }

    public View getView() {
        return view;
    }

    /**
     * Returns the same root view as getView.
     */
    public View getContainerView() {
        return view;
    }

    /** The id of a part ("title", "media" ...), or 0 when the view has none. */
    public int getViewId(String part) {
        Integer id = ids.get(part);
        // A missing key also gives 0, so a part whose id was set to 0 looks the same as an unset
        // part.
        return id != null ? id : 0;
    }

    /** Collects the ids of the parts of an ad view. */
    public static class AdViewBuilder {
        private final View root;
        /**
         * Keys are the part names, and getViewId must use the same spelling, for example
         * "callToAction" and not "cta".
         */
        private final Map<String, Integer> ids = new HashMap<>();

        public AdViewBuilder(View root) {
            this.root = root;
        }

        public AdViewBuilder setMediaId(int id) {
            ids.put("media", id);
            return this;
        }

        public AdViewBuilder setMediaViewId(int id) {
            ids.put("media", id);
            return this;
        }

        public AdViewBuilder mediaViewId(int id) {
            ids.put("media", id);
            return this;
        }

        public AdViewBuilder setLogoId(int id) {
            ids.put("logo", id);
            return this;
        }

        public AdViewBuilder setLogoViewId(int id) {
            ids.put("logo", id);
            return this;
        }

        public AdViewBuilder logoViewId(int id) {
            ids.put("logo", id);
            return this;
        }

        /**
         * Stores under "logo", the same key as the logo view-id setters, so it overwrites them.
         */
        public AdViewBuilder logoLayoutId(int id) {
            ids.put("logo", id);
            return this;
        }

        public AdViewBuilder setTitleId(int id) {
            ids.put("title", id);
            return this;
        }

        public AdViewBuilder titleViewId(int id) {
            ids.put("title", id);
            return this;
        }

        public AdViewBuilder setDescriptionId(int id) {
            ids.put("description", id);
            return this;
        }

        public AdViewBuilder setBodyId(int id) {
            ids.put("description", id);
            return this;
        }

        public AdViewBuilder descriptionViewId(int id) {
            ids.put("description", id);
            return this;
        }

        public AdViewBuilder setCtaId(int id) {
            ids.put("callToAction", id);
            return this;
        }

        public AdViewBuilder setCallToActionId(int id) {
            ids.put("callToAction", id);
            return this;
        }

        public AdViewBuilder callToActionViewId(int id) {
            ids.put("callToAction", id);
            return this;
        }

        public AdViewBuilder setIconId(int id) {
            ids.put("icon", id);
            return this;
        }

        public AdViewBuilder setCaptionId(int id) {
            ids.put("caption", id);
            return this;
        }

        public AdViewBuilder setTagId(int id) {
            ids.put("tag", id);
            return this;
        }

        public AdViewBuilder setTextViewId(int id) {
            ids.put("text", id);
            return this;
        }

        /**
         * The root is passed as given, and the ids are copied by the ViewBinder constructor.
         */
        public ViewBinder build() {
            return new ViewBinder(root, ids);
        }

        public ViewBinder getBinder() {
            return build();
        }
    }

    /** The same builder, under the name that some views use. */
    public static class Builder extends AdViewBuilder {
        /**
         * Adds nothing of its own. Its setters return AdViewBuilder, so a chain continues with the
         * base type.
         */
        public Builder(View root) {
            super(root);
        }
    }
}
