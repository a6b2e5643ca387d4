/*
 * Top bar navigation choice: automatic, back or close.
 */
package com.landavik.arch

enum class TopBarNavigationType {

    AUTO,

    BACK,

    CLOSE
}
