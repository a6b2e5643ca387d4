package com.landavik.content.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import com.landavik.R;
import com.landavik.arch.MVPPresenter;
import com.landavik.arch.MVPView;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.resource.StringKey;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

import timber.log.Timber;

/**
 * Base for the app's dialogs: it injects itself and its child fragments, fans its own lifecycle
 * out to registered observers and routes listeners to subclasses through attachCallback.
 */
@SuppressWarnings({"WeakerAccess", "SameReturnValue"})
public abstract class BaseDialogFragment extends AppCompatDialogFragment implements InjectableFragment {

    // Button indices are negative and follow the same order as DialogInterface.BUTTON_POSITIVE,
    // BUTTON_NEGATIVE and BUTTON_NEUTRAL (-1, -2, -3).
    public static final int PRIMARY_BUTTON_INDEX = -1;
    public static final int SECONDARY_BUTTON_INDEX = -2;
    public static final int TERTIARY_BUTTON_INDEX = -3;

    public static final StringKey DIALOG_OK = StringKey.fromId(R.string.dialog_ok);
    public static final StringKey DIALOG_YES = StringKey.fromId(R.string.dialog_yes);
    public static final StringKey DIALOG_NO = StringKey.fromId(R.string.dialog_no);
    public static final StringKey DIALOG_CANCEL = StringKey.fromId(R.string.dialog_cancel);
    public static final StringKey DIALOG_CLOSE = StringKey.fromId(R.string.close);
    public static final StringKey DIALOG_CONTINUE = StringKey.fromId(R.string.dialog_continue);
    public static final StringKey DIALOG_NEXT = StringKey.fromId(R.string.dialog_next);
    public static final StringKey DIALOG_SAVE = StringKey.fromId(R.string.dialog_save);

    @Inject
    InjectingSavedStateViewModelFactory defaultViewModelFactory;
    protected FragmentInjector fragmentInjector;

    protected GenericDialogCallback genericDialogCallback;
    // Every fragment that attaches to the child fragment manager gets the same injector as this
    // dialog. The injector is read when the child attaches, so accept() has to run before any
    // child is added.
    private final FragmentOnAttachListener attachFragmentListener = (manager, fragment) -> {
        FragmentInjectionHelper.inject(fragment, getFragmentInjector());
        onFragmentAttachedToChildFragmentManager(fragment);
    };
    // Once any generic callback has fired, later calls to setGenericDialogCallback are ignored, so
    // a listener attached afterwards in onAttach cannot replace the one already in use.
    private boolean genericDialogCallbackInteractedWith = false;

    /**
     * This is a String tag to identify the dialog internally. It is set when the dialog is shown.
     */
    private String internalTag = null;
    // Observers are called in the order they were registered. onDestroy iterates over a copy
    // because observers remove themselves during that callback.
    private final List<LifecycleObserver> lifecycleObservers = new ArrayList<>();

    public abstract String getDialogTag();

    private FragmentInjector getFragmentInjector() {
        return fragmentInjector;
    }

    public void addLifecycleObserver(LifecycleObserver observer) {
        lifecycleObservers.add(observer);
    }

    public void removeLifecycleObserver(LifecycleObserver observer) {
        lifecycleObservers.remove(observer);
    }

