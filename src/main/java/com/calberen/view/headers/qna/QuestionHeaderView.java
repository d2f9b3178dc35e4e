/*
 * Builds a question header: a title, an optional "see all" button and a scrolling list of question
 * items, all driven by one QuestionHeader. The constructor stores the header and an analytics
 * category through setTitle, then calls buildView. buildView inflates the layout, binds the views,
 * applies the product theme spacing and wires two click paths. A "see all" click logs events and
 * opens the header's target activity. A question click logs the question id and its position, then
 * opens that question's endpoint. getTitle supplies the analytics category for every event,
 * including those sent by the item adapter.
 */
package com.calberen.view.headers.qna;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.adapter.headers.QuestionHeaderItemsAdapter;
import com.calberen.response.page.qna.QuestionHeader;
import com.calberen.response.qna.Question;
import com.calberen.service.ServiceLocator;
import com.calberen.service.api.ApiService;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.HeaderView;

import java.util.HashMap;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class QuestionHeaderView extends HeaderView {

    private View rootView = null;
    /**
     * Set from the constructor.
     */
    private boolean expanded = false;
    private QuestionHeader header = null;

    @InjectView(R.id.see_all_btn)
    TextView seeAllBtn;
    @InjectView(R.id.slider_list)
    TwoWayView sliderList;
    @InjectView(R.id.question_slider_title)
    TextView sliderTitle;
    @InjectView(R.id.titleContainer)
    RelativeLayout titleContainer;

    /**
     * setTitle must run before buildView, because buildView reads the category back through
     * getTitle for the adapter and both click handlers.
     */
    public QuestionHeaderView(Context context, ViewGroup viewgroup, QuestionHeader header, boolean isExpanded, final String GA_CATEGORY) {
        super(context);
        this.header = header;
        this.expanded = isExpanded;
        setTitle(GA_CATEGORY);
        buildView(viewgroup);
    }

    private void buildView(ViewGroup viewgroup) {
        // When the inflater or header is null, nothing is inflated and getHeaderView returns null.
        if(getInflater() != null && header != null){
            rootView = getInflater().inflate(R.layout.question_slider_layout, viewgroup, false);
            ButterKnife.inject(this, rootView);

            sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
            seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
            // Uses the header's link text when it is not empty, and otherwise the see_all string
            // resource.
            seeAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText())? StringUtils.formatSpecialChars(header.getLinkText()): getContext().getResources().getString(R.string.see_all));

            // The product theme adds a 16dp top margin, indents the title and list 8dp, and adds
            // 16dp of bottom padding (8dp doubled) to the root.
            if(header.isProductTheme()){
                ((LinearLayout.LayoutParams)titleContainer.getLayoutParams()).topMargin = (int) DensityUtils.dpToPx(16.0F, this.getContext());
                int padding_8 = (int) DensityUtils.dpToPx(8.0F,this.getContext());
                sliderTitle.setPadding(padding_8, 0, 0, 0);
                sliderList.setPadding(padding_8, 0, 0, 0);
                rootView.setPadding(0, 0, 0, padding_8*2);
            }

            // An activity type of 0 means there is no target, so the button is hidden and gets no
            // listener.
            if(header.getActivityType()!=0){
                seeAllBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event uses the header title as its action and "viewall" as its
                        // label, in both trackers.
                        EventTracker.trackEvent(getTitle(), header.getHeaderTitle(), "viewall", 1L);
                        Map<String, String> labelMap = new HashMap<String, String>();
                        labelMap.put("action", header.getHeaderTitle());
                        labelMap.put("label", "viewall");
                        AnalyticsTracker.logEventWithAttributes(getTitle(), labelMap);

                        // Campaign click tracking runs only when the header carries campaign data.
                        if (header.getCampaignData() != null) {
                            CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                            campaignTracker.trackClickUrl(header.getCampaignData().getClickTrackingUrl());
                            campaignTracker.trackCampaignClick(header.getCampaignData().getGoogleCampaignId(),AppUtils.getGaEventCategory((Activity) getContext()), header.getCampaignData().getGaActionClick(), null);
                        }

                        // Unlike item clicks, this passes the header's tab and extra parameters to
                        // the opened activity.
                        ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), getContext());
                    }
                });
            } else {
                seeAllBtn.setVisibility(View.GONE);
            }

            // The adapter gets the same item list the click handler indexes, so a click position
            // picks the matching header item.
            QuestionHeaderItemsAdapter adapter = new QuestionHeaderItemsAdapter(getContext(), header.getHeaderItems());
            adapter.setGaCategory(getTitle());
            adapter.setHeaderTitle(header.getHeaderTitle());
            sliderList.setAdapter(adapter);

            sliderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // Skips null items and items without a question, so those rows open nothing.
                    if(header.getHeaderItems().get(position)!=null){

                        if(header.getHeaderItems().get(position).getQuestion() != null)
                        {
                            Question question = header.getHeaderItems().get(position).getQuestion();
                            // Only tracking is inside the try; any exception there is swallowed
                            // and the question still opens.
                            try
                            {
                                StringBuilder gaStringBuilder = new StringBuilder();
                                // For example, question id 42 clicked at position 3 gives the
                                // label "qid=42:pos=3".
                                gaStringBuilder.append("qid=")
                                        .append(question.getId())
                                        .append(":")
                                        .append("pos")
                                        .append("=")
                                        .append(position);

                                EventTracker.trackEvent(getTitle(), "qna_question_click", gaStringBuilder.toString(), 1L);

                                Map<String, String> labelMap = new HashMap<String, String>();
                                labelMap.put("action", "qna_question_click");
                                labelMap.put("label", gaStringBuilder.toString());
                                AnalyticsTracker.logEventWithAttributes(getTitle(), labelMap);

                            } catch (Exception e)
                            {
                                // tracking errors are ignored
                            }

                            // Builds the question's endpoint with a new ApiService instance on
                            // each click.
                            String apiEndPoint = new ApiService().getQuestionEndPoint(question);

                            // Opens the question with the fixed activity type 48 and no extra
                            // parameters.
                            ActivityUtils.loadActivityByType(48, apiEndPoint, null,null,null, getContext());
                        }

                    }
                }
            });
        }
    }

    @Override
    public View getHeaderView() {
        return rootView;
    }
}
