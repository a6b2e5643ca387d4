/*
 * Shows a dialog for one saved address that lets the user move it to the home, work or general
 * favorites scope, or delete it with the negative button. A newInstance factory stores a
 * FavoriteModel on the instance, and the host must hand in a Delegate through attachCallback
 * before clicks can be reported. Each button passes the model, plus the chosen scope for a move,
 * to the delegate and then cancels the dialog. FavoriteModel turns either a FavoriteAddress or a
 * plain Address into an id, header text keys, a scope and an icon.
 */
package com.landavik.content.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.api.entity.Address
import com.landavik.content.dialog.StandardDialogFragment
import com.landavik.databinding.DialogEditFavoriteBinding
import com.landavik.di.FragmentInjector
import com.landavik.network.FavoriteAddress
import com.landavik.resource.StringKey
import com.landavik.util.Translate
import com.landavik.util.setThrottledOnClickListener
import javax.inject.Inject

class EditFavoriteDialog : StandardDialogFragment() {
    private var _binding: DialogEditFavoriteBinding? = null

    /**
     * Non-null view of the binding, valid from onCreateCustomView until onDestroyView; reading it
     * outside that window throws.
     */
    private val binding: DialogEditFavoriteBinding
        get() = _binding!!

    @Inject
    lateinit var translate: Translate

    private var delegate: Delegate? = null

    private lateinit var model: FavoriteModel

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to parent; the root is returned to the base class, which
        // places it.
        _binding = DialogEditFavoriteBinding.inflate(inflater, parent, false)

        // Each of the three scope buttons leads to makeFavorite with its own scope.
        binding.favButton.setThrottledOnClickListener { didClickMakeFavorite() }
        binding.workButton.setThrottledOnClickListener { didClickMakeWork() }
        binding.homeButton.setThrottledOnClickListener { didClickMakeHome() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no factory set the model, the dialog closes before updateView, which would otherwise
        // read the uninitialized lateinit and throw.
        if (!::model.isInitialized) {
            cancel()
            return
        }
        updateView()
    }

    private fun updateView() {
        binding.editFavoritesHeaderTitle.text = model.titleKey.toString(translate)
        binding.editFavoritesHeaderDescription.text = model.descriptionKey.toString(translate)
        binding.editFavoritesHeaderIcon.setImageResource(model.iconRes)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)

        fragmentInjector.inject(this)
    }

    /**
     * Returns true to tell the base class the callback was accepted; objects that do not implement
     * Delegate are ignored.
     */
    override fun attachCallback(callback: Any): Boolean =
        if (callback is Delegate) {
            delegate = callback
            true
        } else {
            false
        }

    /**
     * Index is ignored; the delegate may be null, in which case only tracking and closing happen.
     */
    override fun onButtonClicked(view: View, index: Int) {
        AnalyticsManager.track(AnalyticsKey.FAVORITE_DELETE)
        delegate?.didClickRemoveFavorite(model)
        cancel()
    }

    override fun onDismiss() {}

    override fun onCancel() {}

    private fun didClickMakeFavorite() {
        makeFavorite(FavoriteAddress.Scope.FAVORITE)
    }

    private fun didClickMakeWork() {
        makeFavorite(FavoriteAddress.Scope.WORK)
    }

    private fun didClickMakeHome() {
        makeFavorite(FavoriteAddress.Scope.HOME)
    }

    private fun makeFavorite(scope: FavoriteAddress.Scope) {
        // Requires an attached delegate; with none, the non-null assertion throws.
        delegate!!.didClickUpdateFavorite(model, scope)
        cancel()
    }

    override fun getDialogTag() = DIALOG_TAG

    /**
     * The private constructor limits subclasses to the two nested ones, so the address when needs
     * no else branch.
     */
    sealed class FavoriteModel private constructor(
        val id: String,
        val titleKey: StringKey,
        val descriptionKey: StringKey,
        val scope: FavoriteAddress.Scope,
    ) {
        /**
         * Title and description follow the scope: a HOME address gets the favorites_home string as
         * title and its address description below, while a FAVORITE address gets its description
         * as title and its city below.
         */
        class Favorite internal constructor(val favoriteAddress: FavoriteAddress) :
            FavoriteModel(
                favoriteAddress.id(),
                when (favoriteAddress.scope()) {
                    FavoriteAddress.Scope.HOME -> StringKey.fromId(R.string.favorites_home)
                    FavoriteAddress.Scope.WORK -> StringKey.fromId(R.string.favorites_work)
                    FavoriteAddress.Scope.FAVORITE -> StringKey.fromValue(favoriteAddress.toAddress().getDescription(true, false))
                },
                when (favoriteAddress.scope()) {
                    FavoriteAddress.Scope.HOME,
                    FavoriteAddress.Scope.WORK,
                    -> StringKey.fromValue(favoriteAddress.toAddress().getDescription(true, false))
                    FavoriteAddress.Scope.FAVORITE -> StringKey.fromValue(favoriteAddress.toAddress().city)
                },
                favoriteAddress.scope(),
            )

        /**
         * Always FAVORITE scope, so its icon is the active star; the id goes through toInt before
         * becoming a string.
         */
        class Entity internal constructor(val entity: Address) :
            FavoriteModel(
                entity.id.toInt().toString(),
                StringKey.fromValue(entity.getDescription(true, false)),
                StringKey.fromValue(entity.city),
                FavoriteAddress.Scope.FAVORITE,
            )

        @get:DrawableRes
        val iconRes: Int
            get() = when (scope) {
                FavoriteAddress.Scope.HOME -> R.drawable.favorite_home
                FavoriteAddress.Scope.WORK -> R.drawable.favorite_work

                FavoriteAddress.Scope.FAVORITE -> R.drawable.favorite_star_active
            }

        /**
         * For Favorite, a new Address is built from favoriteAddress on each read; for Entity, the
         * wrapped instance is returned.
         */
        val address: Address
            get() = when (this) {
                is Favorite -> favoriteAddress.toAddress()
                is Entity -> entity
            }
    }

    companion object {
        const val DIALOG_TAG = "EditFavoriteDialog"

        fun newInstance(address: FavoriteAddress): EditFavoriteDialog = EditFavoriteDialog().apply {
            // Only this factory sets arguments, adding the delete button as the negative button.
            arguments = BundleBuilder()
                .addNegativeButton(R.string.delete)
                .build()

            // model lives only on this instance, not in arguments, so a dialog recreated by the
            // system after process death or configuration change has it uninitialized and
            // is closed in onViewCreated.
            model = FavoriteModel.Favorite(address)
        }

        /**
         * Sets no arguments, so no negative button is configured here.
         */
        fun newInstance(address: Address) = EditFavoriteDialog().apply {
            model = FavoriteModel.Entity(address)
        }
    }

    /**
     * Implemented by the host and accepted through attachCallback.
     */
    interface Delegate {
        fun didClickRemoveFavorite(model: FavoriteModel)

        fun didClickUpdateFavorite(
            model: FavoriteModel,
            scope: FavoriteAddress.Scope,
        )
    }
}