    // Returns a lazily created presenter that is scoped to this fragment's ViewModelStore. The
    // presenter is bound to a fresh view each time the view is created and unbound when the view
    // is destroyed, so it survives recreation of the view.
    protected <V extends MVPView, P extends MVPPresenter<V>> Lazy<P> mvpPresenters(Class<P> clazz, CreateViewFactory<V> createViewFactory) {
        final Lazy<P> presentersLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                JvmClassMappingKt.getKotlinClass(clazz),
                this::getViewModelStore,
                this::getDefaultViewModelProviderFactory
        );
        // The observer is registered right away. If this is called after onViewCreated has already
        // run, attachView is not called until the next view creation.
        addLifecycleObserver(new LifecycleObserver() {
            @Override
            public void onViewCreated() {
                // Calling getValue here forces the presenter to be created no earlier than the
                // first view creation. createView is called once per view, so each view instance
                // gets its own.
                presentersLazy.getValue()
                        .attachView(createViewFactory.createView());
            }

            @Override
            public void onDestroyView() {
                presentersLazy.getValue()
                        .detachView();
            }

            @Override
            public void onDestroy() {
                // The observer removes itself so that a reused fragment instance does not keep
                // observers that belong to a presenter whose lifecycle has ended.
                removeLifecycleObserver(this);
            }
        });
        return presentersLazy;
    }

    public interface CreateViewFactory<T> {
        T createView();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory is built on every call and receives the current arguments as the default
        // state. defaultViewModelFactory has to be injected before any ViewModel is requested.
        return defaultViewModelFactory.create(this, getArguments());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // injects child fragments as they attach to the child fragment manager
        getChildFragmentManager().addFragmentOnAttachListener(attachFragmentListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (LifecycleObserver lifecycleObserver : lifecycleObservers) {
            lifecycleObserver.onViewCreated();
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (LifecycleObserver lifecycleObserver : lifecycleObservers) {
            lifecycleObserver.onDestroyView();
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // iterate over a copy, as observers may remove themselves via removeLifecycleObserver(this) in onDestroy()
        for (LifecycleObserver lifecycleObserver : new ArrayList<>(lifecycleObservers)) {
            lifecycleObserver.onDestroy();
        }
        // The listener is removed after observers run so that child attachments made while
        // observers tear down are still injected.
        getChildFragmentManager().removeFragmentOnAttachListener(attachFragmentListener);
    }

    @Override
    public void accept(@Nonnull final FragmentInjector fragmentInjector) {
        // The injector is stored before onInject so that children attaching during injection can
        // already read it.
        this.fragmentInjector = fragmentInjector;
        onInject(fragmentInjector);
    }

    /**
     * Inject dependencies, the default implementation requests injection for all members annotated with {@code @Inject}.
     *
     * @param fragmentInjector The fragmentInjector to perform injection
     */
    protected void onInject(@Nonnull final FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
    }

    protected void onFragmentAttachedToChildFragmentManager(final Fragment attachedFragment) {
        // override this if you're interested in fragments attaching to this fragments childFragmentManager
    }

    /**
     * Allows child/owner fragments to pass listeners/callback to the dialog through this method.
     *
     * @param dialog    The fragment to be passed into the dialog.
     * @param listeners A list of possible listeners/callbacks, the implementing class of this method should match the class of one of the listeners within the array.
     */
    public static void attachCallbacks(@Nonnull Fragment dialog, @Nonnull Object... listeners) {
        // Fragments that are not a BaseDialogFragment are ignored without error. Each listener is
        // offered to attachCallback separately, and its boolean result is discarded.
        if (!(dialog instanceof BaseDialogFragment)) {
            return;
        }
        final BaseDialogFragment baseDialog = (BaseDialogFragment) dialog;
        for (Object listener : listeners) {
            baseDialog.attachCallback(listener);
        }
    }

    /**
     * Must be overridden in subclasses of {@link BaseDialogFragment}. This method allows to pass listeners
     * to a {@link BaseDialogFragment}. If a listener matches the class specified by the actual class that performs
     * the action, {@code true} must be returned, {@code false} otherwise.
     * <p><br>
     * For example: If a class {@code ConcretePopup} provides the action
     * implemented by the listener interface {@code ConcretePopup.Listener}, it needs to match <b>this listener's</b>
     * class in order for it to be attached.
     *
     * <pre>
     * private static class ConcretePopup extends BaseDialogFragment {
     *     interface Listener {
     *         void onYesPressed();
     *         void onNoPressed();
     *     }
     *
     *     protected boolean attachCallback(Object listener) {
     *         // here we try to cast the listener to our listener, which are the callbacks which get programmatically invoked if an action was performed.
     *         if (listener instanceof ConcretePopup.Listener) {
     *             setListener((ConcretePopup.Listener) listener);
     *             return true;
     *         }
     *         return false;
     *     }
     * }
     * </pre>
     *
     * @param listener The listener
     * @return Must return true if the listener matches the class which declared, false otherwise.
     */
    protected abstract boolean attachCallback(Object listener);

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a transaction, which throws IllegalStateException after the host has
        // saved its state. The exception is only logged, and the tag is recorded whether or not
        // the show succeeded.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Timber.w(e, "Could not show dialog");
        }
        internalTag = tag;
    }

    @Override
    public void dismiss() {
        // A dismiss request is dropped while the host activity is finishing, because the
        // activity's teardown removes the dialog anyway. With no activity attached, the dismiss
        // still goes through.
        final FragmentActivity activity = getActivity();

        // Skip dismissing while the activity is finishing.
        if (null == activity || !activity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // if dialog is being attached to context, it may implement a listener interface.
        // we attempt to cast the context to the listeners of this dialog and attach them,
        // if successful.
        attachCallback(context);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The framework calls onDismiss for both dismiss and cancel, so a cancel reaches
        // subclasses as onCancel followed by onDismiss.
        onDismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onCancel();
    }

    /**
     * Returns a string representing this dialog for use internally, should be unique among all dialogs displayed at once.
     *
     * @return A string
     */
    protected String getInternalTag() {
        return internalTag;
    }

    /**
     * Called when the dialog is dismissed.
     */
    protected abstract void onDismiss();

    /**
     * Called when the dialog is cancelled.
     */
    protected abstract void onCancel();

    /**
     * Used for creating a modal dialog from a Fragment instance by inflating View in
     * {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in
     *                           the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should
     *                           be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *                           saved state as given here.
     * @return The inflated View
     */
    protected abstract View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * This method is called when any of the buttons ({@link #PRIMARY_BUTTON_INDEX}, {@link #SECONDARY_BUTTON_INDEX} or {@link #TERTIARY_BUTTON_INDEX})
     * is clicked. If the click was performed by a button, the button's index in the order PRIMARY, SECONDARY, TERTIARY is provided.
     *
     * @param view        The view which was clicked.
     * @param buttonIndex The index of the button if a button was clicked, {@link #PRIMARY_BUTTON_INDEX} otherwise.
     */
    protected abstract void onButtonClicked(@Nonnull View view, int buttonIndex);

    /**
     * Sets the callback which is called from this dialog when an action was performed.
     *
     * @param genericDialogCallback The callback.
     */
    public void setGenericDialogCallback(GenericDialogCallback genericDialogCallback) {
        // This is ignored once an interaction has already been reported.
        if (genericDialogCallbackInteractedWith) {
            return;
        }
        // The wrapper marks the callback as used before delegating. The inner calls resolve to the
        // parameter, not to the field, so there is no recursion.
        this.genericDialogCallback = new GenericDialogCallback() {
            @Override
            public void onGenericDialogButtonClicked(@Nonnull String dialogIdentifier, @Nonnull View view, int buttonIndex) {
                genericDialogCallbackInteractedWith = true;
                genericDialogCallback.onGenericDialogButtonClicked(dialogIdentifier, view, buttonIndex);
            }

            @Override
            public void onGenericDialogCancelled(@Nonnull String dialogIdentifier) {
                genericDialogCallbackInteractedWith = true;
                genericDialogCallback.onGenericDialogCancelled(dialogIdentifier);
            }

            @Override
            public void onGenericDialogDismissed(@Nonnull String dialogIdentifier) {
                genericDialogCallbackInteractedWith = true;
                genericDialogCallback.onGenericDialogDismissed(dialogIdentifier);
            }
        };
    }

    public interface LifecycleObserver {
        default void onViewCreated() {
        }

        default void onDestroyView() {
        }

        default void onDestroy() {
        }
    }

    public interface GenericDialogCallback {

        /**
         * Method is called when a button (e.g. modal dialogs) is clicked.
         *
         * @param dialogIdentifier The internal identifier associated with this dialog.
         * @param buttonView The view of the button which was clicked.
         * @param buttonIndex The index of the button if a button was clicked, {@link #PRIMARY_BUTTON_INDEX} otherwise.
         */
        void onGenericDialogButtonClicked(@Nonnull String dialogIdentifier, @Nonnull View buttonView, int buttonIndex);

        /**
         * Method is called when the dialog is cancelled.
         *
         * @param dialogIdentifier The internal identifier associated with this dialog.
         */
        void onGenericDialogCancelled(@Nonnull String dialogIdentifier);

        /**
         * Method is called when the dialog is dismissed.
         *
         * @param dialogIdentifier The internal identifier associated with this dialog.
         */
        void onGenericDialogDismissed(@Nonnull String dialogIdentifier);
    }
}
