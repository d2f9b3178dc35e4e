/*
 * Shows the prompt to ask a new question from search and decides what a tap on its button does.
 * bind styles the description by question state and attaches the button listener. An INCOMPLETE
 * question only shows a toast, and an EMPTY or VALID one is posted on AppBus as a
 * QnaQuestionAskedEvent. When forced login applies, loginThenClick registers a callback that
 * clicks the button again, so the same listener runs again and re-checks the customer id.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.qna.search.QnaQuestionAskedEvent;
import com.calberen.enums.qna.QnaQuestionState;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.service.ServiceLocator;
import com.calberen.service.auth.AuthService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;

public class QnaSearchAskNowHolder extends BaseHolder {

    @InjectView(R.id.tvQnaQuestionDesc)
    TextView askNowDescText;

    @InjectView(R.id.tvAskBtn)
    TextView askNowBtn;

    public QnaSearchAskNowHolder(View rootView) {
        super(rootView);
        applyFont();
    }

    private void applyFont(){
        askNowBtn.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * btnView is the tapped button, so the click it replays goes back through the listener set in
     * bind. The callback is registered before the other activity is started through ActivityUtils.
     */
    private void loginThenClick(final View btnView, Context context) {
        // Clicks the button again once the callback runs
        ServiceLocator.getInstance().get(AuthService.class).runAfterLogin(new Runnable() {
            @Override
            public void run() {
                if (btnView != null) {
                    btnView.callOnClick();
                }
            }
        });
        ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, context);
    }

    /**
     * A null state binds nothing. Only EMPTY and INCOMPLETE restyle the description, so VALID
     * keeps its earlier typeface, text and color but still gets the listener.
     */
    public void bind(final Context context,final QnaQuestionState questionState, final String question){
        if(questionState!=null){
            if(questionState == QnaQuestionState.EMPTY){
                askNowDescText.setTypeface(FontUtils.getRobotoRegularFont());
                askNowDescText.setText(R.string.qna_question_desc);
                askNowDescText.setTextColor(context.getResources().getColor(R.color.subheading_text_color));
            }else if(questionState==QnaQuestionState.INCOMPLETE){
                askNowDescText.setTypeface(FontUtils.getRobotoMediumFont());
                askNowDescText.setText(R.string.qna_question_desc_incomplete);
                askNowDescText.setTextColor(context.getResources().getColor(R.color.app_color));
            }

            askNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener uses the state and question captured at bind time, and a later
                    // bind replaces the listener with new values.
                    if(questionState == QnaQuestionState.INCOMPLETE){
                        Toast.makeText(getRootView().getContext(),"Please Make Your Question Complete",Toast.LENGTH_LONG).show();
                    }else if(questionState == QnaQuestionState.EMPTY || questionState == QnaQuestionState.VALID){
                        // Posting goes ahead when the customer id is positive, when no server
                        // variables are loaded, or when qnaQuestionForcedLogin is false. Only the
                        // remaining case, with no customer and forced login on, goes through
                        // loginThenClick.
                        if (AppUtils.getCustomerId() > 0 || ServerVariableUtils.serverVariableResponse == null || !ServerVariableUtils.serverVariableResponse.qnaQuestionForcedLogin) {
                            AppBus.getInstance().post(new QnaQuestionAskedEvent(question));
                        } else {
                            loginThenClick(v, context);
                        }
                    }
                }
            });
        }
    }
}
