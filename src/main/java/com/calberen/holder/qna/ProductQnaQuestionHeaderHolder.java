/*
 * Binds a question like its parent QnAQuestionHolder does, and adds an "ask a question" search
 * bar. A click on the bar opens another screen and reports the click under the
 * "qna_product_detail" category. The label holds the product id.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductQnaQuestionHeaderHolder extends QnAQuestionHolder {

    @InjectView(R.id.ask_question_search_bar)
    LinearLayout askQuestionSearchBar;



    public ProductQnaQuestionHeaderHolder(View root) {
        super(root);
    }

    /**
     * Binds the question through the parent first, then sets the search bar's click handler, which
     * captures the tag, product id and context.
     */
    public void bindSearchHeader(final Context context, final Tag tag, final long productId, Question question) {
        super.bindQuestion(context,question);

        askQuestionSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag passes a null tag id; otherwise the tag's numeric id is passed as a
                // string to activity type 55.
                String tagId = tag != null ? Long.toString(tag.getId()):null;
                ActivityUtils.loadActivityByType(55, null, null, tagId, null, context);

                try{

                    // Product id 123 gives the label "pId=123". Any exception while sending the
                    // events is caught and dropped after the screen has been opened.
                    String label = "pId=" + productId;

                    EventTracker.trackEvent("qna_product_detail", "search_bar_click", label, 1);

                    Map<String,String> fireBaseMap = new HashMap<>();
                    fireBaseMap.put("action","search_bar_click");
                    fireBaseMap.put("label",label);

                    AnalyticsTracker.logEvent("qna_product_detail",fireBaseMap);

                }catch (Exception e){

                }
            }
        });


    }
}
