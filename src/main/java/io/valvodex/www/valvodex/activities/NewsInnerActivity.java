package io.valvodex.www.valvodex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.models.NewsResponse;

import jp.wasabeef.picasso.transformations.MaskTransformation;

/**
 * Shows one news item, which it reads from the intent extras.
 */
public class NewsInnerActivity extends AppCompatActivity {
    static final String NEWS = "news";

    /**
     * Set by getIntent and again from the intent in onCreate, so a screen recreated after the
     * process was killed still has its item. Being static, it keeps the last item alive after the
     * screen closes.
     */
    static NewsResponse.News news;

    @BindView(R.id.content)
    TextView newsDescription;

    @BindView(R.id.mainImage)
    ImageView mainImage;

    @BindView(R.id.secondImage)
    ImageView secondImage;

    @BindView(R.id.title)
    TextView title;

    /**
     * Stores the item and puts it in the intent, so this must be called for every launch.
     */
    public static Intent getIntent(Context context, NewsResponse.News news) {
        NewsInnerActivity.news = news;
        return new Intent(context, NewsInnerActivity.class).putExtra(NEWS, news);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        news = (NewsResponse.News) getIntent().getSerializableExtra(NEWS);
        setContentView(R.layout.activity_news_inner);

        ButterKnife.bind(this);

        Toolbar my_toolbar = findViewById(R.id.toolbar);
        my_toolbar.setTitle("");
        setSupportActionBar(my_toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        // news and its title, content, tmb and img are used without null checks. getTmb() in
        // particular must not be null, since equals is called on it.
        title.setText(news.getTitle());
        newsDescription.setText(news.getContent());

        // Picasso rejects an empty path, so fall back to a dummy one
        String url = news.getTmb();
        if (url.equals("")) url = "someurl";

        // The corner mask is applied to mainImage only. secondImage shows the item's own image
        // without it, or the thumbnail when the item has none.
        MaskTransformation transformation = new MaskTransformation(this, R.drawable.corner_transformation);

        // The placeholder and error drawables are the same, so a failed load, including the dummy
        // url, looks like one still loading.
        Picasso.with(this)
                .load(url)
                .transform(transformation)
                .placeholder(R.drawable.ic_news_placeholder)
                .error(R.drawable.ic_news_placeholder)
                .into(mainImage);

        if (!news.getImg().equals("")) {
            url = news.getImg();
        }

        Picasso.with(this)
                .load(url)
                .placeholder(R.drawable.ic_news_placeholder)
                .error(R.drawable.ic_news_placeholder)
                .into(secondImage);

    }

    /**
     * Up behaves like Back and returns to whatever launched this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
