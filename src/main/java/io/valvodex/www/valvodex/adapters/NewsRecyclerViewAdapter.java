/*
 * Feeds a RecyclerView with News cards inflated from card_news_item, and also keeps page
 * bookkeeping (current page, page size, total) that binding never reads. Each holder it creates
 * gets the adapter as its click callback. The adapter passes the clicked News on to the
 * NewsRecycleViewCallback given to setCallback, so that must be set before the first click.
 * setViewModels swaps in a new list and addViewModels appends to the current one, and both redraw
 * the whole list.
 */
package io.valvodex.www.valvodex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.adapters.viewholders.NewsItemViewHolder;
import io.valvodex.www.valvodex.data.rest.models.NewsResponse.News;

import java.util.ArrayList;
import java.util.List;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NewsItemViewHolder.NewsItemViewHolderCallback
{
    public static final int NEWS_VIEW_TYPE = 1;

    /**
     * Starts as an empty list so addViewModels can append before any setViewModels call.
     */
    private List<News> viewModels = new ArrayList<>();

    private int page = 0;
    private int perPages = 5;
    private int total = 5;

    public int getPerPages() {
        return perPages;
    }

    public void setPerPages(int perPages) {
        this.perPages = perPages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Rounds up so a partial last page still counts: total 12 with perPages 5 gives 12 / 5.0 =
     * 2.4, which becomes 3 pages. The double cast matters, since int division would give 2 before
     * ceil runs.
     */
    public int getPages(){
        return (int) Math.ceil((double) this.total/this.perPages);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }


    public void setViewModels(List<News> viewModels) {
        // The list is kept as passed in, not copied, so later addViewModels calls append into the
        // caller's own list.
        this.viewModels = viewModels;
        notifyDataSetChanged();
    }

    public void addViewModels(List<News> viewModels) {
        this.viewModels.addAll(viewModels);
        notifyDataSetChanged();
    }

    /**
     * Set through setCallback; onClick calls it directly with no null check.
     */
    NewsRecycleViewCallback listener;

    public void setCallback(NewsRecycleViewCallback listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NEWS_VIEW_TYPE:
                final View newsView =
                        NewsRecyclerViewAdapter.from(parent.getContext()).inflate(R.layout.card_news_item, parent, false);
                NewsItemViewHolder newsViewHolder = new NewsItemViewHolder(newsView);
                newsViewHolder.setCallback(this);
                return newsViewHolder;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        Object viewModel = viewModels.get(position);

        switch (viewType) {
            case NEWS_VIEW_TYPE:
                ((NewsItemViewHolder) holder).setNewsItem((News) viewModel);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list, which setViewModels(null) can leave, as empty.
        if (viewModels == null) {
            return 0;
        }
        return viewModels.size();
    }

    public static LayoutInflater from(Context context) {
        // Shared by onCreateViewHolder; fails at once with an AssertionError if the system service
        // returns no inflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            throw new AssertionError("LayoutInflater not found.");
        }
        return inflater;
    }


    @Override
    public int getItemViewType(int position) {
        // Any entry of a List<News> passes this check unless it is null; a null entry gets 0,
        // which onCreateViewHolder rejects with IllegalArgumentException.
        if (viewModels.get(position) instanceof News) {
            return NEWS_VIEW_TYPE;
        }
        return 0;
    }


    @Override
    public void onClick(News news){
        listener.onNewsItemClick(news);
    }

    public interface NewsRecycleViewCallback{
        void onNewsItemClick(News news);
    }

    /**
     * Gives the list size, which is one past the last index (3 for a three-item list), or -1 when
     * the list is null.
     */
    public int getLastItemPosition(){
        return viewModels == null ? -1 : viewModels.size();
    }
}
