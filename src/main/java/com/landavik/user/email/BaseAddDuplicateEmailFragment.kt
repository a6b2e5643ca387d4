/*
 * Base screen that shows a login header built from an email argument and forwards its add-email
 * and login buttons to abstract hooks that subclasses implement. The view binding exists only
 * between onCreateView and onDestroyView. Top-bar transitions disable both buttons until the
 * transition ends.
 */
package com.landavik.user.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.TopBarTransitionListener
import com.landavik.content.base.translate.AndroidTranslate
import com.landavik.databinding.FragmentAddDuplicateEmailBinding
import com.landavik.util.setThrottledOnClickListener

abstract class BaseAddDuplicateEmailFragment : BaseFragment(), TopBarTransitionListener {

  companion object {
    protected const val ARG_EMAIL = "ARG_EMAIL"

    /**
     * Builds the arguments bundle that onViewCreated reads the email from.
     */
    fun args(email: String): Bundle = Bundle().apply { putString(ARG_EMAIL, email) }
  }

  private var _binding: FragmentAddDuplicateEmailBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; access outside that span throws
   * NullPointerException.
   */
  protected val binding: FragmentAddDuplicateEmailBinding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentAddDuplicateEmailBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A missing argument yields an empty email.
    val email = arguments?.getString(ARG_EMAIL) ?: ""

    binding.addDuplicateEmailAddEmailButton.setThrottledOnClickListener { onAddEmailClicked() }
    binding.addDuplicateEmailLoginButton.setThrottledOnClickListener { onLoginClicked(email) }
    binding.addDuplicateEmailLoginHeader.text = AndroidTranslate(requireContext()).fromId(R.string.add_duplicate_email_login_header, email)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Drops the binding so the destroyed view hierarchy is not kept.
    _binding = null
  }

  protected fun setInputEnabled(enabled: Boolean) {
    binding.addDuplicateEmailAddEmailButton.isEnabled = enabled
    binding.addDuplicateEmailLoginButton.isEnabled = enabled
  }

  override fun onTransitionStarted() {
    setInputEnabled(false)
  }

  override fun onTransitionEnded(viewDestroyed: Boolean) {
    // Skipped for a destroyed view, where binding is null and access would throw.
    if (viewDestroyed) return

    setInputEnabled(true)
  }

  abstract fun onAddEmailClicked()
  abstract fun onLoginClicked(email: String)
}
