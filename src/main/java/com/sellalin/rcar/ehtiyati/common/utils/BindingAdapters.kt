/*
 * Data-binding adapters for custom layout attributes. Each one does nothing when the bound value
 * is null, so the view keeps its current bitmap, selection or visibility instead of being reset.
 */
package com.sellalin.rcar.ehtiyati.common.utils

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

@BindingAdapter("app:bitmap")
fun bitmap(imageView: ImageView, bitmap: Bitmap?) {
    bitmap?.let { imageView.setImageBitmap(it) }
}

@BindingAdapter("app:selected")
fun selected(view: View, selected: Boolean?) {
    selected?.let { view.isSelected = it }
}

@BindingAdapter("app:visibleOrGone")
fun visibleOrGone(view: View, visible: Boolean?) {
    visible?.let { view.visibleOrGone(it) }
}

@BindingAdapter("app:visibleOrInvisible")
fun visibleOrInvisible(view: View, visible: Boolean?) {
    visible?.let { view.visibleOrInvisible(it) }
}
