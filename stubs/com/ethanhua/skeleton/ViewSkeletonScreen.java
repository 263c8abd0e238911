package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Stand-in for the Skeleton library (com.ethanhua:skeleton), not served: show() puts the
 * inflated skeleton layout in place of the view in its parent (same index and layout params),
 * hide() puts the view back. With shimmer on, the skeleton runs inside the real ShimmerLayout.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View sourceView;
    private final Builder builder;
    private ViewGroup parent;
    private View skeletonView;
    private int index;
    private ViewGroup.LayoutParams layoutParams;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
        this.sourceView = builder.view;
    }

    private void show() {
        parent = (ViewGroup) sourceView.getParent();
        // A view outside any layout has nothing to be swapped within.
        if (parent == null) {
            return;
        }
        index = parent.indexOfChild(sourceView);
        layoutParams = sourceView.getLayoutParams();
        skeletonView = builder.inflate(parent);
        parent.removeView(sourceView);
        parent.addView(skeletonView, index, layoutParams);
    }

    @Override
    public void hide() {
        if (parent == null || skeletonView == null) {
            return;
        }
        if (skeletonView instanceof ShimmerLayout) {
            ((ShimmerLayout) skeletonView).stopShimmerAnimation();
        }
        parent.removeView(skeletonView);
        parent.addView(sourceView, index, layoutParams);
        skeletonView = null;
    }

    public static class Builder {
        final View view;
        int layoutRes;
        boolean shimmer = true;
        int color;
        int duration = 1000;
        int angle = 20;

        Builder(View view) {
            this.view = view;
            this.color = ContextCompat.getColor(view.getContext(), android.R.color.darker_gray);
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder color(int colorRes) {
            this.color = ContextCompat.getColor(view.getContext(), colorRes);
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }

        /** The skeleton layout, wrapped in a running ShimmerLayout when shimmer is on. */
        View inflate(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            if (!shimmer) {
                return inflater.inflate(layoutRes, parent, false);
            }
            ShimmerLayout shimmerLayout = new ShimmerLayout(view.getContext());
            shimmerLayout.setShimmerColor(color);
            shimmerLayout.setShimmerAngle(angle);
            shimmerLayout.setShimmerAnimationDuration(duration);
            shimmerLayout.addView(inflater.inflate(layoutRes, shimmerLayout, false));
            shimmerLayout.startShimmerAnimation();
            return shimmerLayout;
        }
    }
}
