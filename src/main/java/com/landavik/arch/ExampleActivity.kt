/*
 * Sample activity that implements ExampleView and obtains an ExamplePresenter, passing itself as
 * the view.
 */
package com.landavik.arch

class ExampleActivity : BaseActivity(), ExampleView {


    override fun showMe() {

    }

    val examplePresenter: ExamplePresenter by mvpPresenters { this }
}
