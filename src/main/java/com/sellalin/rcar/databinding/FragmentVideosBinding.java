/*
 * Declares the binding type for the fragment_videos layout; it holds the layout's RecyclerView and
 * a bindable VideosViewModel. Its static inflate and bind methods create instances for that
 * layout. The overloads without a component fill in DataBindingUtil's default component, and the
 * deprecated overloads that take a component do the actual work.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ehtiyati.dashboard.videos.VideosViewModel;

public abstract class FragmentVideosBinding extends ViewDataBinding {
    @Bindable
    protected VideosViewModel mViewModel;

    public final RecyclerView vRecyclerView;

    protected FragmentVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView vRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vRecyclerView = vRecyclerView;
    }

    /**
     * Each concrete subclass decides what assigning the view model does to the views.
     */
    public abstract void setViewModel(VideosViewModel viewModel);

    public VideosViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentVideosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVideosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * to a parent itself.
     */
    public static FragmentVideosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVideosBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, null, false, component);
    }

    public static FragmentVideosBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVideosBinding bind(View view, Object component) {
        return (FragmentVideosBinding)bind(component, view, R.layout.fragment_videos);
    }
}
