/*
 * Builds a RecyclerView with a linear layout manager and a NewsRecyclerViewAdapter, then asks for
 * the first page at once. Each scroll asks for the next page when no request is in flight, the
 * adapter's page is below its page count, and the last visible row is within one of the adapter's
 * last item. loadNews runs the request on the io scheduler and handles the answer on the main
 * thread. The adapter holds the paging state: page, per-page size and total. Taps come back
 * through the adapter's callback.
 */
package io.valvodex.www.valvodex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.activities.NewsInnerActivity;
import io.valvodex.www.valvodex.adapters.NewsRecyclerViewAdapter;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.models.NewsResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * News list, loaded a page at a time: the next page comes when the list is scrolled to its end
 * while pages remain. A tapped item opens NewsInnerActivity.
 */
public class NewsFragment extends Fragment implements NewsRecyclerViewAdapter.NewsRecycleViewCallback {
    public static final String TAG = "NewsFragment";

    NewsRecyclerViewAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set before each request and cleared in both the success and the error handler, so scrolling
     * while a page loads does not ask for that page twice.
     */
    boolean isLoadingMore;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        RecyclerView newsRecyclerView = view.findViewById(R.id.newsRecyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new NewsRecyclerViewAdapter();
        adapter.setCallback(this);
        newsRecyclerView.setLayoutManager(linearLayoutManager);
        newsRecyclerView.setAdapter(adapter);
        newsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with page 1 of 3 loaded, the last item at position 9 and row 8 visible,
                // 8 >= 9 - 1 holds and page 2 is requested.
                if (!isLoadingMore && adapter.getPage() < adapter.getPages()
                        && linearLayoutManager.findLastVisibleItemPosition() >= adapter.getLastItemPosition() - 1) {
                    loadNews();
                }
            }
        });
        loadNews();
        return view;
    }

    /**
     * Asks for the page after the last one loaded; pages are counted from 1.
     */
    void loadNews() {
        isLoadingMore = true;
        // Computed before the request and captured by the lambda. The adapter's page moves only
        // when an answer succeeds, so a failed page is asked for again on the next scroll.
        int page = adapter.getPage() + 1;
        ApiClientImpl.getInstance().getNews(page, adapter.getPerPages())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    isLoadingMore = false;
                    // An unsuccessful answer changes nothing except the loading flag.
                    if (response.getSuccess()) {
                        // Page, total and items are stored from the same answer, so the next
                        // scroll check sees all three together.
                        adapter.setPage(page);
                        adapter.setTotal(response.getData().getTotal());
                        adapter.addViewModels(response.getData().getNews());
                    }
                }, error -> {
                    isLoadingMore = false;
                    Log.e(TAG, error.toString(), error);
                });
    }

    @Override
    public void onNewsItemClick(NewsResponse.News news) {
        startActivity(NewsInnerActivity.getIntent(getContext(), news));
    }
}
