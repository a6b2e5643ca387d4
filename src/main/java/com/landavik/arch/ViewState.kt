/*
 * Describes how one view should look: removed or hidden, showing progress, or shown enabled
 * (Default) or disabled (Disabled), with either a string resource or literal text as an optional
 * label. decorate applies a state to a view by setting its visibility, enabled flag, progress bar
 * visibility and label text. The companion helpers choose a state from a boolean.
 */
package com.landavik.arch

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.landavik.R

sealed class ViewState {
  /**
   * Progress and both Static states count as visible.
   */
  val isVisible get() = this != Gone && this != Invisible
  val visibility get() = if (this is Gone) View.GONE else if (this is Invisible) View.INVISIBLE else View.VISIBLE

  inline fun decorate(
    view: View,
    progress: ProgressBar? = null,
  ) {
    view.visibility = visibility
    // Only Disabled states disable the view; Progress leaves it enabled.
    view.isEnabled = this !is Disabled
    progress?.isVisible = this == Progress

    // An empty text clears the label while a progress indicator is shown instead
    val text = when (this) {
      // Without a progress bar, null leaves the current label unchanged.
      Progress -> if (progress != null) "" else null
      is Default.Res -> view.context.getString(this.textRes)
      is Default.Text -> this.text
      is Disabled.Res -> view.context.getString(this.textRes)
      is Disabled.Text -> this.text
      else -> null
    }
    // null, as for Gone, Invisible or either Static state, keeps the existing text. Only TextView
    // and its Button subclass are ever relabelled.
    if (text != null) {
      when (view) {
        is Button -> view.text = text
        is TextView -> view.text = text
      }
    }
  }

  object Gone : ViewState() {}

  object Invisible : ViewState() {}

  object Progress : ViewState() {}

  sealed class Default : ViewState() {
    object Static : Default() {}
    open class Res(@StringRes val textRes: Int) : Default() {}
    /**
     * Save extends Res, so decorate's Res branch resolves its save string.
     */
    object Save : Res(R.string.save) {}
    class Text(val text: String) : Default() {}
  }

  sealed class Disabled : ViewState() {
    object Static : Disabled() {}
    open class Res(@StringRes val textRes: Int) : Disabled() {}
    object Save : Res(R.string.save) {}
    class Text(val text: String) : Disabled() {}
  }

  companion object {
    inline fun enabledText(enabled: Boolean, text: String): ViewState = if (enabled) Default.Text(text) else Disabled.Text(text)
    inline fun enabledStatic(enabled: Boolean): ViewState = if (enabled) Default.Static else Disabled.Static
    /**
     * A false condition gives Gone, not Invisible, so the view collapses.
     */
    inline fun showIf(condition: Boolean): ViewState = if (condition) Default.Static else Gone
  }


}
