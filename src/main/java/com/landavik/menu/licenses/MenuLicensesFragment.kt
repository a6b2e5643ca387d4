/*
 * Shows a scrolling list of library licences under a branded top bar whose style and title are
 * fixed when the fragment is built. The presenter reaches this view through showLicenses, which
 * hands the list to the adapter, and the adapter then redraws every row. The adapter lives as long
 * as the fragment, but the view binding lives only as long as the view. So a list delivered
 * earlier is shown again when the view is recreated.
 */
package com.landavik.menu.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarViewState
import com.landavik.databinding.ItemLicenseBinding
import com.landavik.databinding.MenuLicensesFragmentBinding

/**
 * The list of open-source libraries the app uses, with their licences.
 */
class MenuLicensesFragment : BaseFragment(), LicensesListPresenter.View,
    TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(
            style = TopBarStyle.Brand,
            title = StringResolver.Res(R.string.menu_licenses)
        )
    ) {

    companion object {
        fun newInstance() = MenuLicensesFragment()
    }

    @Suppress("unused")
    private val presenter: LicensesListPresenter by mvpPresenters { this }

    /**
     * Created with the fragment, not with the view, so the last list survives onDestroyView and is
     * attached to the new RecyclerView in onCreateView.
     */
    private val adapter = LicensesAdapter()

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Set to null in onDestroyView so that the fragment holds no views between view lifecycles;
     * reading binding at that time throws.
     */
    private var _binding: MenuLicensesFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MenuLicensesFragmentBinding.inflate(inflater, container, false)
        binding.menuLicensesRv.layoutManager = LinearLayoutManager(requireContext())
        binding.menuLicensesRv.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun showLicenses(licenses: List<LicenseModel>) {
        // Touches only the adapter, never the binding, so it also works while no view exists.
        adapter.licenses = licenses
    }

    private class LicensesAdapter : RecyclerView.Adapter<LicenseViewHolder>() {
        var licenses: List<LicenseModel> = emptyList()
            set(value) {
                field = value
                // Redraws all rows, because a whole new list replaces the old one.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LicenseViewHolder(ItemLicenseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) = holder.bind(licenses[position])

        override fun getItemCount() = licenses.size
    }

    private class LicenseViewHolder(private val binding: ItemLicenseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(license: LicenseModel) {
            binding.labelName.text = license.artifact
            binding.labelPackage.text = license.group
            binding.labelVersion.text = license.version
            binding.labelDescription.text = license.description
            binding.labelLicenseName.text = license.licenseType
            binding.labelLicenseUrl.text = license.licenseUrl
        }
    }
}
