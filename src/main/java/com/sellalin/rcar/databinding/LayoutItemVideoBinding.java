/*
 * Declares the binding base for the layout_item_video layout. It exposes the layout's YouTube
 * player view as a final field and holds the bindable VideoData variable, which a subclass sets
 * through setVideoData. The static inflate and bind overloads create a binding from the layout or
 * attach one to an existing view. The short overloads forward to the deprecated ones with
 * DataBindingUtil's default component.
 */
package com.sellalin.rcar.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LayoutItemVideoBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView youtubePlayerView;
    /**
     * Holds the last value passed to setVideoData; getVideoData returns it, and it is null until
     * set.
     */
    @androidx.databinding.Bindable
    protected com.sellalin.rcar.ehtiyati.authentication.model.VideoData mVideoData;

    // methods
    public abstract void setVideoData(@Nullable com.sellalin.rcar.ehtiyati.authentication.model.VideoData VideoData);
    @Nullable
    public com.sellalin.rcar.ehtiyati.authentication.model.VideoData getVideoData() {
        return mVideoData;
    }

    // constructor
    protected LayoutItemVideoBinding(Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView youtubePlayerView) {
        // The player view arrives already found in the inflated layout and is stored once; the
        // final field cannot be replaced later.
        super(bindingComponent, root, localFieldCount);
        this.youtubePlayerView = youtubePlayerView;
    }
    // bind methods
    @NonNull
    public static LayoutItemVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_item_video into root when attachToRoot is true; otherwise root only
        // supplies layout params.
        return androidx.databinding.ViewDataBinding.<LayoutItemVideoBinding>inflateInternal(inflater, com.sellalin.rcar.R.layout.layout_item_video, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutItemVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view comes back detached.
        return androidx.databinding.ViewDataBinding.<LayoutItemVideoBinding>inflateInternal(inflater, com.sellalin.rcar.R.layout.layout_item_video, null, false, component);
    }
    /**
     * Binds a view already inflated from layout_item_video, using the default component.
     */
    public static LayoutItemVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemVideoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutItemVideoBinding) bind(component, view, com.sellalin.rcar.R.layout.layout_item_video);
    }
}
