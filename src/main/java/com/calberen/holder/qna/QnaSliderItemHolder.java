/*
 * Shows one question in a slider: the question text and, when the question has a popular answer,
 * its author, how long ago it was answered, the answer rendered from HTML, and an icon for the
 * answer's content type. Without a popular answer those views are blanked or hidden, so a reused
 * view carries nothing over from an earlier item. Fonts are set once in the constructor, and
 * bindItem does the rest for each item.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.html.HtmlTagHandler;
import com.calberen.response.page.qna.QuestionHeaderItem;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class QnaSliderItemHolder extends BaseHolder {


    @InjectView(R.id.question_tv)
    TextView questionTv;

    @InjectView(R.id.author_name_tv)
    TextView authorNameTv;

    @InjectView(R.id.time_divider)
    View timeDivider;// divider shown together with the answer time

    @InjectView(R.id.answered_at_tv)
    TextView answeredAtTv;

    @InjectView(R.id.content_type_img)
    ImageView contentTypeImg;

    @InjectView(R.id.answer_tv)
    TextView answerTv;



    public QnaSliderItemHolder(View view) {
        super(view);
        initFonts();
    }

    private void initFonts() {
        questionTv.setTypeface(FontUtils.getRobotoMediumFont());
        authorNameTv.setTypeface(FontUtils.getRobotoRegularFont());
        answeredAtTv.setTypeface(FontUtils.getRobotoRegularFont());
        answerTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bindItem(Context context, QuestionHeaderItem questionHeaderItem) {

        // Returning early leaves every view showing whatever the previous bind put there.
        if(questionHeaderItem==null || questionHeaderItem.getQuestion()==null)
            return;

        Question question=questionHeaderItem.getQuestion();

        questionTv.setText(StringUtils.formatSpecialChars(question.getQuestion()));

        // Without a popular answer, the author, time, answer text and icon are cleared.
        if(question.getPopularAnswer()!=null){

            Answer popularAnswer=question.getPopularAnswer();

            authorNameTv.setText(StringUtils.formatSpecialChars(popularAnswer.getAuthorName()));

            // The time text and its divider are shown or hidden together from this one check, so
            // an empty time hides both.
            boolean isNotEmpty = StringUtils.isNotEmpty(popularAnswer.getTimeAgo());

            timeDivider.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
            answeredAtTv.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);

            if (isNotEmpty) {
                answeredAtTv.setText(popularAnswer.getTimeAgo());
            }

            if (StringUtils.isNotEmpty(popularAnswer.getAnswer())) {
                // The answer is parsed as HTML with no image getter and a custom tag handler. An
                // empty answer gets empty text so text from an earlier item does not remain.
                answerTv.setText(Html.fromHtml(popularAnswer.getAnswer(), null, new HtmlTagHandler()));
            }else{
                answerTv.setText("");
            }



            //setting the image according to the content type
            switch (popularAnswer.getDisplayContentType()) {
                // Type 1 shows the link icon and type 2 the play icon. 0 and any other value hide
                // the image, so unknown types show no icon.
                case 0:
                    contentTypeImg.setVisibility(View.GONE);
                    break;
                case 1:
                    contentTypeImg.setVisibility(View.VISIBLE);
                    contentTypeImg.setImageResource(R.drawable.ic_technical_inclinations_link);
                    break;
                case 2:
                    contentTypeImg.setVisibility(View.VISIBLE);
                    contentTypeImg.setImageResource(R.drawable.ic_technical_inclinations_play);
                    break;
                default:
                    contentTypeImg.setVisibility(View.GONE);
                    break;
            }

        }else{
            authorNameTv.setText("");
            timeDivider.setVisibility(View.GONE);
            answeredAtTv.setVisibility(View.GONE);
            answerTv.setText("");
            contentTypeImg.setVisibility(View.GONE);
        }

    }
}
