/*
 * Shows a dialog window whose content is a bottom sheet: onCreateView inflates the layout, adds a
 * subclass's custom view, builds a button list, and applies a style from the arguments Bundle
 * (made by BundleBuilder) or from the default. Closing goes through the sheet: dismiss animates it
 * to hidden, and BehaviourCallback completes the dismiss or cancels once STATE_HIDDEN is reached.
 * The window's own dismiss is routed back here while the sheet is still visible. A global layout
 * listener infers keyboard visibility from the content view's height, and dismissing while the
 * keyboard is up hides it first and finishes in onHideKeyboard.
 */
package com.landavik.content.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.landavik.R;
import com.landavik.arch.ViewState;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.databinding.DialogStandardBinding;
import com.landavik.resource.StringKey;
import com.landavik.util.KeyboardUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import timber.log.Timber;

public abstract class StandardDialogFragment extends BaseDialogFragment implements StandardDialogRootView.OnBackPressedListener {

    /**
     * BundleBuilder.build stores the style under this key and onCreateView reads it back, so both
     * sides depend on this one constant.
     */
    private static final String BUNDLE_KEY_DIALOG_STYLE = "com.landavik.content.dialog.STYLE";

    /**
     * Set in onCreateView and cleared in onDestroyView; the protected setters use it directly, so
     * they only work between those two calls.
     */
    private DialogStandardBinding binding;
    /**
     * Null before onCreateView and after onDestroyView, which is why dismiss, setCancelable and
     * the dialog's dismiss check it first.
     */
    protected BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Fallback style when the arguments carry none; setDialogStyle replaces it with whichever
     * style it applies.
     */
    private StandardDialogFragmentStyle standardDialogFragmentStyle = new StandardDialogFragmentStyle();

    /**
     * Controls whether a show animation will be played when the dialog shows up
     */
    public boolean showAnimationEnabled = Build.VERSION.SDK_INT > Build.VERSION_CODES.M;

    /**
     * Dialog is being dismissed
     */
    private boolean isDismissing = false;
    /**
     * Keyboard is currently being shown
     */
    private boolean keyboardShowing = false;
    /**
     * When the keyboard is hidden [onHideKeyboard] will exit the dialog
     * if this is {@code true}.
     * This should be set to true if the dialog should exit when the keyboard
     * is hidden.
     * This will be set to false once the dialog has exited.
     */
    protected boolean exitOnKeyboardHide = false;
    /**
     * This is false in the first showing of the dialog.
     * Will be set to true when the dialog has been fully expanded.
     * On the first fully expansion the [onFirstTimeCardFullyExpanded] will be
     * called.
     */
    private boolean hasBeenFullyExpanded = false;

    /**
     * One instance is kept so onDestroyView can remove the same object that onCreateView added.
     */
    private final BehaviourCallback behaviourCallback = new BehaviourCallback();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogStandardBinding.inflate(requireActivity().getLayoutInflater(), container, false);

        StandardDialogRootView rootView = binding.getRoot();
        rootView.setOnBackPressedListener(this);
        rootView.setOnTouchListener(new CancelOnTouchListener());
        // The passed inflater goes to the subclass; a null result leaves the container empty, and
        // setDialogStyle then hides it.
        View customView = onCreateCustomView(inflater, binding.dialogCustomLayout, savedInstanceState);
        if (customView != null) binding.dialogCustomLayout.addView(customView);

        // see if builder has supplied with style,
        // otherwise use the current style.
        StandardDialogFragmentStyle s = standardDialogFragmentStyle;
        // A style in the arguments wins over the default; an absent or null entry keeps the
        // default.
        if (getArguments() != null && getArguments().getParcelable(BUNDLE_KEY_DIALOG_STYLE) != null) {
            s = getArguments().getParcelable(BUNDLE_KEY_DIALOG_STYLE);
        }

