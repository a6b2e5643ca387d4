/*
 * Builds a modal dialog from a layout that holds a header, a sub-header, an optional custom area
 * and up to three buttons, configured by a ModalDialogFragmentStyle that BundleBuilder parcels
 * into the arguments. onCreateView inflates the layout and caches its child views. onViewCreated
 * reads the style and calls setDialogStyle to apply texts, colours and click listeners.
 * onDestroyView drops the cached views. Each button click goes to onButtonClicked with the
 * matching index constant from BaseDialogFragment.
 */
package com.landavik.content.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.resource.StringKey;
import com.landavik.util.ViewExtKt;

import kotlin.Unit;

/**
 * Represents a dialog that shows a text headline and another optional sub-headline.
 * Sub-classes may implement {@link #onCreateCustomView(LayoutInflater, ViewGroup, Bundle)} to get a custom layout.
 */
public abstract class ModalDialogFragment extends BaseDialogFragment {

    /**
     * BundleBuilder.build() stores the style under this key and onViewCreated reads it back, so
     * both sides must use this one constant.
     */
    private static final String BUNDLE_KEY_DIALOG_STYLE = "com.landavik.content.dialog.MODAL_STYLE";


    private View customView;
    private TextView headerText;
    private View headerSpacing;
    private TextView subHeaderText;
    private ViewGroup dialogHeaderView;
    private Button primaryButton;
    private Button secondaryButton;
    private Button tertiaryButton;
    /**
     * This default stays in use only when the arguments carry no parcelled style.
     */
    private ModalDialogFragmentStyle modalDialogFragmentStyle = new ModalDialogFragmentStyle();

    /**
     * setDialogStyle touches the views only after this flag has been set in onViewCreated.
     */
    private boolean isViewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's inflater is used here, not the one passed in. attachToRoot is false
        // because the fragment framework attaches the returned view itself.
        final View view = requireActivity().getLayoutInflater().inflate(
                getLayoutResourceId(),
                container,
                false
        );
        // All of these ids must exist in the layout returned by getLayoutResourceId, because
        // setDialogStyle uses these views without null checks, apart from the header layout.
        headerText = view.findViewById(R.id.dialog_header_text);
        headerSpacing = view.findViewById(R.id.dialog_header_spacing);
        subHeaderText = view.findViewById(R.id.dialog_subheader_text);
        dialogHeaderView = view.findViewById(R.id.dialog_header_layout);
        primaryButton = view.findViewById(R.id.dialog_primary_button);
        secondaryButton = view.findViewById(R.id.dialog_secondary_button);
        tertiaryButton = view.findViewById(R.id.dialog_tertiary_button);
        final ViewGroup customViewLayout = view.findViewById(R.id.dialog_custom_layout);
        // The container is passed only as the parent for layout params; the returned view is added
        // below.
        customView = onCreateCustomView(inflater, customViewLayout, savedInstanceState);
        if (customView != null) {
            customViewLayout.addView(customView);
        } else {
            // With no custom view, the empty container is hidden so it takes up no space between
            // the header and the buttons.
            customViewLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A click on the root view cancels the dialog, but only for cancelable dialogs. The
        // listener uses the throttled helper from ViewExtKt.
        if (isCancelable()) {
            ViewExtKt.setThrottledOnClickListener(view, v -> {
                cancel();
                return Unit.INSTANCE;
            });
        }
        // This must be set before setDialogStyle runs, or that method would skip all view updates.
        isViewCreated = true;
        // The arguments must be non-null here, normally set by newInstance from a BundleBuilder
        // bundle.
        final ModalDialogFragmentStyle style = getArguments().getParcelable(BUNDLE_KEY_DIALOG_STYLE);
        // If no style was parcelled, the current style is kept.
        modalDialogFragmentStyle = style != null ? style : modalDialogFragmentStyle;
        setDialogStyle(modalDialogFragmentStyle);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the references are cleared here. onCreateView
        // fills them again when the view is recreated.
        headerText = null;
        headerSpacing = null;
        subHeaderText = null;
        primaryButton = null;
        secondaryButton = null;
        tertiaryButton = null;
        dialogHeaderView = null;
        customView = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the app's DialogTheme. DialogFragment sets the view from
        // onCreateView as its content.
        return new Dialog(getActivity(), R.style.DialogTheme);
    }

