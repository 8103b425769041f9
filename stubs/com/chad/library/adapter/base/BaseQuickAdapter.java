/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written for this
 * app. Only the members the app calls or overrides are here.
 *
 * Rows, top to bottom: one header row (all header views in a vertical LinearLayout), then the data
 * rows, or the empty view when there is no data and one was set, then one footer row (all footer
 * views), then the load-more row (only while a RequestLoadMoreListener is set, load-more is enabled
 * and there is data). Positions given to listeners and taken by getItem/remove/addData are data
 * positions, without the header row.
 *
 * Load more: binding the load-more row (it is the last row) asks the listener once, posted to the
 * RecyclerView; no further request is made until loadMoreComplete() (ready for the next page),
 * loadMoreFail() (a click on the row retries) or setNewData(). loadMoreEnd() stops asking.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    static final int HEADER_VIEW = 0x111;
    static final int LOADING_VIEW = 0x222;
    static final int FOOTER_VIEW = 0x333;
    static final int EMPTY_VIEW = 0x555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    private final int mLayoutResId;
    List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    /** Fills one data row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** Shows a new list (null means empty); the adapter keeps this list object. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreStatus = STATUS_DEFAULT;
            mLoadMoreEndGone = false;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        dataInserted(mData.size() - 1, 1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        dataInserted(mData.size() - newData.size(), newData.size());
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        dataInserted(position, newData.size());
    }

    private void dataInserted(int position, int count) {
        if (mData.size() == count) {
            // Was empty: the empty view and the load-more row change too.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    /** Removes the item at a data position; the rows after it are bound again. */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            int internalPosition = position + getHeaderLayoutCount();
            notifyItemRemoved(internalPosition);
            notifyItemRangeChanged(internalPosition, mData.size() - position);
        }
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null when there is none. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ---- header, footer, empty view ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newFixedLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newFixedLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(getHeaderLayoutCount() + getBodyCount());
        }
    }

    /** Inflates the layout against the bound RecyclerView; it is shown while there is no data. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        View view = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false);
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(lp.width, lp.height));
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** 1 while there are header views, else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Data rows, or the empty view row when there is no data. */
    private int getBodyCount() {
        if (mData.isEmpty()) {
            return mEmptyLayout == null ? 0 : 1;
        }
        return mData.size();
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // ---- binding to a RecyclerView ----

    /** Sets this adapter on the RecyclerView and remembers it (for setEmptyView and load more). */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // This stub makes fixed rows full width only for a GridLayoutManager, unlike the library,
        // which also sets them full span when they attach under a StaggeredGridLayoutManager.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private static boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW
                || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    public int getItemCount() {
        // This stub keeps the header and footer rows beside the empty view, unlike the library,
        // which by default shows only the empty view when the data is empty, unless
        // setHeaderAndEmpty or setHeaderFooterEmpty says otherwise.
        return getHeaderLayoutCount() + getBodyCount() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int p = position - headers;
        if (p < getBodyCount()) {
            return mData.isEmpty() ? EMPTY_VIEW : getDefItemViewType(p);
        }
        p -= getBodyCount();
        return p < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of the data row at a data position. */
    int getDefItemViewType(int position) {
        return 0;
    }

    /** Holder for a data row of the given (data) view type. */
    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    /**
     * This stub always builds a plain BaseViewHolder cast to K, unlike the library, which creates
     * the adapter's K class by reflection, so an adapter typed with a BaseViewHolder subclass gets
     * that subclass there.
     */
    @SuppressWarnings("unchecked")
    K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = (K) new BaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                holder = (K) new BaseViewHolder(mFooterLayout);
                break;
            case EMPTY_VIEW:
                holder = (K) new BaseViewHolder(mEmptyLayout);
                break;
            case LOADING_VIEW:
                holder = (K) new BaseViewHolder(newLoadMoreView(parent.getContext()));
                break;
            default:
                final K itemHolder = onCreateDefViewHolder(parent, viewType);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchItemClick(v, itemHolder.getAdapterPosition());
                    }
                });
                holder = itemHolder;
                break;
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    private void dispatchItemClick(View view, int adapterPosition) {
        if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            mOnItemClickListener.onItemClick(this, view, adapterPosition - getHeaderLayoutCount());
        }
    }

    void dispatchItemChildClick(View view, int adapterPosition) {
        if (mOnItemChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, adapterPosition - getHeaderLayoutCount());
        }
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        int before = getLoadMoreViewCount();
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        mLoadMoreEndGone = false;
        loadMoreRowChanged(before);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        setOnLoadMoreListener(requestLoadMoreListener);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        loadMoreRowChanged(before);
    }

    /**
     * Turns load more off now and, once the bound RecyclerView has laid out, on again only if the
     * rows do not all fit on screen (a LinearLayoutManager or GridLayoutManager is checked).
     */
    public void disableLoadMoreIfNotFullPage() {
        setEnableLoadMore(false);
        final RecyclerView recyclerView = mRecyclerView;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // This stub gives a StaggeredGridLayoutManager load more back at once, unlike the
                // library, which also checks whether a staggered grid's rows fill the screen.
                if (!(manager instanceof LinearLayoutManager)) {
                    setEnableLoadMore(true);
                    return;
                }
                LinearLayoutManager linear = (LinearLayoutManager) manager;
                if (linear.findFirstCompletelyVisibleItemPosition() > 0
                        || linear.findLastCompletelyVisibleItemPosition() + 1 < getItemCount()) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    /** The page has loaded and more may follow: the next bind of the load-more row asks again. */
    public void loadMoreComplete() {
        int before = getLoadMoreViewCount();
        mLoadMoreStatus = STATUS_DEFAULT;
        loadMoreRowChanged(before);
    }

    /** No more pages: the row shows that, and no more requests are made. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; with gone the load-more row is removed instead of showing that. */
    public void loadMoreEnd(boolean gone) {
        int before = getLoadMoreViewCount();
        mLoadMoreStatus = STATUS_END;
        mLoadMoreEndGone = gone;
        loadMoreRowChanged(before);
    }

    /** Loading the page failed: the row offers a retry on click. */
    public void loadMoreFail() {
        int before = getLoadMoreViewCount();
        mLoadMoreStatus = STATUS_FAIL;
        loadMoreRowChanged(before);
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreStatus == STATUS_END && mLoadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    /** Tells the RecyclerView about the load-more row (always the last row) after a change. */
    private void loadMoreRowChanged(int countBefore) {
        int countAfter = getLoadMoreViewCount();
        if (countBefore > countAfter) {
            notifyItemRemoved(getItemCount());
        } else if (countBefore < countAfter) {
            notifyItemInserted(getItemCount() - 1);
        } else if (countAfter == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * This stub's load-more row is a plain TextView with fixed text, unlike the library, which
     * builds the row from a LoadMoreView (SimpleLoadMoreView by default, replaceable with
     * setLoadMoreView) that includes a progress indicator.
     */
    private View newLoadMoreView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == STATUS_FAIL) {
                    // Binding the row again asks the listener again.
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(getItemCount() - 1);
                }
            }
        });
        return view;
    }

    private void bindLoadMoreView(K holder) {
        // In this stub only binding the load-more row asks for more, unlike the library, which can
        // ask when a row setPreLoadNumber places before the end is bound.
        if (mLoadMoreStatus == STATUS_DEFAULT) {
            mLoadMoreStatus = STATUS_LOADING;
            final RequestLoadMoreListener listener = mRequestLoadMoreListener;
            // Posted: the listener usually changes the adapter, which is not allowed during layout.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        }
        TextView view = (TextView) holder.itemView;
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                view.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                view.setText("没有更多了");
                break;
            default:
                view.setText("正在加载…");
                break;
        }
    }
}
