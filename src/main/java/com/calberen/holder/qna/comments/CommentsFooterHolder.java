/*
 * Shows a footer row under an answer whose button opens that answer's full comment list. The
 * constructor sets the button's font. bind sets the button text and a click listener that opens
 * activity type 50 with a path built from the answer id, then logs a view_all_comments event under
 * the holder's category and label.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Answer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentsFooterHolder extends BaseHolder{
    @InjectView(R.id.view_all_comments_btn)
    TextView viewAllCommentsBtn;
    public CommentsFooterHolder(View itemView) {
        super(itemView);
        viewAllCommentsBtn.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * A null answer leaves the text and listener unchanged, so a recycled footer keeps the click
     * target of its previous answer.
     */
    public void bind(final Context context,final Answer answer) {
        if(answer != null) {
            viewAllCommentsBtn.setText(2131689994);
            viewAllCommentsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder url = new StringBuilder();
                    // For example, answer id 12 gives "/app/answer/comments/12".
                    url.append("/app/answer/comments/").append(answer.getId());
                    ActivityUtils.loadActivityByType(50,url.toString(),null,null,null,context);
                    //analytics
                    try{
                        String action = "view_all_comments";
                        EventTracker.trackEvent(getCategory(),action,getLabel(),1L);
                        Map<String,String> paramMap = new HashMap<>();
                        paramMap.put("action",action);
                        paramMap.put("label",getLabel());
                        AnalyticsTracker.logEvent(getCategory(),paramMap);
                    }catch(Exception ex){
                        return;
                    }
                }
            });
        }
    }
}
