/*
 * Binds a VideoData value onto a list item that holds a YouTubePlayerView. setVideoData stores the
 * value, sets a bit in a shared dirty mask and requests a rebind. executeBindings later reads the
 * value's id and hands it to the bindVideo adapter. The mask is only read or changed under the
 * object's lock. Bit 0x1 marks new video data and bit 0x2 a full refresh, so the player is rebound
 * only when either bit is set.
 */
package com.sellalin.rcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.sellalin.rcar.BR;

public class LayoutItemVideoBindingImpl extends LayoutItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two bound views into an array: index 0 is the root
        // RelativeLayout and index 1 the player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (YouTubePlayerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used to locate these views while mapping are cleared so the views can carry
        // other tags afterwards.
        this.mboundView0.setTag(null);
        this.youtubePlayerView.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind pushes the current id, still null here, to the
        // player.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The all-ones value from the field initializer is
                // dropped, and only the full-refresh bit remains.
                mDirtyFlags = 0x2L;
        }
        // Any listener is notified through this request; the views are updated in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.videoData == variableId) {
            // A value of a different type under this id fails at the cast.
            setVideoData((com.sellalin.rcar.ehtiyati.authentication.model.VideoData) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoData(@Nullable com.sellalin.rcar.ehtiyati.authentication.model.VideoData VideoData) {
        this.mVideoData = VideoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.rcar.ehtiyati.authentication.model.VideoData videoData = mVideoData;
        java.lang.String videoDataId = null;

        // 0x3 is the data bit 0x1 plus the refresh bit 0x2. With videoData null, the id stays null
        // and bindVideo receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (videoData != null) {
                    // read videoData.id
                    videoDataId = videoData.getId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.bindVideo(this.youtubePlayerView, videoDataId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoData
        flag 1 (0x2L): null
    flag mapping end*/
}
