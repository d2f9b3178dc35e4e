/*
 * Shows a question header row: the question text, a view count, an optional campaign block and tag
 * chips. The constructor injects the views and sets fonts, and bind then fills them from a
 * Question. Each branch of bind depends on the display mode set earlier through setViewMode. In
 * default and feed modes, a click on the text opens the question detail and sends analytics events
 * using the category and label from BaseHolder. These modes can also attach a campaign view and
 * show only one tag. Any other mode shows every tag as a chip with divider spacing.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.enums.qna.TagStyle;
import com.calberen.holder.campaign.CampaignHolder;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionHeaderHolder extends BaseHolder {

    @InjectView(R.id.question_text)
    TextView questionText;

    @InjectView(R.id.question_views)
    TextView questionViewsTv;

    @Optional
    @InjectView(R.id.campaign_view_parent_container)
    LinearLayout campaignContainer;

    @Optional
    @InjectView(R.id.campaign_view_parent)
    LinearLayout campaignViewParent;

    @InjectView(R.id.header_tags_container)
    HorizontalScrollView tagsContainer;

    @InjectView(R.id.header_tags_listview)
    LinearLayout tagsListview;

    /**
     * DEFAULT until setViewMode is called; bind reads it to choose every mode-dependent branch, so
     * it must be set before bind.
     */
    private DisplayMode viewMode = DisplayMode.DEFAULT;

    public QuestionHeaderHolder(View view) {
        super(view);
        // Runs after super has injected the views, so both text views are non-null here.
        applyFonts();
    }

    private void applyFonts() {
        questionText.setTypeface(FontUtils.getRobotoRegularFont());
        questionViewsTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(final Context context, final Question question, View campaignView) {
        // The inflater is set before the null check, so getInflater works even for a null
        // question; bind then returns with the views left as they were.
        super.initInflater(context);

        if (question == null) {
            return;
        }

        // Clears the campaign view from any earlier bind first, so a reused holder shows no stale
        // campaign.
        if (campaignContainer != null) {
            campaignContainer.setVisibility(View.GONE);
            campaignViewParent.removeAllViews();
        }
        if (StringUtils.isNotEmpty(question.getQuestion())) {
            questionText.setText(StringUtils.formatSpecialChars(question.getQuestion()));
        } else {
            questionText.setText("");
        }

        // Counts below 100 hide the view label, while 100 and up are shown through getKNotation
        // with a " Views" suffix; for example, 99 hides it and 100 shows it.
        if (question.getViews() >= 100) {
            questionViewsTv.setText(AppUtils.getKNotation(question.getViews()) + " Views");
            questionViewsTv.setVisibility(View.VISIBLE);
        } else {
            questionViewsTv.setVisibility(View.GONE);
        }

        if (viewMode == DisplayMode.DEFAULT || viewMode == DisplayMode.FEED) {

            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Track question click; tracking failures are ignored
                    try {
                        EventTracker.sendEvent(getCategory(), "question_click", getLabel(), 1L);
                        Map<String, String> dimensions = new HashMap<>();
                        dimensions.put("action", "question_click");
                        if (getLabel() != null) {
                            dimensions.put("label", getLabel());
                        }
                        AnalyticsTracker.sendEvent(getCategory(), dimensions);
                    } catch (Exception e) {

                    }

                    // Analytics sit inside a try before navigation, so a tracking exception cannot
                    // stop the question detail path, built from the question id, from opening.
                    ActivityUtils.loadActivityByType(48, "/app/question/detail/" + question.getId(), null, null, null, context);
                }
            });


            // A supplied campaign view takes precedence over the question's own campaign data. It
            // is detached from its current parent first, because a view can have only one parent
            // and addView throws otherwise.
            if (campaignView != null) {
                if (campaignView.getParent() != null) {
                    ((ViewGroup) campaignView.getParent()).removeView(campaignView);
                }
                // The view is added only when it is visible; a hidden campaign view is still
                // detached but leaves the container gone.
                if (campaignViewParent != null && campaignView.getVisibility() == View.VISIBLE) {
                    campaignViewParent.addView(campaignView);
                    campaignContainer.setVisibility(View.VISIBLE);
                }
            } else if (question.getCampaignData() != null) {
                CampaignData campaignData = question.getCampaignData();
                if (campaignData != null) {
                    // Without a supplied view, a campaign view of type 2 is built into the parent
                    // and then bound to the question's campaign data through its holder.
                    View view = CampaignUtils.getCampaignView(context, campaignViewParent, 2);
                    if (view != null && campaignViewParent != null) {
                        campaignContainer.setVisibility(View.VISIBLE);
                        campaignViewParent.addView(view);
                    }
                    CampaignHolder campaignHolder = CampaignUtils.getCampaignHolder(view, 2);
                    if (campaignHolder != null) {
                        campaignHolder.bind(context, campaignData);
                    }
                }
            }

        }

        // Tags are rebuilt from scratch on each bind, since the list may still hold views from an
        // earlier one.
        tagsListview.removeAllViews();

        // True for any mode other than DEFAULT and FEED; those modes get a divider between chips
        // and 7dp of bottom padding, converted to pixels for the device density.
        boolean showProductPrecedence = viewMode == DisplayMode.DEFAULT || viewMode == DisplayMode.FEED ? false : true;

        if (showProductPrecedence) {
            tagsListview.setDividerDrawable(context.getResources().getDrawable(R.drawable.simple_tag_middle_margin_divider));
            tagsListview.setPadding(0, 0, 0, (int) DensityUtils.dpToPx(7f, context));

        }

        // A null or empty tag list hides the whole tag strip.
        if (question.getTags() != null && question.getTags().size() > 0) {

            tagsContainer.setVisibility(View.VISIBLE);

            if (viewMode == DisplayMode.DEFAULT || viewMode == DisplayMode.FEED) {

                // Only one tag is shown: the first product tag, otherwise the first tag
                Tag tag = null;
                // Example: tags [A, B(product), C] show B; with no product tag at all, A is shown.
                for (Tag tagReference : question.getTags()) {
                    if (tagReference.isProduct()) {
                        tag = tagReference;
                        break;
                    }
                }
                if (tag == null) {
                    tag = question.getTags().get(0);
                }

                final Tag tagToShow = tag;

                // Inflated with the list as parent for layout params but not attached (false), so
                // addView below attaches it exactly once.
                View tagView = getInflater().inflate(R.layout.tag_item_qna, tagsListview, false);
                TagHolder tagHolder = new TagHolder(tagView);
                // In this branch the mode is always DEFAULT or FEED, so the style is
                // QUESTION_ABOUT.
                tagHolder.setTagStyle((viewMode == DisplayMode.DEFAULT || viewMode == DisplayMode.FEED ? TagStyle.QUESTION_ABOUT : TagStyle.CHIP));
                tagHolder.bindTag(context, tag);

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tagToShow != null) {
                            ActivityUtils.loadActivityByType(56,
                                    "/app/tag/questions/" + tagToShow.getId(), tagToShow.getTitle(), null, null, context);
                            try {
                                // The tag id is appended to the holder label; for example, label
                                // "feed" and tag id 5 give "feed:tid=5", and a null holder label
                                // becomes "null" in the string.
                                String label = getLabel() + ":" + "tid" + "=" + tagToShow.getId();
                                EventTracker.sendEvent(getCategory(), "topic_about", label, 1L);
                                Map<String, String> dimensions = new HashMap<String, String>();
                                dimensions.put("action", "topic_about");
                                dimensions.put("label", label);
                                AnalyticsTracker.sendEvent(getCategory(), dimensions);
                            } catch (Exception x) {
                            }
                        }
                    }
                });
                tagsListview.addView(tagView);

                // Returning here skips the loop below, which handles the other modes.
                return;
            }

            // Every tag gets its own chip in list order, and each chip's click opens that tag's
            // question list and logs the same topic_about event as above.
            for (final Tag tag : question.getTags()) {

                View tagView = getInflater().inflate(R.layout.tag_item_qna, tagsListview, false);
                TagHolder tagHolder = new TagHolder(tagView);
                // Here the mode is never DEFAULT or FEED, because those returned above, so every
                // chip uses the CHIP style.
                tagHolder.setTagStyle((viewMode == DisplayMode.DEFAULT || viewMode == DisplayMode.FEED ? TagStyle.QUESTION_ABOUT : TagStyle.CHIP));
                tagHolder.bindTag(context, tag);

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tag != null) {
                            ActivityUtils.loadActivityByType(56,
                                    "/app/tag/questions/" + tag.getId(), tag.getTitle(), null, null, context);

                            try {
                                String label = getLabel() + ":" + "tid" + "=" + tag.getId();
                                EventTracker.sendEvent(getCategory(), "topic_about", label, 1L);
                                Map<String, String> dimensions = new HashMap<String, String>();
                                dimensions.put("action", "topic_about");
                                dimensions.put("label", label);
                                AnalyticsTracker.sendEvent(getCategory(), dimensions);
                            } catch (Exception x) {
                            }

                        }
                    }
                });
                tagsListview.addView(tagView);
            }
        } else {
            tagsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect on the next bind; a row that is already bound does not change.
     */
    public void setViewMode(DisplayMode viewMode) {
        this.viewMode = viewMode;
    }
}
