/*
 * Base activity that inflates its layout through data binding and ties the binding to its own
 * lifecycle, while subclasses supply the layout id and how their view model is built.
 */
package app.binding2

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseActivity
import app.viewmodel.LaunchViewModel

@Suppress("UNCHECKED_CAST")
abstract class BindingActivity<T : ViewDataBinding, VM : LaunchViewModel> : BaseActivity() {

  lateinit var binding: T

  /**
   * The view model is built on first access to viewModel, and that same instance is returned
   * afterwards.
   */
  private val viewModelLazy by lazy{
    createViewModel()
  }
  val viewModel: VM
    get() = this.viewModelLazy

  override fun bindContentView() {
    binding = DataBindingUtil.setContentView(this, getLayoutId())
    // The lifecycle owner lets LiveData bound in the layout update the views.
    binding.lifecycleOwner = this
  }

  override fun onDestroy() {
    super.onDestroy()
    binding.unbind()
    binding.setLifecycleOwner(null)
  }

  abstract fun getLayoutId(): Int

  abstract fun createViewModel(): VM

}
