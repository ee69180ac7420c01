/*
 * Data binding for a layout whose LinearLayout root holds two buttons, a plain View and two text
 * views, with no variables and no observed fields. mapBindings fills a six-slot array from the
 * five ids in sViewsWithIds. The private constructor passes slots 5 down to 1 to the base class,
 * clears the root tag, registers the root and schedules a first pass. The dirty flags only record
 * whether that pass has run.
 */
package app.binding.layout3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class TwoButtonBindingImpl extends TwoButtonLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a pending pass is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot numbers index the array that mapBindings returns. The constructor reads them in
        // reverse, so slot 5 becomes button1 and slot 1 becomes textView2.
        sViewsWithIds.put(R.id.ccd, 1);
        sViewsWithIds.put(R.id.rbb, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.nyx, 4);
        sViewsWithIds.put(R.id.mab, 5);
    }

    public TwoButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 6: slot 0 plus the five registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass only clears the dirty flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending until requestRebind leads to
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private TwoButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here. The base constructor takes button1, button2, lineView, textView1 and
        // textView2, which receive slots 5, 4, 3, 2 and 1. Changing an index would attach a field
        // to the wrong view or make a cast fail.
        super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[4], (View) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        this.rootLayout = (LinearLayout) root;
        // Clears the root tag before setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and ignored, since no variables are bound.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so a change never triggers a rebind.
        return false;
    }
}
