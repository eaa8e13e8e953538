// A small working replacement for the load-more adapter library, which no registry serves:
// the wrapped adapter's rows, then one footer row that asks the listener for more when it comes
// into view.
package me.simple.loadmoreadapter;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(LoadMoreAdapter<?> adapter);
    }

    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter<VH> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadMoreListener listener;
    private boolean loading;
    private boolean noMore;

    private LoadMoreAdapter(RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static <VH extends RecyclerView.ViewHolder> LoadMoreAdapter<VH> wrap(RecyclerView.Adapter<VH> adapter) {
        return new LoadMoreAdapter<>(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        listener = l;
    }

    /** The current load is done; the footer asks again if it is still in view, or when it next comes into view. */
    public void finishLoadMore() {
        loading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /** Nothing more to load: the footer shows so and never asks again. */
    public void noMoreData() {
        noMore = true;
        loading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(footer) { };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onBindViewHolder((VH) holder, position);
            return;
        }
        ((TextView) holder.itemView).setText(noMore ? "No more" : "Loading…");
        askForMore();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            askForMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == adapter.getItemCount() ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    private void askForMore() {
        OnLoadMoreListener l = listener;
        if (loading || noMore || l == null) {
            return;
        }
        loading = true;
        // Posted, so the listener never runs (and notifies) inside a layout pass.
        handler.post(() -> l.onLoadMore(this));
    }
}
