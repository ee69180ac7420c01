/*
 * Concrete binding for privacy_dialog that shows the view model's body text in contentText and its
 * footer text in summaryText. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under the lock, re-registers each LiveData in
 * its own slot and copies the current values into the text views. Each text has its own mask, so
 * one can be refreshed without the other. The constructor ends with invalidateAll, so the first
 * pass always runs.
 */
package app.tab.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class PrivacyDialogBindingImpl extends PrivacyDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_text, 1);
    sViewsWithIds.put(R.id.summary_text, 2);
    sViewsWithIds.put(R.id.agree_check, 3);
    sViewsWithIds.put(R.id.confirm_button, 4);
    sViewsWithIds.put(R.id.close_button, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public PrivacyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PrivacyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed-field slots: slot 0 for the body-text LiveData and slot 1 for the footer-text
    // LiveData.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-refresh bit; it lies inside both 0xb and 0xd, so both texts are rewritten.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (app.module.open.BR.viewModel == variableId) {
      setViewModel((app.ui.agreement.RichTextViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.ui.agreement.RichTextViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 is in both masks: 0x1 & 0xb and 0x1 & 0xd are both non-zero, so a new model
      // refreshes both texts.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(app.module.open.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under the lock means a change made during the pass sets fresh bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.agreement.RichTextViewModel viewModel = mViewModel;
    CharSequence contentTextValue = null;
    CharSequence summaryTextValue = null;
    // 0xb is 0x8|0x2|0x1 and 0xd is 0x8|0x4|0x1, so bit 0x2 reaches only the body text and bit 0x4
    // only the footer text.
    if ((dirtyFlags & 0xbL) != 0) {
      // A null model gives null LiveData, which clears this slot's registration and sets the text
      // to null.
      androidx.lifecycle.LiveData<CharSequence> contentTextLive = viewModel != null ? viewModel.getBodyText() : null;
      updateLiveDataRegistration(0, contentTextLive);
      if (contentTextLive != null) {
        contentTextValue = contentTextLive.getValue();
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.lifecycle.LiveData<CharSequence> summaryTextLive = viewModel != null ? viewModel.getFooterText() : null;
      // Slot 1 keeps the footer registration apart from the body one at slot 0, so replacing one
      // leaves the other observed.
      updateLiveDataRegistration(1, summaryTextLive);
      if (summaryTextLive != null) {
        summaryTextValue = summaryTextLive.getValue();
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentTextValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summaryTextValue);
    }
  }
}
