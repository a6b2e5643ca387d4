/*
 * Shows a bottom-sheet dialog whose buttons and content background come from a parcelable style
 * stored in the fragment arguments, and provides the BundleBuilder that creates those arguments.
 * onCreateView inflates the binding, adds the view returned by onCreateCustomView, builds the
 * buttons from the style and attaches a BottomSheetBehavior that starts hidden and is expanded
 * when the dialog shows, so the sheet slides in. Every close is routed through the behaviour:
 * dismiss() first hides the keyboard or animates the sheet to hidden, and the behaviour callback
 * then finishes the close. A global layout listener tracks the keyboard, and the flags
 * isDismissing, exitOnKeyboardHide and keyboardShowing link these steps.
 */
package com.landavik.content.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.landavik.R
import com.landavik.databinding.DialogStandardNewBinding
import com.landavik.resource.StringKey
import com.landavik.util.KeyboardUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import com.google.android.material.button.MaterialButton
import androidx.core.content.res.ResourcesCompat
import timber.log.Timber
import kotlin.math.abs

public abstract class StandardNewDialogFragment : BaseDialogFragment(),
    StandardDialogRootView.OnBackPressedListener {

    private var _binding: DialogStandardNewBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    /**
     * Null before onCreateView and after onDestroyView, so the null checks on it also tell whether
     * a view exists.
     */
    protected var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var standardDialogFragmentStyle = StandardDialogFragmentStyle()

    /**
     * Set only by dismiss() when it must wait for the keyboard to close; onHideKeyboard reads and
     * clears it.
     */
    private var exitOnKeyboardHide = false
    /**
     * Stays true once an animated dismissal starts, so the hidden-state callback and onResume
     * finish with dismiss() rather than cancel().
     */
    private var isDismissing = false
    private var hasBeenFullyExpanded = false
    private var keyboardShowing = false

    /**
     * Read in onCreateView, so it must be set before the view is created; false makes the sheet
     * start expanded, without the slide-in.
     */
    public var showAnimationEnabled: Boolean = true

    /**
     * Treats a press and release on the root view without noticeable movement as a tap outside the
     * sheet, and cancels the dialog.
     */
    private inner class CancelOnTouchListener : View.OnTouchListener {
        private var shouldCancel = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            Timber.d(event.toString())

            // Returning false leaves the touch unconsumed when the dialog cannot be cancelled.
            if (!isCancelable) {
                return false
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The user pressed down, determine if we should cancel the dialog
                shouldCancel = true
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // The user moved their finger, see how far and decide if we should still cancel the dialog
                if (event.historySize < 1) {
                    // A move with no batched samples has nothing to compare against, so it is
                    // ignored and the earlier decision stands.
                    return false
                }
                // Compares the current position with the oldest sample batched in this move event,
                // not with the down position. For example, x 105 against 100 gives 5, under 10, so
                // the tap survives; x 112 gives 12 and clears shouldCancel until the next
                // ACTION_DOWN.
                shouldCancel = shouldCancel and (abs(event.x - event.getHistoricalX(0)) < MAX_DISTANCE_PIXELS)
                shouldCancel = shouldCancel and (abs(event.y - event.getHistoricalY(0)) < MAX_DISTANCE_PIXELS)
            } else if (event.action == MotionEvent.ACTION_UP) {
                // If the user released without moving, cancel this dialog
                if (shouldCancel) {
                    cancel()
                }
            }
            // Consumes the gesture so the later move and up events keep arriving here.
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogStandardNewBinding.inflate(layoutInflater, container, false)
        val rootView = binding.root
        rootView.onBackPressedListener = this
        rootView.setOnTouchListener(CancelOnTouchListener())

        // The custom view goes into dialogCustomLayout before setDialogStyle runs, because that
        // method hides the container when it has no child.
        val customView = onCreateCustomView(inflater, binding.dialogCustomLayout, savedInstanceState)

        if (customView != null) {
            binding.dialogCustomLayout.addView(customView)
        }

        // Falls back to the field's default style; a style in the arguments replaces it.
        var standardDialogFragmentStyle: StandardDialogFragmentStyle? = this.standardDialogFragmentStyle

        if (arguments != null && requireArguments()
                .getParcelable<StandardDialogFragmentStyle>(BUNDLE_KEY_DIALOG_STYLE) != null
        ) {
            standardDialogFragmentStyle = requireArguments()
                .getParcelable(BUNDLE_KEY_DIALOG_STYLE)
        }

        val initializedLayoutInflater = requireContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflateButtonsInView(
            initializedLayoutInflater,
            binding.dialogButtonList,
            standardDialogFragmentStyle!!.buttons
        )

        // from() throws IllegalArgumentException unless the scroll view's layout params carry a
        // BottomSheetBehavior.
        bottomSheetBehavior = from(binding.dialogScrollview)
        // Tied to isCancelable so that a dialog that cannot be cancelled also cannot be swiped
        // away; setCancelable keeps the two in step later.
        bottomSheetBehavior!!.isHideable = isCancelable
        // Skipping the collapsed state makes a hide go straight from expanded to hidden.
        bottomSheetBehavior!!.skipCollapsed = true
        if (showAnimationEnabled) {
            // Starting hidden lets the show listener in onCreateDialog animate the sheet up to
            // expanded.
            bottomSheetBehavior!!.state = STATE_HIDDEN
        } else {
            bottomSheetBehavior!!.state = STATE_EXPANDED
        }
        bottomSheetBehavior!!.addBottomSheetCallback(BehaviourCallback())

        // Runs after the buttons and custom view are added, so its visibility checks see the final
        // child counts.
        setDialogStyle(rootView, standardDialogFragmentStyle)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroyView, while the binding still exists.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        // Finishes a dismissal whose sheet reached hidden while the state was saved; in that case
        // the callback called cancel() instead of dismiss().
        if (isDismissing && bottomSheetBehavior!!.state == STATE_HIDDEN) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        _binding = null
        bottomSheetBehavior = null
    }

    private fun getKeyboardFocusView(): View? {
        return null
    }

    protected fun onShowKeyboard(keyboardHeight: Int) {}

    /**
     * Completes a close that dismiss() put off until the keyboard was gone. The flag is cleared
     * first so that later layout passes cannot repeat the close, and dismiss() now takes the
     * animated path because keyboardShowing is already false.
     */
    protected fun onHideKeyboard() {
        if (!exitOnKeyboardHide) {
            return
        }

        exitOnKeyboardHide = false

        if (isDismissing) {
            dismiss()
        } else {
            cancel()
        }
    }

    /**
     * Runs twice for an animated close: the first call starts hiding the sheet, and the callback's
     * call on STATE_HIDDEN reaches super.dismiss().
     */
    override fun dismiss() {
        // If bottomSheetBehaviour is initialized and our state isn't Hidden, animate
        // the dismissal of the dialog
        if (bottomSheetBehavior != null && bottomSheetBehavior!!.state != STATE_HIDDEN) {
            isDismissing = true

            // With the keyboard up, the sheet waits; the layout listener notices the keyboard
            // close and onHideKeyboard calls dismiss() again.
            if (view != null && keyboardShowing) {
                exitOnKeyboardHide = true
                KeyboardUtil.hideKeyboard(requireView())
            } else {
                // Forces hideable so that even a dialog that cannot be cancelled can animate out,
                // and turns off dragging so the user cannot pull the sheet back during the
                // animation.
                bottomSheetBehavior!!.isHideable = true
                bottomSheetBehavior!!.state = STATE_HIDDEN
                bottomSheetBehavior!!.isDraggable = false
            }
        } else {
            super.dismiss()
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dismissals made directly on the Dialog are sent through the fragment's animated path,
        // unless the sheet is already hidden or there is no behaviour.
        val dialog = object : Dialog(requireActivity(), R.style.DialogTheme) {
            override fun dismiss() {
                if (bottomSheetBehavior == null || bottomSheetBehavior!!.state == STATE_HIDDEN) {
                    super.dismiss()
                } else {
                    this@StandardNewDialogFragment.dismiss()
                }
            }
        }
        // Expands the sheet once the window is shown; if it already started expanded, nothing
        // changes.
        dialog.setOnShowListener { bottomSheetBehavior!!.state = STATE_EXPANDED }
        return dialog
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Skipped before onCreateView or after onDestroyView, because the behaviour is null then;
        // onCreateView applies isCancelable when it creates the behaviour.
        bottomSheetBehavior?.isHideable = cancelable
    }

    private inner class BehaviourCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // A hidden sheet that was not hidden by dismiss(), such as one swiped away, counts as
            // a cancel. A dismissal while the state is saved also takes this branch and is
            // finished later by onResume.
            if (newState == STATE_HIDDEN) {
                if (isDismissing && !isStateSaved) {
                    this@StandardNewDialogFragment.dismiss()
                } else {
                    this@StandardNewDialogFragment.cancel()
                }
            } else if (newState == STATE_EXPANDED) {
                // Calls the first-expansion hook only once for each fragment instance.
                if (!hasBeenFullyExpanded) {
                    hasBeenFullyExpanded = true
                    onFirstTimeCardFullyExpanded()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no-op
        }
    }

    protected open fun cancel() {
        // Dialog.cancel() ends in the overridden dismiss() above, so a visible sheet still
        // animates out before the dialog closes.
        dialog?.cancel()
    }

    /**
     * Called when the dialog has fully expanded for the first time
     */
    private fun onFirstTimeCardFullyExpanded() {
        val keyboardFocusView = getKeyboardFocusView()

        // If focus cannot be given to the view, the keyboard is not shown.
        if (keyboardFocusView == null || !keyboardFocusView.requestFocus()) {
            return
        }

        KeyboardUtil.showKeyboard(keyboardFocusView)
    }

    protected fun getCustomView(): View? {
        // Returns only the first child, which is the view onCreateView added.
        return if (binding.dialogCustomLayout.childCount == 0) {
            null
        } else {
            binding.dialogCustomLayout.getChildAt(0)
        }
    }

    protected fun setContentBackground(@DrawableRes drawableRes: Int) {
        binding.dialogContent.background =
            ResourcesCompat.getDrawable(resources, drawableRes, null)
    }

    /**
     * Fades the title and divider line out over half the duration, swaps the text when the
     * fade-out ends, then fades both back in. A 300 ms duration gives two 150 ms halves, and an
     * odd 301 ms also gives 150 because of integer division.
     */
    protected fun setTitleAnimated(titleResId: Int, durationResId: Int = R.integer.options_scene_transition_duration) {
        val titleText = resources.getString(titleResId)
        val halfDuration = resources.getInteger(durationResId) / 2L
        binding.title.animate().alpha(0f).setDuration(halfDuration).withEndAction {
            binding.title.text = titleText
            binding.title.animate().alpha(1f).setDuration(halfDuration).start()
            binding.line.animate().alpha(1f).setDuration(halfDuration).start()
        }.start()
        // The line fades out in parallel with the title; the title's end action fades it back in.
        binding.line.animate().alpha(0f).setDuration(halfDuration).start()
    }

    protected fun setDialogTitle(text: String?) {
        binding.title.text = text
    }

    protected fun hideLine() {
        binding.line.visibility = View.GONE
    }

    private fun setDialogStyle(dialogView: View?, style: StandardDialogFragmentStyle) {
        // The style is stored even when there is no view, so the field reflects the last style
        // applied.
        standardDialogFragmentStyle = style

        if (dialogView == null) {
            return
        }

        // A value of 0 means no background was set in the builder, and the layout's own background
        // is kept.
        if (style.contentBackgroundDrawable != 0) {
            setContentBackground(style.contentBackgroundDrawable)
        }

        binding.dialogCustomLayout.visibility =
            if (binding.dialogCustomLayout.childCount == 0) View.GONE else View.VISIBLE

        binding.dialogButtonList.visibility =
            if (style.buttons.isNotEmpty()) View.VISIBLE else View.GONE
    }

    // Detects the keyboard by comparing the content view's height with its parent's height
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Compares the height of the window's content view with its parent's height. For example,
        // with the parent at 2000 px and the content at 1900 px with top 100, the difference is
        // 100, not above the top, so no keyboard is detected; if the content shrinks to 1100 px,
        // the difference is 900 and onShowKeyboard receives 800.
        val rootView = dialog!!.window!!.findViewById<View>(Window.ID_ANDROID_CONTENT)

        val parentView = rootView.parent as View

        val heightDiff = parentView.height - rootView.height
        val contentTop = rootView.top

        if (heightDiff <= contentTop) {
            // Only changes of state trigger the callbacks, since global layout passes repeat
            // often.
            if (!keyboardShowing) {
                return@OnGlobalLayoutListener
            }
            keyboardShowing = false
            onHideKeyboard()
        } else { // keyboard is opened
            if (!keyboardShowing) {
                keyboardShowing = true
                onShowKeyboard(heightDiff - contentTop)
            }
        }
    }

    private fun inflateButtonsInView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        buttonStyles: List<StandardDialogFragmentStyle.DialogStyleButton>
    ) {
        // Clears earlier buttons so that recreating the view does not add duplicates.
        parent.removeAllViews()

        buttonStyles.forEachIndexed { index, button ->
            val buttonView =
                layoutInflater.inflate(R.layout.dialog_standard_button, parent, false) as Button

            buttonView.setText(getString(button.text))
            buttonView.setTextColor(ResourcesCompat.getColorStateList(resources, button.textColor, null))
            // Ripple colour can be set only on a MaterialButton; other Button layouts keep their
            // own ripple.
            if (buttonView is MaterialButton) {
                buttonView.setRippleColorResource(button.rippleColor)
            }

            // The index is the button's position in the style's list, so it matches the order of
            // the builder calls.
            buttonView.setOnClickListener { onButtonClicked(buttonView, index) }

            buttonView.isEnabled = button.enabled

            parent.addView(buttonView)
        }
    }

    /**
     * Gathers settings into a single style instance and places it in a Bundle under the key that
     * onCreateView reads.
     */
    public class BundleBuilder {
        private val style = StandardDialogFragmentStyle()

        /**
         * Resource-id overloads convert to StringKey and delegate to the StringKey versions.
         */
        public fun addHeader(@StringRes header: Int): BundleBuilder {
            return addHeader(StringKey.fromId(header))
        }

        public fun addHeader(
            header: StringKey?
        ): BundleBuilder {
            style.headerText = header
            return this
        }

        public fun addSubHeader(@StringRes subHeader: Int): BundleBuilder {
            return addSubHeader(StringKey.fromId(subHeader))
        }

        public fun addSubHeader(subHeader: StringKey?): BundleBuilder {
            style.subHeaderText = subHeader
            return this
        }

        /* @param drawable The drawable drawable id to set the background to. */
        public fun setContentBackground(@DrawableRes drawable: Int): BundleBuilder {
            style.contentBackgroundDrawable = drawable
            return this
        }

        /* Pass in a title string res id to set on the primary button */
        public fun addPrimaryButton(@StringRes primaryButtonTitleResId: Int): BundleBuilder {
            return addPrimaryButton(StringKey.fromId(primaryButtonTitleResId))
        }

        public fun addPrimaryButton(primaryButtonTitle: StringKey): BundleBuilder {
            style.primaryButtonText = primaryButtonTitle
            return this
        }

        /* Pass in a title string res id to set on the secondary button */
        public fun addSecondaryButton(@StringRes secondaryButtonTitleResId: Int): BundleBuilder {
            val secondaryButtonTitle = StringKey.fromId(secondaryButtonTitleResId)
            addSecondaryButton(secondaryButtonTitle)
            return this
        }

        public fun addSecondaryButton(secondaryButtonTitle: StringKey): BundleBuilder {
            style.secondaryButtonText = secondaryButtonTitle
            return this
        }

        /**
         * Buttons are appended in call order; addNegativeButton then addPositiveButton gives the
         * negative button index 0 and the positive button index 1 in onButtonClicked.
         */
        public fun addPositiveButton(@StringRes buttonText: Int): BundleBuilder {
            return addButton(buttonText, POSITIVE_BUTTON_TEXT_COLOR, POSITIVE_BUTTON_RIPPLE_COLOR)
        }

        public fun addNegativeButton(@StringRes buttonText: Int): BundleBuilder {
            return addButton(buttonText, NEGATIVE_BUTTON_TEXT_COLOR, NEGATIVE_BUTTON_RIPPLE_COLOR)
        }

        public fun addNeutralButton(@StringRes buttonText: Int): BundleBuilder {
            return addButton(buttonText, NEUTRAL_BUTTON_TEXT_COLOR, NEUTRAL_BUTTON_RIPPLE_COLOR)
        }

        public fun addPositiveButton(@StringRes buttonText: Int, enabled: Boolean): BundleBuilder {
            return addButton(buttonText, POSITIVE_BUTTON_TEXT_COLOR, POSITIVE_BUTTON_RIPPLE_COLOR, enabled)
        }

        public fun addNegativeButton(@StringRes buttonText: Int, enabled: Boolean): BundleBuilder {
            return addButton(buttonText, NEGATIVE_BUTTON_TEXT_COLOR, NEGATIVE_BUTTON_RIPPLE_COLOR, enabled)
        }

        public fun addNeutralButton(@StringRes buttonText: Int, enabled: Boolean): BundleBuilder {
            return addButton(buttonText, NEUTRAL_BUTTON_TEXT_COLOR, NEUTRAL_BUTTON_RIPPLE_COLOR, enabled)
        }

        /**
         * Leaves enabled to the default of DialogStyleButton, while the four-argument version sets
         * it explicitly.
         */
        public fun addButton(
            @StringRes buttonText: Int,
            @ColorRes textColor: Int,
            @ColorRes rippleColor: Int,
        ): BundleBuilder {
            style.buttons.add(
                StandardDialogFragmentStyle.DialogStyleButton(
                    textColor,
                    rippleColor,
                    buttonText
                )
            )

            return this
        }

        public fun addButton(
            @StringRes buttonText: Int,
            @ColorRes textColor: Int,
            @ColorRes rippleColor: Int,
            enabled: Boolean,
        ): BundleBuilder {
            style.buttons.add(
                StandardDialogFragmentStyle.DialogStyleButton(
                    textColor,
                    rippleColor,
                    buttonText,
                    enabled
                )
            )

            return this
        }

        /**
         * Only the style is stored; every other argument has to be added to the returned bundle by
         * the caller.
         */
        public fun build(): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY_DIALOG_STYLE, style)
            return bundle
        }

        public companion object {
            /**
             * Text and ripple colour pairs used by the positive, negative and neutral shortcut
             * methods.
             */
            @ColorRes
            private val POSITIVE_BUTTON_TEXT_COLOR = R.color.cab_dialog_positive_blue
            @ColorRes
            private val POSITIVE_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_positive_blue_ripple
            @ColorRes
            private val NEGATIVE_BUTTON_TEXT_COLOR = R.color.cab_dialog_negative_red
            @ColorRes
            private val NEGATIVE_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_negative_red_ripple
            @ColorRes
            private val NEUTRAL_BUTTON_TEXT_COLOR = R.color.cab_dialog_neutral_grey
            @ColorRes
            private val NEUTRAL_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_neutral_grey_ripple
        }
    }

    public companion object {
        /**
         * The distance is in raw pixels, not density-independent units, so the tap tolerance is
         * physically smaller on denser screens.
         */
        private const val MAX_DISTANCE_PIXELS = 10F
        /**
         * The key shared by BundleBuilder.build and onCreateView.
         */
        private const val BUNDLE_KEY_DIALOG_STYLE = "com.landavik.content.dialog.STYLE"
    }
}
