/*
 * Builds a dialog with a title, a message and up to two buttons. The nested Builder collects
 * texts, colors, listeners and flags, and create() turns it into a CommonDialog. The dialog
 * inflates its layout to get the four views, then its init block reads the builder to fill, color
 * or hide each view. Clicks go through companion handlers that run the builder's listener and then
 * dismiss the dialog stored on the builder, so dismissal only works for a dialog made by create().
 */
package app.ui.dialog2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ljs.qsztq.R

/**
 * The dialog keeps no settings of its own; everything shown is read from the Builder passed to the
 * constructor.
 */
class CommonDialog(builder: Builder) : BaseDialog(builder.context) {

    /**
     * These view fields are assigned only in createContentView; every !! in the init block needs
     * them to be non-null by the time it runs.
     */
    private var messageView: TextView? = null
    private var rootView: View? = null
    private var positiveButton: Button? = null
    private var negativeButton: Button? = null
    private var titleView: TextView? = null

    override fun createContentView(): View {

        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied to any parent here.
        rootView = inflater.inflate(R.layout.uo3, null).apply {
            messageView = findViewById<View>(R.id.ccd) as TextView
            positiveButton = findViewById<View>(R.id.mab) as Button
            negativeButton = findViewById<View>(R.id.nyx) as Button
            titleView = findViewById<View>(R.id.rbb) as TextView
        }
        return rootView!!
    }


    /**
     * Each with* call returns the same builder, so calls can be chained before create(); the plain
     * getters and setters expose the same fields to the dialog.
     */
    class Builder(val context: Context) {

        /**
         * When true, either button dismisses the dialog after its listener runs; when false, the
         * listener runs and the dialog stays open.
         */
        private var dismissOnClick = true

        private var titleText: CharSequence? = null

        private var positiveText: CharSequence? = null

        private var negativeText: CharSequence? = null

        private var positiveListener: ClickListener? = null

        private var negativeListener: ClickHandler? = null

        /**
         * Resources are looked up at call time, so the with*Res methods store the resolved string,
         * not the resource id.
         */
        private fun getString(resId: Int): String {
            return context.resources.getString(resId)
        }

        // 提示内容
        private var messageText: CharSequence? = null

        fun getMessageText(): CharSequence? {
            return messageText
        }

        /**
         * These flags, not the texts, decide whether a button is set up; a with*Text call sets the
         * flag even when its text is null.
         */
        private var hasPositive = false

        private var hasNegative = false

        /**
         * [.withCancelable]
         */
        private var isCancel = true


        // 点击对话框外是否取消
        private var canceledOnTouchOutside = true


        /**
         * Zero means no gravity was chosen; only values above zero reach the title view, and the
         * message view's gravity is never touched.
         */
        private var gravity = 0

        fun getGravity() = this.gravity

        fun setGravity(gravity: Int) {
            this.gravity = gravity
        }

        /**
         * 标题颜色
         */
        private var titleColor = -1

        fun getTitleColor() = this.titleColor

        fun setTitleColor(colorTitle: Int) {
            this.titleColor = colorTitle
        }

        /**
         * 提示文字颜色
         */
        private var messageColor = -1

        fun getMessageColor() = this.messageColor

        fun setMessageColor(messageColor: Int) {
            this.messageColor = messageColor
        }

        /**
         * As with the title and message colors, -1 means "keep the layout's color"; any other
         * value is passed to getColor as a color resource id, not as a color.
         */
        private var positiveColor = -1
        fun getPositiveColor() = this.positiveColor

        fun setPositiveColor(colorPositive: Int) {
            this.positiveColor = colorPositive
        }

        /**
         * Set by create() and read by the click handlers to dismiss; a builder used for a second
         * create() keeps only the newer dialog, so clicks on the first dismiss the second.
         */
        private var dialog: CommonDialog? = null


        /**
         * 设置提示文字
         */
        fun withMessageText(message: CharSequence?): Builder {
            messageText = message
            return this
        }

        /**
         * 设置提示文字
         */
        fun withMessageRes(messageRes: Int): Builder {
            messageText = getString(messageRes)
            return this
        }

        /**
         * 设置提示内容颜色
         */
        fun withMessageColor(messageColorRes: Int): Builder {
            messageColor = messageColorRes
            return this
        }

        fun withTitleText(title: CharSequence?): Builder {
            titleText = title
            return this
        }

        fun withGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun getDialog(): CommonDialog? {
            return dialog
        }

        fun setDialog(dialog: CommonDialog?) {
            this.dialog = dialog
        }


        fun withDismissOnClick(dismissOnClick: Boolean): Builder {
            this.dismissOnClick = dismissOnClick
            return this
        }
        fun isDismissOnClick(): Boolean {
            return dismissOnClick
        }

        fun setDismissOnClick(dismissOnClick: Boolean) {
            this.dismissOnClick = dismissOnClick
        }

        fun withTitleRes(resId: Int): Builder {
            titleText = getString(resId)
            return this
        }



        fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun withTitleColor(colorTitle: Int): Builder {
            titleColor = colorTitle
            return this
        }
        fun withPositiveColor(colorPositive: Int): Builder {
            positiveColor = colorPositive
            return this
        }

        /**
         * Positive and negative buttons take different listener types, ClickListener and
         * ClickHandler, so a listener for one cannot be passed to the other.
         */
        fun withPositiveText(
            text: CharSequence?,
            listener: ClickListener?
        ): Builder {
            positiveText = text
            positiveListener = listener
            this.hasPositive = true
            return this
        }

