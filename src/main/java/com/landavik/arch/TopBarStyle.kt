/*
 * Predefined top bar color schemes; each style gives resolvers for item tint, item background, bar
 * background and title color, drawn from theme attributes, color resources or drawables.
 */
package com.landavik.arch

import com.landavik.R

enum class TopBarStyle(
    val itemColorResolver: ColorResolver,
    val itemBackgroundResolver: DrawableResolver,
    val backgroundColorResolver: ColorResolver,
    val titleColorResolver: ColorResolver
) {
    /**
     * Items and title follow the theme's colorOnBackground over a transparent bar, with a
     * borderless selectable background attribute.
     */
    White(
        itemColorResolver = ColorResolver.Attr(R.attr.colorOnBackground),
        itemBackgroundResolver = DrawableResolver.Attr(R.attr.selectableItemBackgroundBorderless),
        backgroundColorResolver = ColorResolver.ColorRes(R.color.transparent),
        titleColorResolver = ColorResolver.Attr(R.attr.colorOnBackground)
    ),
    Brand(
        itemColorResolver = ColorResolver.ColorRes(R.color.brand_secondary_complementary_color),
        itemBackgroundResolver = DrawableResolver.Drawable(R.drawable.selectable_item_background_on_brand_secondary),
        backgroundColorResolver = ColorResolver.ColorRes(R.color.brand_secondary_color),
        titleColorResolver = ColorResolver.ColorRes(R.color.brand_extra_color)
    ),
    /**
     * Same item colors and background as Brand, but the bar is transparent and the title uses the
     * primary brand color.
     */
    BrandTransparent(
        itemColorResolver = ColorResolver.ColorRes(R.color.brand_secondary_complementary_color),
        itemBackgroundResolver = DrawableResolver.Drawable(R.drawable.selectable_item_background_on_brand_secondary),
        backgroundColorResolver = ColorResolver.ColorRes(R.color.transparent),
        titleColorResolver = ColorResolver.ColorRes(R.color.brand_primary_color),
    )
}
