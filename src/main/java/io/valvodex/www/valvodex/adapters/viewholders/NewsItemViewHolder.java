/*
 * Shows one news item (its title, its content and a thumbnail with masked corners) and reports
 * taps on the row to an optional callback, passing the bound item. The constructor registers the
 * row as its own click target and binds the views with ButterKnife. setNewsItem then fills the
 * text and starts an asynchronous Picasso image load into newsImage. The load shows a placeholder
 * while it runs and the same drawable if it fails.
 */
package io.valvodex.www.valvodex.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.models.NewsResponse;

import jp.wasabeef.picasso.transformations.MaskTransformation;

public class NewsItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    NewsResponse.News news;
    Context context;

    @BindView(R.id.newsTitle) TextView newsTitle;
    @BindView(R.id.newsDescription) TextView newsDescription;
    @BindView(R.id.newsImage) ImageView newsImage;


    public interface NewsItemViewHolderCallback {
        void onClick(NewsResponse.News news);
    }

    NewsItemViewHolderCallback callback;

    public NewsItemViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void setNewsItem(NewsResponse.News news){
        newsTitle.setText("");
        newsDescription.setText("");

        newsTitle.setText(news.getTitle());
        newsDescription.setText(news.getContent());

        // An empty thumbnail string is replaced with a non-empty value before loading, because
        // Picasso's load rejects an empty path. A path that cannot be loaded ends in the error
        // drawable.
        String imageUrl = news.getTmb();
        if(imageUrl.equals("")) imageUrl = "someurl";

        // A new mask transformation is built from the corner drawable on every bind.
        MaskTransformation transformation = new MaskTransformation(context, R.drawable.corner_transformation); //to round corner border image

        Picasso.with(context).load(imageUrl).transform(transformation).placeholder(R.drawable.ic_news_placeholder).error(R.drawable.ic_news_placeholder).into(newsImage);

        // The item is stored last, so a tap reports the news item this row now shows.
        this.news = news;
    }

    public void setCallback(NewsItemViewHolderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(callback != null) {
            callback.onClick(news);
        }
    }
}
