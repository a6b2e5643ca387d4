package com.landavik.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

/**
 * Wraps a [ClickableSpan] around the text appended via [builderAction].
 * Clicking the clickable span will run the [clickListener].
 * If you want to click the full string you should consider removing clicks from
 * the text view instead.
 *
 * Usage:
 * ```
 * val sb = SpannableStringBuilder()
 * sb.clickableSpan(ContextCompat.getColor(this, R.color.blue), { ... }) {
 *     it.setSpan(
 *         ombreBackground(this, R.color.orange_light, R.color.orange),
 *         0,
 *         it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
 *     )
 *     it.append(" – Create")
 * }
 * ... other spans and appends ...
 * textView.text = sb
 * ```
 */
fun SpannableStringBuilder.clickableSpan(
    @ColorInt color: Int,
    clickListener: () -> Unit,
    builderAction: SpannableStringBuilder.() -> Unit
) {
    // The span only reacts to clicks if the TextView has a movement method such as
    // LinkMovementMethod.
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link without an underline and in the given color, not the theme link
            // color.
            ds.isUnderlineText = false
            ds.color = color
        }
    }

    // Allow any type of spans to be appended *inside* this span
    val start = length
    // Whatever builderAction appends lies between start and the new length, so the span covers
    // just that text.
    builderAction()
    // Inclusive start and exclusive end: text inserted at the start joins the span, text appended
    // at the end does not.
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
