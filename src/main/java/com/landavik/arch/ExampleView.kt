/*
 * Contract that the sample activity and fragment implement for their presenter.
 */
package com.landavik.arch

interface ExampleView : MVPView {
    fun showMe()
}