        // The list is built before setDialogStyle, which hides it when s.buttons is empty.
        inflateButtonsInView((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                binding.dialogButtonList, s.buttons);

        // BottomSheetBehavior.from throws IllegalArgumentException unless the scroll view's layout
        // params hold a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.dialogScrollview);
        // changes the behaviour to only expand to expanded set
        bottomSheetBehavior.setHideable(isCancelable());
        // Skipping the collapsed state makes the sheet move only between expanded and hidden.
        bottomSheetBehavior.setSkipCollapsed(true);

        // When animated, the sheet starts hidden and the dialog's show listener expands it, so it
        // slides in; by default this is on only above API 23.
        if (showAnimationEnabled) bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        else bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetBehavior.addBottomSheetCallback(behaviourCallback);

        // Also records s as the current style.
        setDialogStyle(rootView, s);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If any part of the layout has changed, the global layout
        // listener will be called.
        // This will look for the visibility of the keyboard
        // and call the [onShowKeyboard] and [onHideKeyboard] methods accordingly.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // BehaviourCallback does not call dismiss when the sheet hides after state is saved, so a
        // pending dismiss is finished here. Because the sheet is hidden, dismiss goes straight to
        // the base dismiss.
        if (isDismissing && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dropped first, so the dialog's dismiss in super closes the window at once, and a hide
        // still settling (a parent dialog closed with this one) no longer calls this fragment.
        bottomSheetBehavior.removeBottomSheetCallback(behaviourCallback);
        // With the behaviour gone, later dismiss calls, including the dialog's override, take the
        // direct path.
        bottomSheetBehavior = null;
        super.onDestroyView();
        // Runs after super but before binding is cleared, because it still needs the root view.
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        binding = null;
    }

    @Override
    public void dismiss() {
        // Will run the bottom sheet disappear animation
        // then dismiss the dialog when finished
        // using BottomSheetCallback.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            // Tells BehaviourCallback to dismiss rather than cancel once the sheet is hidden, and
            // tells onHideKeyboard to dismiss.
            isDismissing = true;

            // The keyboard is hidden first: the layout listener then sees it close and calls
            // onHideKeyboard, which calls dismiss again with keyboardShowing false, so the sheet
            // path below runs.
            if (getView() != null && keyboardShowing) {
                exitOnKeyboardHide = true;
                KeyboardUtil.hideKeyboard(getView());
            } else {
                // A non-cancelable dialog made the sheet non-hideable in onCreateView, and
                // BottomSheetBehavior ignores setState(STATE_HIDDEN) on a non-hideable sheet.
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Stops the user dragging the sheet back up while it slides out.
                bottomSheetBehavior.setDraggable(false);
            }
        } else {
            super.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and cancel end in Dialog.dismiss. While the sheet is visible, this hands
        // off to the fragment's animated dismiss; once BehaviourCallback calls the fragment's
        // dismiss on STATE_HIDDEN, the base dismiss lands here again and closes the window.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme) {
            @Override
            public void dismiss() { // overrides Dialog.dismiss()
                if (bottomSheetBehavior == null || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    super.dismiss();
                } else {
                    StandardDialogFragment.this.dismiss();
                }
            }
        };
        // DialogFragment calls onCreateView after onCreateDialog and shows the dialog only later,
        // so bottomSheetBehavior is set by the time this runs.
        dialog.setOnShowListener(dialogInterface -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
        return dialog;
    }

    protected View getCustomView() {
        // The only child is the view returned by onCreateCustomView; this returns null when that
        // was null.
        return binding.dialogCustomLayout.getChildCount() == 0
                ? null
                : binding.dialogCustomLayout.getChildAt(0);

    }

    @Override
    public void setCancelable(final boolean cancelable) {
        super.setCancelable(cancelable);
        // Keeps hideability in step with cancelability; before onCreateView there is no behaviour
        // yet, and onCreateView reads isCancelable itself.
        if (bottomSheetBehavior != null) bottomSheetBehavior.setHideable(cancelable);
    }

    protected void cancel() {
        // Dialog.cancel ends in the overridden dismiss, so a visible sheet still animates out.
        if (getDialog() != null) getDialog().cancel();
    }

    protected void setContentBackground(@DrawableRes int drawable) {
        // The drawable is resolved without a theme.
        binding.dialogContent.setBackground(ResourcesCompat.getDrawable(getResources(), drawable, null));
    }

    protected void setPrimaryButtonText(String text) {
        binding.dialogPrimaryButton.setText(text);
    }

    protected void setPrimaryButtonEnabled(boolean enabled) {
        binding.dialogPrimaryButton.setEnabled(enabled);
    }

    protected void setPrimaryButtonState(ViewState state) {
        state.decorate(binding.dialogPrimaryButton, binding.dialogPrimaryButtonProgress);
    }

    protected void setShowDialogHeader(boolean showDialogHeader) {
        // Hiding only hides the header text, so a sub-header stays visible; showing it also
        // reveals the header container, which setDialogStyle may have hidden.
        binding.dialogHeaderLayout.dialogHeaderText.setVisibility(showDialogHeader ? View.VISIBLE : View.GONE);
        if (showDialogHeader) binding.dialogHeaderLayout.getRoot().setVisibility(View.VISIBLE);
    }

    protected void setDialogHeaderText(@StringRes int headerRes) {
        binding.dialogHeaderLayout.dialogHeaderText.setText(headerRes);
        setShowDialogHeader(true);
    }

    protected void setDialogHeaderText(String header) {
        binding.dialogHeaderLayout.dialogHeaderText.setText(header);
        setShowDialogHeader(true);
    }

    private void setDialogStyle(View view, @Nonnull StandardDialogFragmentStyle styleConfig) {
        // Stored before the null check, so the style is kept even when there is no view to apply
        // it to.
        this.standardDialogFragmentStyle = styleConfig;
        if (view == null) {
            return;
        }

        // 0 means no drawable was set, and the layout's own background stays.
        if (styleConfig.contentBackgroundDrawable != 0) {
            setContentBackground(styleConfig.contentBackgroundDrawable);
        }

        // The container is shown if either text is present.
        binding.dialogHeaderLayout.getRoot().setVisibility(styleConfig.hasHeaderText() || styleConfig.hasSubHeaderText() ? View.VISIBLE : View.GONE);

        if (styleConfig.hasHeaderText()) {
            binding.dialogHeaderLayout.dialogHeaderText.setText(getValueOfStringKey(styleConfig.headerText));
            binding.dialogHeaderLayout.dialogHeaderText.setVisibility(View.VISIBLE);
        } else {
            binding.dialogHeaderLayout.dialogHeaderText.setVisibility(View.GONE);
            // The spacing is hidden whenever either text is missing and is never made visible
            // here.
            binding.dialogHeaderLayout.dialogHeaderSpacing.setVisibility(View.GONE);
        }

        if (styleConfig.hasSubHeaderText()) {
            binding.dialogHeaderLayout.dialogSubheaderText.setText(getValueOfStringKey(styleConfig.subHeaderText));
            binding.dialogHeaderLayout.dialogSubheaderText.setVisibility(View.VISIBLE);
        } else {
            binding.dialogHeaderLayout.dialogSubheaderText.setVisibility(View.GONE);
            binding.dialogHeaderLayout.dialogHeaderSpacing.setVisibility(View.GONE);
        }

        // Hides the custom area when onCreateCustomView added nothing.
        binding.dialogCustomLayout.setVisibility(binding.dialogCustomLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);

        binding.dialogButtonList.setVisibility(styleConfig.buttons.isEmpty() ? View.GONE : View.VISIBLE);

        binding.dialogPrimaryButton.setVisibility(styleConfig.hasPrimaryButton() ? View.VISIBLE : View.GONE);
        if (styleConfig.hasPrimaryButton()) {
            binding.dialogPrimaryButton.setText(getValueOfStringKey(styleConfig.primaryButtonText));
            // The primary and secondary buttons report DialogInterface.BUTTON_POSITIVE (-1) and
            // BUTTON_NEGATIVE (-2), which cannot clash with list indices 0, 1, and so on.
            binding.dialogPrimaryButton.setOnClickListener(v -> onButtonClicked(v, DialogInterface.BUTTON_POSITIVE));
        }

        binding.dialogSecondaryButton.setVisibility(styleConfig.hasSecondaryButton() ? View.VISIBLE : View.GONE);
        if (styleConfig.hasSecondaryButton()) {
            binding.dialogSecondaryButton.setText(getValueOfStringKey(styleConfig.secondaryButtonText));
            binding.dialogSecondaryButton.setOnClickListener(v -> onButtonClicked(v, DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Formats the key through AndroidTranslate; on IllegalArgumentException it returns an empty
     * string and logs the resource name, key, value and arguments.
     */
    private String getValueOfStringKey(@Nonnull StringKey stringKey) {
        // Provide a simple translation service by wrapping
        // the default Android translations.
        AndroidTranslate translate = new AndroidTranslate(getContext());
        String stringValue;
        try {
            stringValue = stringKey.toString(translate);
        } catch (IllegalArgumentException e) {
            stringValue = "";
            // getResId may be null, and "null" is then logged instead of a resource name.
            final String id = stringKey.getResId() == null ? "null"
                    : getResources().getResourceName(stringKey.getResId());
            Timber.e("Could not format StringKey with id:\"%s\", key:\"%s\", value:\"%s\" and "
                            + "arguments:\"%s\"",
                    id,
                    stringKey.getKey(), stringKey.getValue(), Arrays.toString(stringKey.getArgs())
            );
        }
        return stringValue;
    }

    private void inflateButtonsInView(@Nonnull LayoutInflater inflater, @Nonnull ViewGroup container, @Nonnull List<StandardDialogFragmentStyle.DialogStyleButton> buttons) {
        // Clears earlier buttons so a repeated call does not duplicate them.
        container.removeAllViews();

        int index = 0;
        for (final StandardDialogFragmentStyle.DialogStyleButton button : buttons) {
            // The cast requires the layout's root to be a Button; inflating without attaching lets
            // the view be configured before addView.
            final Button b = (Button) inflater.inflate(R.layout.dialog_standard_button, container, false);
            // button.text is a string resource id, resolved with getString.
            b.setText(getString(button.text));
            b.setTextColor(ResourcesCompat.getColorStateList(getResources(), button.textColor, null));
            // Only a MaterialButton takes a ripple colour.
            if (b instanceof MaterialButton) {
                ((MaterialButton) b).setRippleColorResource(button.rippleColor);
            }
            // Indices follow list order: addPositiveButton then addNegativeButton yields 0 and 1.
            final int i = index++;
            b.setOnClickListener(__ -> onButtonClicked(b, i));
            b.setEnabled(button.enabled);
            container.addView(b);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The base always returns false; subclasses may override.
        return false;
    }

    /**
     * Will be called when the card has fully expanded for the first time,
     * this is the first showing of the dialog.
     */
    private void onFirstTimeCardFullyExpanded() {
        View keyboardFocusView = getKeyboardFocusView();
        if (keyboardFocusView == null) return;

        // The keyboard is shown only if the view actually took focus.
        if (!keyboardFocusView.requestFocus()) return;

        KeyboardUtil.showKeyboard(keyboardFocusView);
    }

    /**
     * Returns the view where the keyboard should focus on.
     * This is to allow for automatic focus when the dialog enters
     * the screen.
     *
     * @return the keyboard focus view or {null} if it should not focus on anything.
     */
    protected View getKeyboardFocusView() {
        // The default returns null, so no keyboard opens automatically.
        return null;
    }

    /**
     * Will be called when the keyboard starts to appear on the screen.
     *
     * @param keyboardHeight how tall the keyboard is
     */
    protected void onShowKeyboard(int keyboardHeight) { /* Do nothing */ }

    /**
     * Will be called when the keyboard disappears from the screen.
     */
    protected void onHideKeyboard() {
        // Acts only when a dismiss, or a subclass, asked to exit on hide. The flag is reset first
        // so a later hide does nothing, then the dialog dismisses if dismissing and cancels
        // otherwise.
        if (!exitOnKeyboardHide) return;

        exitOnKeyboardHide = false;
        if (isDismissing) dismiss();
        else cancel();
    }

    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = () -> {
        // Assumes the dialog and its window exist while the listener is attached.
        final View content = this.getDialog()
                .getWindow()
                .findViewById(Window.ID_ANDROID_CONTENT);
        final View screenView = (View) content.getParent();
        final int bottom = screenView.getHeight() - content.getHeight(); // Keyboard height
        final int top = content.getTop(); // In height of top bars (action bar + status bar)

        // Example: screen 2000, content 1900 with top 100 gives bottom 100 ≤ 100, so the keyboard
        // is closed. If an 800 px keyboard shrinks the content to 1100, bottom 900 > 100, and
        // keyboardHeight is 800. Callbacks fire only on a change.
        if (bottom <= top) { // Keyboard closed
            if (keyboardShowing) {
                keyboardShowing = false;
                onHideKeyboard();
            }
        } else { // Keyboard open
            if (!keyboardShowing) {
                keyboardShowing = true;
                int keyboardHeight = bottom - top;
                onShowKeyboard(keyboardHeight);
            }
        }
    };

    /**
     * Collects header, button and background settings into one style; build puts it in a Bundle
     * that onCreateView reads from the fragment's arguments.
     */
    public static class BundleBuilder {

        /**
         * Colour resources for the positive, negative and neutral list buttons, with matching
         * ripple colours below.
         */
        private static final int POSITIVE_BUTTON_TEXT_COLOR = R.color.cab_dialog_positive_blue;
        private static final int NEGATIVE_BUTTON_TEXT_COLOR = R.color.cab_dialog_negative_red;
        private static final int NEUTRAL_BUTTON_TEXT_COLOR = R.color.cab_dialog_neutral_grey;

        private static final int POSITIVE_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_positive_blue_ripple;
        private static final int NEGATIVE_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_negative_red_ripple;
        private static final int NEUTRAL_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_neutral_grey_ripple;

        private final StandardDialogFragmentStyle style = new StandardDialogFragmentStyle();

        @Nonnull
        public BundleBuilder addHeader(@StringRes int header) {
            // The int overloads wrap the resource id with StringKey.fromId.
            return addHeader(StringKey.fromId(header));
        }

        @Nonnull
        public BundleBuilder addHeader(StringKey header) {
            // Each setter replaces any earlier value; a null key leaves that part hidden.
            style.headerText = header;
            return this;
        }

        @Nonnull
        public BundleBuilder addSubHeader(@StringRes int subHeader) {
            return addSubHeader(StringKey.fromId(subHeader));
        }

        @Nonnull
        public BundleBuilder addSubHeader(StringKey subHeader) {
            style.subHeaderText = subHeader;
            return this;
        }

        @Nonnull
        public BundleBuilder setContentBackground(@DrawableRes int drawable) {
            // 0 keeps the layout's background, per the check in setDialogStyle.
            style.contentBackgroundDrawable = drawable;
            return this;
        }

        @Nonnull
        public BundleBuilder addPrimaryButton(@StringRes int resId) {
            return addPrimaryButton(StringKey.fromId(resId));
        }

        @Nonnull
        public BundleBuilder addPrimaryButton(@Nonnull StringKey key) {
            style.primaryButtonText = key;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public BundleBuilder addSecondaryButton(@StringRes int resId) {
            return addSecondaryButton(StringKey.fromId(resId));
        }

        @SuppressWarnings("UnusedReturnValue")
        public BundleBuilder addSecondaryButton(StringKey key) {
            style.secondaryButtonText = key;
            return this;
        }

        @Nonnull
        public BundleBuilder addPositiveButton(@StringRes int resId) {
            // Positive, negative and neutral differ only in colours; all go into one list, and the
            // call order sets each click index.
            return addButton(resId, POSITIVE_BUTTON_TEXT_COLOR, POSITIVE_BUTTON_RIPPLE_COLOR);
        }

        @Nonnull
        public BundleBuilder addNegativeButton(@StringRes int resId) {
            return addButton(resId, NEGATIVE_BUTTON_TEXT_COLOR, NEGATIVE_BUTTON_RIPPLE_COLOR);
        }

        @Nonnull
        public BundleBuilder addNeutralButton(@StringRes int resId) {
            return addButton(resId, NEUTRAL_BUTTON_TEXT_COLOR, NEUTRAL_BUTTON_RIPPLE_COLOR);
        }

        @Nonnull
        public BundleBuilder addPositiveButton(@StringRes int resId, boolean enabled) {
            return addButton(resId, POSITIVE_BUTTON_TEXT_COLOR, POSITIVE_BUTTON_RIPPLE_COLOR, enabled);
        }

        @Nonnull
        public BundleBuilder addNegativeButton(@StringRes int resId, boolean enabled) {
            return addButton(resId, NEGATIVE_BUTTON_TEXT_COLOR, NEGATIVE_BUTTON_RIPPLE_COLOR, enabled);
        }

        @Nonnull
        public BundleBuilder addNeutralButton(@StringRes int resId, boolean enabled) {
            return addButton(resId, NEUTRAL_BUTTON_TEXT_COLOR, NEUTRAL_BUTTON_RIPPLE_COLOR, enabled);
        }

        @Nonnull
        public BundleBuilder addButton(@StringRes int resId, @ColorRes int textColor, @ColorRes int rippleColor) {
            // Appends to the list, so calls add buttons rather than replacing them.
            style.buttons.add(new StandardDialogFragmentStyle.DialogStyleButton(textColor, rippleColor, resId));
            return this;
        }

        @Nonnull
        public BundleBuilder addButton(@StringRes int resId, @ColorRes int textColor, @ColorRes int rippleColor, boolean enabled) {
            style.buttons.add(new StandardDialogFragmentStyle.DialogStyleButton(textColor, rippleColor, resId, enabled));
            return this;
        }


        @Nonnull
        public Bundle build() {
            Bundle b = new Bundle();
            b.putParcelable(BUNDLE_KEY_DIALOG_STYLE, style);
            return b;
        }
    }

    /**
     * Cancels on a tap: a down, moves that each stay under 10 px, then an up.
     */
    private class CancelOnTouchListener implements View.OnTouchListener {

        private static final float MAX_DISTANCE_PIXELS = 10f;

        private boolean shouldCancel = false;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Timber.d(event.toString());
            // When not cancelable, events are not consumed.
            if (!isCancelable()) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                shouldCancel = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                // A move event without batched history leaves shouldCancel unchanged.
                if (event.getHistorySize() < 1) {
                    return false;
                }

                // Compares the current point with this event's oldest batched sample, not the down
                // point, so the limit applies per move event. The non-short-circuit & evaluates
                // both axes.
                shouldCancel &= Math.abs(event.getX() - event.getHistoricalX(0)) < MAX_DISTANCE_PIXELS
                        &
                        Math.abs(event.getY() - event.getHistoricalY(0)) < MAX_DISTANCE_PIXELS;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (shouldCancel) {
                    cancel();
                }
            }
            // All other events are consumed while the dialog is cancelable.
            return true;
        }
    }

    /**
     * BottomSheetCallback that dismisses or cancels the dialog once the sheet is hidden
     * and notifies the first full expansion.
     */
    private class BehaviourCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@Nonnull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // A hide started by dismiss finishes with dismiss unless state is saved, in which
                // case onResume finishes it. Any other hide, such as a swipe down, cancels.
                if (isDismissing && !isStateSaved()) {
                    StandardDialogFragment.this.dismiss();
                } else {
                    StandardDialogFragment.this.cancel();
                }
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED && !hasBeenFullyExpanded) {
                // The first full expansion means the dialog is being shown
                // to the user for the first time.
                hasBeenFullyExpanded = true;
                // Runs once because the flag is set first; later expansions skip this.
                onFirstTimeCardFullyExpanded();
            }
        }

        @Override
        public void onSlide(@Nonnull View bottomSheet, float slideOffset) { /* Intentional empty */ }
    }
}
