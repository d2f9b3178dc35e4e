/*
 * Takes the story's post id from the "endPoint" extra or, for a link, from the path of the intent
 * data, and starts BlogPostDetailTask for it. Shared element data from the opening list fills the
 * title and image at once, but only when its story's endpoint equals the post id. A
 * ContentItemDetailAvailableEvent for that post id then fills the title, the author and date line,
 * the HTML body and the image. A null response calls showNoData.
 */
package com.calberen.activity.content;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.content.task.BlogPostDetailTask;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentItemDetailAvailableEvent;
import com.calberen.response.page.blogdetail.BlogPostDetailResponse;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.otto.Subscribe;

/**
 * A story (activity type 8): its image, title, author and date, and body. The story and image
 * handed over by the list it was opened from show until the story arrives.
 */
public class ContentDetailActivityNew extends NMobFragmentActivity {

    String postId;
    ImageView image;
    TextView title;
    TextView info;
    TextView body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);
        image = (ImageView) findViewById(R.id.content_detail_image);
        title = (TextView) findViewById(R.id.content_detail_title);
        info = (TextView) findViewById(R.id.content_detail_info);
        body = (TextView) findViewById(R.id.content_detail_body);
        postId = getIntent().getStringExtra("endPoint");
        // When no extra is given, the path of the opening link's data serves as the id.
        if (postId == null && getIntent().getData() != null) postId = getIntent().getData().getPath();
        Object shared = getSharedElementData().get("content");
        // The endpoint check keeps a handed-over story from another page from showing here.
        if (shared instanceof ContentHeaderItem && TextUtils.equals(((ContentHeaderItem) shared).getDetailApiEndPoint(), postId)) {
            title.setText(StringUtils.formatSpecialChars(((ContentHeaderItem) shared).getHeaderItemTitle()));
            if (getSharedElementData().get("image") instanceof Drawable) {
                image.setImageDrawable((Drawable) getSharedElementData().get("image"));
            }
        }
        AppBus.getInstance().register(this);
        new BlogPostDetailTask(this, postId).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDetailAvailable(ContentItemDetailAvailableEvent event) {
        if (!TextUtils.equals(event.getPostId(), postId)) return;
        BlogPostDetailResponse post = event.getResponse();
        if (post == null) {
            showNoData();
            return;
        }
        title.setText(StringUtils.formatSpecialChars(post.getTitle()));
        String date = post.getDate() == null ? "" : post.getDate();
        // For example, author "A" and date "D" give "A | D", no author gives "D", and an author
        // without a date gives "A".
        info.setText(StringUtils.isEmpty(post.getAuthorName()) ? date : post.getAuthorName() + (date.isEmpty() ? "" : " | " + date));
        // The body is parsed as HTML; a null body shows empty text.
        body.setText(post.getContent() == null ? "" : Html.fromHtml(post.getContent()));
        // The image is reloaded only when the post has a URL, so otherwise the handed-over image
        // stays.
        if (StringUtils.isNotEmpty(post.getImageUrl())) {
            PicassoUtils.getInstance().loadOptimizedImage(image, post.getImageUrl(), null, false);
        }
    }
}
