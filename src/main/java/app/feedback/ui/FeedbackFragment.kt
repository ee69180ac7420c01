/*
 * Shows a form that either creates a log entry or displays an existing one. initViews asks the
 * view model to load the selected state, which reaches the fragment through selectedLiveData in
 * onAfterViewCreated. State 1 with an entry switches the form to view mode; any other state is
 * new-entry mode showing the current time. onAfterInit wires the save label, which builds a
 * LogEntry from both inputs and inserts it through the view model. It also adds a watcher that
 * enables that label and caps the message at MAX_LENGTH.
 */
package app.feedback.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.utils.common.ResourceUtils
import app.databinding.secondary.DateFormatter
import app.ui.base.BaseFragment
import app.router.fragment.showToast
import app.ui.fragment.setClickAction
import app.data.log.LogEntry
import app.ui.databinding2.FormBinding
import com.OooO.ooo.o.Oooo as StringDecoder
import com.ljs.qsztq.R
import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo as StringCipher

class FeedbackFragment : BaseFragment<FormBinding, LogViewModel>(R.layout.lfa) {
    override val windowAppearance: Boolean? get() = true

    companion object {
        @JvmField
        val TAG: String = StringCipher.OooOOoo(byteArrayOf(), 99)
        /**
         * Character cap on the message input; afterTextChanged cuts longer text back to this
         * length.
         */
        const val MAX_LENGTH = 500
    }

    override fun initViews() {
        viewModel.loadSelectedState()

        binding.toolbarView.apply {
            setTitle(StringCipher.OooOOoo(byteArrayOf(), 12))
            // Back closes the whole hosting activity, not only this fragment.
            setOnBackClick { requireActivity().finish() }
        }
    }

    override fun onAfterViewCreated() {
        viewModel.selectedLiveData.observe(viewLifecycleOwner) { state ->
            if (state.state == 1) {
                // State 1 with a null entry changes nothing on screen.
                state.entry?.let { entry ->
                    hideKeyboard(binding.secondInput)
                    binding.secondInput.setText(entry.tag)
                    // Hiding firstLabel below also removes the save action, so an entry shown in
                    // view mode cannot be inserted again.
                    binding.firstInput.isEnabled = false
                    binding.firstInput.setText(entry.message)
                    binding.toolbarView.setTitle(StringCipher.OooOOoo(byteArrayOf(), 207))
                    binding.firstLabel.visibility = View.GONE
                    // 显示创建时间
                    binding.secondLabel.text = DateFormatter.format2(entry.timestamp, StringDecoder.OooOOoo(byteArrayOf(), 221))
                }
            } else {
                // Every state other than 1 counts as a new entry, so the label shows the time the
                // state arrived.
                binding.secondLabel.text = DateFormatter.format2(System.currentTimeMillis(), StringCipher.OooOOoo(byteArrayOf(), 74))
                focusAndShowKeyboard(binding.secondInput)
            }
        }
    }

    override fun createViewModel(): LogViewModel {
        return ViewModelProvider(this)[LogViewModel::class.java]
    }

    override fun onAfterInit() {

        binding.firstLabel.apply {
            setClickAction {
                val tag = binding.secondInput.text?.toString()
                val message = binding.firstInput.text?.toString()
                // Both inputs must be non-empty; text made only of spaces still passes.
                if (!tag.isNullOrEmpty() && !message.isNullOrEmpty()) {
                    val entry = LogEntry(
                        tag = tag,
                        message = message,
                        timestamp = System.currentTimeMillis()
                    )
                    // Only a positive id counts as success and closes the activity; zero or a
                    // negative id keeps the form open and shows a toast.
                    val id = viewModel.insertEntry(entry)
                    if (id > 0L) {
                        requireActivity().finish()
                    } else {
                        showToast(StringCipher.OooOOoo(byteArrayOf(), 34))
                    }
                } else {
                    showToast(StringDecoder.OooOOoo(byteArrayOf(), 217))
                }
            }
        }

        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0.
                val len = (s?.toString() ?: "").length

                // Only the message length decides whether the save label is clickable; an empty
                // tag is caught later by the click check.
                if (len > 0) {
                    binding.firstLabel.setClickable(true)
                    binding.firstLabel.background = ResourceUtils.getDrawable(R.drawable.ce4)
                } else {
                    binding.firstLabel.setClickable(false)
                    binding.firstLabel.background = ResourceUtils.getDrawable(R.drawable.ivz)
                }

                // Example: pasting 520 characters keeps the first 500 and puts the caret at 500.
                // The setText call runs this watcher again with length 500, so the cut does not
                // repeat.
                if (len > MAX_LENGTH) {
                    binding.firstInput.setText(binding.firstInput.text.toString().substring(0, MAX_LENGTH))
                    binding.firstInput.setSelection(MAX_LENGTH)
                    showToast(StringCipher.OooOOoo(byteArrayOf(), 113))
                }
            }
        })

    }

    private fun focusAndShowKeyboard(text: EditText, delay: Long = 300) {
        text.requestFocus()
        // The keyboard is shown after the delay, 300 ms by default, once focus has been requested,
        // rather than in the same frame.
        text.postDelayed({
            (text.context.getSystemService(StringDecoder.OooOOoo(byteArrayOf(), 248)) as InputMethodManager)
                .showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
        }, delay)
    }

    /**
     * Hides the keyboard using the input's window token, with flags 0.
     */
    private fun hideKeyboard(text: EditText) {
        (text.context.getSystemService(StringCipher.OooOOoo(byteArrayOf(), 72)) as InputMethodManager)
            .hideSoftInputFromWindow(text.windowToken, 0)
    }
}
