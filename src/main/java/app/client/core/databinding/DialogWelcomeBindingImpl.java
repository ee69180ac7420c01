/*
 * Concrete binding of the welcome dialog: it keeps the text of contentText in step with the view
 * model's body text. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags, registers the body-text LiveData in observable
 * slot 0 and writes its current value into contentText. invalidateAll sets bit 0x4 to force the
 * same pass, and the constructor calls it so the first frame is bound.
 */
package app.client.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class DialogWelcomeBindingImpl extends DialogWelcomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is the
    // root, so the six views take slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animation_view, 1);
    sViewsWithIds.put(R.id.content_text, 2);
    sViewsWithIds.put(R.id.v_menu, 3);
    sViewsWithIds.put(R.id.v_section, 4);
    sViewsWithIds.put(R.id.start_button, 5);
    sViewsWithIds.put(R.id.dismiss_button, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
   */
  private long mDirtyFlags = -1;

  public DialogWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the size of the bindings array: the root plus six views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot (id 0), which holds the body-text LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so that later lookups of the view's binding find this
    // object.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // No setter uses 0x4, but executeBindings tests the mask 0x7, which includes it, so a full
      // invalidate rebinds the text.
      mDirtyFlags = 0x4L;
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
    // Only the viewModel id is accepted. Any other id returns false, which tells the caller that
    // this layout has no such variable.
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
      // Bit 0x1 is within the 0x7 mask, so the next pass re-reads the body text from the new
      // model.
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
      // The flags are read and cleared under the same lock that the setters use. A change that
      // arrives during binding therefore sets a fresh bit for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.agreement.RichTextViewModel viewModel = mViewModel;
    CharSequence contentTextValue = null;
    if ((dirtyFlags & 0x7L) != 0) {
      // A null view model gives a null LiveData and, in the end, null text.
      androidx.lifecycle.LiveData<CharSequence> contentTextLive = viewModel != null ? viewModel.getBodyText() : null;
      // Swaps the LiveData that is observed in slot 0: the previous one is dropped and the new one
      // is registered. A null LiveData leaves the slot empty.
      updateLiveDataRegistration(0, contentTextLive);
      if (contentTextLive != null) {
        // Stays null until the LiveData holds a value, which leaves contentText empty.
        contentTextValue = contentTextLive.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentTextValue);
    }
  }
}
