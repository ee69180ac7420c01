/*
 * Binds a web view model's progress and loading LiveData to a progress bar and a linear layout
 * inside a frame container. Changes are recorded as bits in mDirtyFlags: 1 for progress, 2 for
 * loading, 4 for a new view model and 8 for a full invalidation. onFieldChange routes LiveData
 * notifications by registration id to the two handlers that set those bits. executeBindings later
 * reads and clears the bits under the lock, re-registers the observers and updates only the views
 * whose masks matched.
 */
package app.browser.core.web.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ljs.qsztq.R;

import app.deeplink.StateCodes;
import app.pipe.sense.web.WebViewModel;
import app.binding.image.BindingAdaptersKt;
import app.core.common.arch.base.rx.Resource;

public class WebProgressBinding extends BaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout container;
    private long mDirtyFlags;
    @NonNull
    private final ProgressBar progressBar;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings: slot 3 holds the web view and
        // slot 4 the view that the private constructor casts to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.browser.core.web.R.id.webView, 3);
        sViewsWithIds.put(R.id.z9t, 4);
    }

    public WebProgressBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots are allocated, matching the indices 0 to 4 read by the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private boolean onLoadingChanged(MutableLiveData<Resource<Boolean>> mutableLiveData, int i) {
        // Only a notification whose code equals CODE_NONE marks the binding dirty; any other code
        // returns false and causes no rebind.
        if (i != StateCodes.CODE_NONE) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onProgressChanged(MutableLiveData<Resource<Integer>> mutableLiveData, int i) {
        if (i != StateCodes.CODE_NONE) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean progressVisible;
        boolean layoutVisible;
        int progress;
        // Taking the snapshot and clearing the flags in one synchronized step means a change
        // arriving during binding sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WebViewModel webViewModel = this.viewModel;
        boolean notError = false;
        // Mask 15 covers every bit; 13 (1|4|8) selects progress-related changes and 14 (2|4|8)
        // loading-related ones, so a new view model or invalidateAll refreshes both views.
        if ((15 & dirtyFlags) != 0) {
            int progressValue = 0;
            boolean notLoading;
            if ((dirtyFlags & 13) != 0) {
                LiveData progressLiveData = webViewModel != null ? webViewModel.getProgressLiveData() : null;
                // Id 0 must match the branch in onFieldChange that calls onProgressChanged;
                // re-registering here moves the observer to the current model's LiveData.
                updateLiveDataRegistration(0, progressLiveData);
                Resource value = progressLiveData != null ? (Resource) progressLiveData.getValue() : null;
                Integer progressData;
                boolean loading;
                if (value != null) {
                    progressData = (Integer) value.getValue();
                    loading = value.isLoading();
                } else {
                    progressData = null;
                    loading = false;
                }
                // safeUnbox turns a missing progress value into 0, so a null Resource or a null
                // payload shows an empty bar.
                progressValue = ViewDataBinding.safeUnbox(progressData);
                notLoading = !loading;
            } else {
                notLoading = false;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData loadingLiveData = webViewModel != null ? webViewModel.getLoadingLiveData() : null;
                updateLiveDataRegistration(1, loadingLiveData);
                Resource resource = loadingLiveData != null ? (Resource) loadingLiveData.getValue() : null;
                // With no loading LiveData or no value, notError becomes true and the layout is
                // shown.
                notError = !(resource != null ? resource.isError() : false);
            }
            layoutVisible = notError;
            progressVisible = notLoading;
            progress = progressValue;
        } else {
            layoutVisible = false;
            progressVisible = false;
            progress = 0;
        }
        // The defaults chosen when a mask did not match are never applied, because each view is
        // updated only under its own mask; for example dirtyFlags 1 updates the progress bar and
        // leaves the layout untouched.
        if ((dirtyFlags & 14) != 0) {
            BindingAdaptersKt.setGone(this.linearLayout, !layoutVisible);
        }
        if ((dirtyFlags & 13) != 0) {
            this.progressBar.setProgress(progress);
            // The progress bar's gone flag equals the progress Resource's isLoading value.
            BindingAdaptersKt.setGone(this.progressBar, !progressVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because bit 8 alone already falls in both
            // masks.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WebViewModel webViewModel) {
        this.viewModel = webViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Bit 4 forces both LiveData to be re-read and re-registered against the new model on the
        // next executeBindings.
        notifyPropertyChanged(StateCodes.CODE_HIDDEN);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // These ids are the registration ids used in executeBindings, 0 for progress and 1 for
        // loading; any other id is ignored.
        if (i == 0) {
            return onProgressChanged((MutableLiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onLoadingChanged((MutableLiveData) obj, i2);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only the variable id CODE_HIDDEN is accepted; returning false tells the caller this
        // binding has no such variable.
        if (StateCodes.CODE_HIDDEN != i) {
            return false;
        }
        setViewModel((WebViewModel) obj);
        return true;
    }

    private WebProgressBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 2, (LinearLayout) objArr[2], (Button) objArr[4], (WebView) objArr[3]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // bit 8 set and schedules the first bind.
        this.mDirtyFlags = -1;
        this.linearLayout.setTag(null);
        this.container = (FrameLayout) objArr[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) objArr[1];
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
