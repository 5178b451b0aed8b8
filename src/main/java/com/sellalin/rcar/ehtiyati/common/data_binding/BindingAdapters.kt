/*
 * Provides data binding adapters that generated binding classes call when bound layout attributes
 * change. Most take a nullable value and do nothing on null, so the view keeps its previous state.
 * Two adapters share the markActionDeselected attribute, and binding picks one by view type: a
 * LinearLayout is dimmed and an ImageView is padded.
 */
package com.sellalin.rcar.ehtiyati.common.data_binding

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Runs the bound lambda each time binding evaluates this attribute; the view itself is not used.
 */
@BindingAdapter("app:setupView")
fun setupView(view: View, setup: () -> Unit) {
    setup()
}

@BindingAdapter("app:switchCheckChange")
fun switchCheckChange(view: Switch, listener: CompoundButton.OnCheckedChangeListener?) {
    view.setOnCheckedChangeListener(listener)
}


@BindingAdapter("app:selected")
fun selected(view: View, selected: Boolean?) {
    selected?.let {
        view.isSelected = selected
    }
}

@BindingAdapter("app:textHtml")
fun textHtml(textView: TextView, text: String?) {
    text?.let {
        // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices fall back to the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            textView.text =
                Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        else
            textView.text = Html.fromHtml(text)
    }
}

@BindingAdapter("app:enabled")
fun enabled(view: View, enabled: Boolean?) {
    enabled?.let {
        view.isEnabled = enabled
    }
}

@BindingAdapter("app:imageResource")
fun imageResource(imageView: ImageView, resourceId: Int?) {
    resourceId?.let {
        imageView.setImageResource(resourceId)
    }
}


@BindingAdapter("app:bindVideo")
fun bindVideo(youTubePlayerView: YouTubePlayerView, videoId: String?) {
    videoId?.let {
        // Each non-null videoId adds another listener. cueVideo loads the video at 0 seconds
        // without starting playback.
        youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.cueVideo(videoId, 0f)
            }
        })
    }
}

@BindingAdapter("app:markActionDeselected")
fun markActionDeselected(layout: LinearLayout, deselected: Boolean?) {
    deselected?.let {
        if (it) layout.alpha = 0.3f
        else layout.alpha = 1.0f
    }
}

@BindingAdapter("app:markActionDeselected")
fun markActionDeselected(view: ImageView, deselected: Boolean?) {
    deselected?.let {
        // setPadding takes pixels, so a deselected icon shrinks by 10 px on every side.
        val padding = if (deselected) 10 else 0
        view.setPadding(padding, padding, padding, padding)
    }
}