    /**
     * Dialog.cancel() fires the cancel listener, which reaches BaseDialogFragment.onCancel and
     * then the subclass's onCancel(). getDialog() is non-null only while the fragment holds a
     * dialog.
     */
    public void cancel() {
        // cancels dialog
        getDialog().cancel();
    }

    /**
     * Subclasses can override this to use another layout, as long as it uses the same view ids.
     */
    protected int getLayoutResourceId() {
        return R.layout.dialog_modal;
    }

    /**
     * Returns the custom view, which is retrieved by {@link #onCreateCustomView(LayoutInflater, ViewGroup, Bundle)}.
     *
     * @return The custom view which is displayed between the header and buttons.
     */
    protected View getCustomView() {
        return customView;
    }

    /**
     * Applies the style to the cached views. If neither header text is present, the whole header
     * layout is hidden. With a header but no sub-header, the header is shown while the sub-header
     * and the spacing are hidden. Each button is shown, labelled and given a click listener only
     * if its text is set, and hidden otherwise.
     */
    private void setDialogStyle(final ModalDialogFragmentStyle modalDialogFragmentStyle) {
        this.modalDialogFragmentStyle = modalDialogFragmentStyle;
        final View view = getView();
        if (isViewCreated && view != null) {
            final AndroidTranslate translate = new AndroidTranslate(getContext());
            // If the header layout id is missing, this falls through to the else branch, which
            // hides each header view one by one.
            if (!modalDialogFragmentStyle.hasHeaderText() && !modalDialogFragmentStyle.hasSubHeaderText() && null != dialogHeaderView) {
                dialogHeaderView.setVisibility(View.GONE);
            } else {
                if (modalDialogFragmentStyle.hasHeaderText()) {
                    headerText.setVisibility(View.VISIBLE);
                    headerText.setText(modalDialogFragmentStyle.headerText.toString(translate));
                } else {
                    headerText.setVisibility(View.GONE);
                    // The spacing separates the two header texts, so it is hidden when either one
                    // is absent.
                    headerSpacing.setVisibility(View.GONE);
                }
                if (modalDialogFragmentStyle.hasSubHeaderText()) {
                    subHeaderText.setVisibility(View.VISIBLE);
                    subHeaderText.setText(modalDialogFragmentStyle.subHeaderText.toString(translate));
                } else {
                    subHeaderText.setVisibility(View.GONE);
                    headerSpacing.setVisibility(View.GONE);
                }
            }
            if (modalDialogFragmentStyle.hasPrimaryButton()) {
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(modalDialogFragmentStyle.primaryButtonText.toString(translate));
                // A colour id of 0 means none was given, because the builder's shorter overloads
                // pass 0. The layout's own text colour then stays.
                if (modalDialogFragmentStyle.primaryTextColor > 0) {
                    primaryButton.setTextColor(ContextCompat.getColor(getContext(), modalDialogFragmentStyle.primaryTextColor));
                }
                // Each call to setDialogStyle installs a new listener, which replaces the one set
                // before.
                ViewExtKt.setThrottledOnClickListener(primaryButton, v -> {
                    onButtonClicked(v, BaseDialogFragment.PRIMARY_BUTTON_INDEX);
                    return Unit.INSTANCE;
                });
            } else {
                primaryButton.setVisibility(View.GONE);
            }
            if (modalDialogFragmentStyle.hasSecondaryButton()) {
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(modalDialogFragmentStyle.secondaryButtonText.toString(translate));
                ViewExtKt.setThrottledOnClickListener(secondaryButton, v -> {
                    onButtonClicked(v, BaseDialogFragment.SECONDARY_BUTTON_INDEX);
                    return Unit.INSTANCE;
                });
                if (modalDialogFragmentStyle.secondaryTextColor > 0) {
                    secondaryButton.setTextColor(ContextCompat.getColor(getContext(), modalDialogFragmentStyle.secondaryTextColor));
                }
            } else {
                secondaryButton.setVisibility(View.GONE);
            }
            if (modalDialogFragmentStyle.hasTertiaryButton()) {
                tertiaryButton.setVisibility(View.VISIBLE);
                tertiaryButton.setText(modalDialogFragmentStyle.tertiaryButtonText.toString(translate));
                ViewExtKt.setThrottledOnClickListener(tertiaryButton, v -> {
                    onButtonClicked(v, BaseDialogFragment.TERTIARY_BUTTON_INDEX);
                    return Unit.INSTANCE;
                });
                if (modalDialogFragmentStyle.tertiaryTextColor > 0) {
                    tertiaryButton.setTextColor(ContextCompat.getColor(getContext(), modalDialogFragmentStyle.tertiaryTextColor));
                }
            } else {
                tertiaryButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This Builder helps to dynamically provide {@link StringKey}s to the {@link ModalDialogFragment}
     * (header, sub-header, primary button, secondary button, tertiary button) via a {@link Bundle}, which can then be passed to a {@link ModalDialogFragment}.
     */
    public static class BundleBuilder {

        /**
         * All add* calls fill this one style, and build() places it in the bundle.
         */
        private final ModalDialogFragmentStyle style = new ModalDialogFragmentStyle();

        public BundleBuilder addHeader(@StringRes final int headerTextResId) {
            return addHeader(StringKey.fromId(headerTextResId));
        }

        public BundleBuilder addHeader(final StringKey headerText) {
            style.headerText = headerText;
            return this;
        }

        public BundleBuilder addSubHeader(@StringRes final int subHeaderTextResId) {
            return addSubHeader(StringKey.fromId(subHeaderTextResId));
        }

        public BundleBuilder addSubHeader(final StringKey subHeaderText) {
            style.subHeaderText = subHeaderText;
            return this;
        }

        public BundleBuilder addPrimaryButton(@StringRes final int primaryButtonTextResId) {
            // Passing 0 as the colour makes setDialogStyle keep the layout's default text colour.
            return addPrimaryButton(StringKey.fromId(primaryButtonTextResId), 0);
        }

        public BundleBuilder addPrimaryButton(@StringRes final int primaryButtonTextResId, @ColorRes final int primaryTextColorResId) {
            return addPrimaryButton(StringKey.fromId(primaryButtonTextResId), primaryTextColorResId);
        }

        public BundleBuilder addPrimaryButton(final StringKey primaryButtonText) {
            return addPrimaryButton(primaryButtonText, 0);
        }

        /**
         * A later call replaces both the text and the colour set earlier, including resetting the
         * colour to 0 through the shorter overloads.
         */
        public BundleBuilder addPrimaryButton(final StringKey primaryButtonText, @ColorRes final int primaryTextColorResId) {
            style.primaryButtonText = primaryButtonText;
            style.primaryTextColor = primaryTextColorResId;
            return this;
        }

        public BundleBuilder addSecondaryButton(@StringRes final int secondaryButtonTextResId) {
            return addSecondaryButton(StringKey.fromId(secondaryButtonTextResId), 0);
        }

        public BundleBuilder addSecondaryButton(final StringKey secondaryButtonText) {
            return addSecondaryButton(secondaryButtonText, 0);
        }

        public BundleBuilder addSecondaryButton(final StringKey secondaryButtonText, @ColorRes final int secondaryTextColorResId) {
            style.secondaryButtonText = secondaryButtonText;
            style.secondaryTextColor = secondaryTextColorResId;
            return this;
        }

        public BundleBuilder addTertiaryButton(@StringRes final int tertiaryButtonTextResId) {
            return addTertiaryButton(StringKey.fromId(tertiaryButtonTextResId), 0);
        }

        public BundleBuilder addTertiaryButton(final StringKey tertiaryButtonText) {
            return addTertiaryButton(tertiaryButtonText, 0);
        }

        public BundleBuilder addTertiaryButton(final StringKey tertiaryButtonText, @ColorRes final int tertiaryTextColorResId) {
            style.tertiaryButtonText = tertiaryButtonText;
            style.tertiaryTextColor = tertiaryTextColorResId;
            return this;
        }

        /**
         * Each call returns a new Bundle that holds the style under BUNDLE_KEY_DIALOG_STYLE, ready
         * for a newInstance factory.
         */
        public Bundle build() {
            final Bundle bundle = new Bundle();
            bundle.putParcelable(BUNDLE_KEY_DIALOG_STYLE, style);
            return bundle;
        }
    }

}