        fun withPositiveButton(
            textRes: Int,
            listener: ClickListener?
        ): Builder {
            positiveText = getString(textRes)
            positiveListener = listener
            this.hasPositive = true
            return this
        }

        fun withNegativeText(
            text: CharSequence?,
            listener: ClickHandler?
        ): Builder {
            negativeText = text
            negativeListener = listener
            this.hasNegative = true
            return this
        }

        fun withNegativeButton(
            textRes: Int,
            listener: ClickHandler?
        ): Builder {
            negativeText = getString(textRes)
            negativeListener = listener
            this.hasNegative = true
            return this
        }

        /**
         * Controls whether the back key can cancel the dialog; touches outside are set separately
         * by withCanceledOnTouchOutside.
         */
        fun withCancelable(cancel: Boolean): Builder {
            this.isCancel = cancel
            return this
        }

        fun setPositiveListener(positiveListener: ClickListener?) {
            this.positiveListener = positiveListener
        }

        fun setNegativeListener(negativeListener: ClickHandler?) {
            this.negativeListener = negativeListener
        }

        fun getPositiveText(): CharSequence? {
            return positiveText
        }

        fun setPositiveText(positiveText: CharSequence?) {
            this.positiveText = positiveText
        }

        fun getNegativeText(): CharSequence? {
            return negativeText
        }

        fun setNegativeText(negativeText: CharSequence?) {
            this.negativeText = negativeText
        }

        fun setHasPositive(hasPositive: Boolean) {
            this.hasPositive = hasPositive
        }

        fun setHasNegative(hasNegative: Boolean) {
            this.hasNegative = hasNegative
        }

        fun hasPositive(): Boolean {
            return hasPositive
        }

        fun hasNegative(): Boolean {
            return hasNegative
        }

        fun getPositiveListener(): ClickListener? {
            return positiveListener
        }

        fun getNegativeListener(): ClickHandler? {
            return negativeListener
        }

        fun setMessageText(messageText: CharSequence?) {
            this.messageText = messageText
        }

        fun getTitleText(): CharSequence? {
            return titleText
        }

        fun setTitleText(titleText: CharSequence?) {
            this.titleText = titleText
        }

        fun create(): BaseDialog {
            dialog = CommonDialog(this).apply {
                // setCancelable(isCancel) below runs last, so the dialog's final cancelable state
                // is isCancel.
                setCancelable(false)
                setCanceledOnTouchOutside(this@Builder.canceledOnTouchOutside)
                setCancelable(isCancel)
            }
            // Returned as BaseDialog; the CommonDialog type stays reachable through getDialog().
            return dialog!!
        }

    }

    /**
     * 设置基本参数
     */
    init {
        // TextUtils.isEmpty is true for both null and zero-length text, so either case hides the
        // message view.
        if (!TextUtils.isEmpty(builder.getMessageText())) {
            messageView!!.text = builder.getMessageText()
        } else {
            messageView!!.visibility = View.GONE
        }

        // Each color is applied only when it differs from the -1 default, e.g.
        // withTitleColor(R.color.x) makes the title use that resource's color.
        if (builder.getTitleColor() != -1) {
            titleView!!.setTextColor(context.resources.getColor(builder.getTitleColor()))
        }
        if (builder.getMessageColor() != -1) {
            messageView!!.setTextColor(context.resources.getColor(builder.getMessageColor()))
        }
        if (builder.getPositiveColor() != -1) {
            positiveButton!!.setTextColor(context.resources.getColor(builder.getPositiveColor()))
        }

        // Without a positive entry the positive button stays visible with its layout text and gets
        // no click listener here.
        if (builder.hasPositive()) {

            positiveButton!!.text = builder.getPositiveText()
            positiveButton!!.setOnClickListener { onPositiveClick(builder, it) }
        }

        // Only the negative flag hides a button; with no negative button the positive one gets a
        // different background drawable, presumably to span the space alone.
        if (builder.hasNegative()) {

            negativeButton!!.text = builder.getNegativeText()
            negativeButton!!.setOnClickListener { onNegativeClick(builder, it)
            }
        } else {
            negativeButton!!.visibility = View.GONE
            positiveButton!!.setBackgroundResource(R.drawable.tec)
        }

        // 设置对话框标题
        if (!TextUtils.isEmpty(builder.getTitleText())) {
            titleView!!.text = builder.getTitleText()
        } else {
            titleView!!.visibility = View.GONE
        }

        // For example withGravity(Gravity.CENTER) centers the title, while the default 0 leaves
        // the layout's gravity in place.
        if (builder.getGravity() > 0) {
            titleView!!.gravity = builder.getGravity()
        }
    }

    companion object {

        /**
         * The listener runs before dismissal, so it still sees the dialog as showing; the view
         * argument is not used.
         */
        private fun onPositiveClick(builder: Builder, view: View) {
            if (builder.getPositiveListener() != null) {
                builder.getPositiveListener()!!.onClick()
            }
            // getDialog()!! needs the builder to hold a dialog, which only create() or setDialog
            // provides.
            if (builder.isDismissOnClick()) {
                builder.getDialog()!!.dismiss()
            }
        }

        /**
         * Mirrors the positive handler with the negative listener; the same dismissOnClick flag
         * governs both buttons.
         */
        private fun onNegativeClick(builder: Builder, view: View) {
            if (builder.getNegativeListener() != null) {
                builder.getNegativeListener()!!.onClick()
            }
            if (builder.isDismissOnClick()) {
                builder.getDialog()!!.dismiss()
            }
        }
    }
}
