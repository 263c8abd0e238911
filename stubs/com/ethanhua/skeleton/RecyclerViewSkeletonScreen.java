package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the Skeleton library (com.ethanhua:skeleton), not served: show() gives the
 * RecyclerView an adapter of count skeleton rows (the loaded layout), hide() gives it back its
 * real adapter. Frozen keeps the list from laying out while the skeleton shows.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final Builder builder;

    private RecyclerViewSkeletonScreen(Builder builder) {
        this.builder = builder;
        this.recyclerView = builder.recyclerView;
    }

    private void show() {
        recyclerView.setAdapter(new SkeletonAdapter());
        recyclerView.suppressLayout(builder.frozen);
    }

    @Override
    public void hide() {
        recyclerView.suppressLayout(false);
        recyclerView.setAdapter(builder.actualAdapter);
    }

    /** count rows of the skeleton layout; they hold no data. */
    private final class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = builder.viewBuilder.inflate(parent);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        /**
         * Binds nothing in this stub, so the rows stay still; the library's adapter instead starts
         * the shimmer animation here, using the builder's duration, angle and color, when shimmer
         * is on.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return builder.count;
        }
    }

    public static class Builder {
        final RecyclerView recyclerView;
        final ViewSkeletonScreen.Builder viewBuilder;
        RecyclerView.Adapter actualAdapter;
        int count = 10;
        boolean frozen = true;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.viewBuilder = new ViewSkeletonScreen.Builder(recyclerView);
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder load(int layoutRes) {
            viewBuilder.load(layoutRes);
            return this;
        }

        public Builder color(int colorRes) {
            viewBuilder.color(colorRes);
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            viewBuilder.shimmer(shimmer);
            return this;
        }

        public Builder duration(int duration) {
            viewBuilder.duration(duration);
            return this;
        }

        public Builder angle(int angle) {
            viewBuilder.angle(angle);
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
