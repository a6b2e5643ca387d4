/*
 * Fragment counterpart of the sample, implementing ExampleView and handing itself to its
 * presenter.
 */
package com.landavik.arch

class ExampleFragment : BaseFragment(), ExampleView {
    override  fun showMe() {

    }

    val examplePresenter: ExamplePresenter by mvpPresenters { this }
}
