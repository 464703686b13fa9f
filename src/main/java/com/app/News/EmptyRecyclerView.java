package com.app.News;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that swaps visibility with a separate empty view whenever its adapter's item count
 * reaches or leaves zero.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View mEmptyView;
    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    //every time the data in the RecyclerView changes the method checkIfEmpty() will be called
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        // Change and move events are not handled here because they keep the item count the same.
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };
    //check if the Adapter is null or the item count is 0 and toggle the visibilities

    private void checkIfEmpty() {
        // Does nothing until both an empty view and an adapter are set. Without either one,
        // neither view's visibility is touched.
        if (mEmptyView != null&& getAdapter()!=null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    //connect the observer with the new Adapters
    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one so that only the current
        // adapter's changes trigger a check.
        final Adapter oldAdapter = getAdapter();

        if(oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);

        if(adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        // Checks right away, because setting an adapter fires no observer callback.
        checkIfEmpty();
    }

    //setter for the View that will be visible if the RecyclerView is empty
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Checks at once so an empty view set after the adapter still reflects the current count.
        checkIfEmpty();
    }
}
