/*
 * Builds the header above Q&A results in one of two forms, chosen by the hosting context. In a
 * QnaTagsActivity it shows the tag name in black, followed by " (", the count, a singular or
 * plural resource string and ")", all in question_date_color. In any other context it takes its
 * text from StringUtils.getQnaSearchHeaderText and uses bold_text_color at the normal text size.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.qna.QnaTagsActivity;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class QnaSearchHeaderHolder extends BaseHolder {

    @InjectView(R.id.tvHeader)
    TextView searchHeaderTv;

    public QnaSearchHeaderHolder(View rootView) {
        super(rootView);
    }

    /**
     * A null query binds nothing. In the tag branch the two spans cover every character, so the
     * view's own text color does not show there.
     */
    public void bind(Context context, long  questionCount, String query){
        if(query!=null) {
            if(context instanceof QnaTagsActivity){
                searchHeaderTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.qna_tags_header_text_size));
                searchHeaderTv.setTypeface(FontUtils.getRobotoMediumFont());
                // Span offsets use the parsed HTML length, not the raw query length. For example,
                // "a&amp;b" is 7 characters raw but 3 once parsed.
                Spanned tagNamespanned = Html.fromHtml(query);
                // A count of exactly 1 picks qna_tag_question_headder, and every other value,
                // including 0, picks qna_tag_questions_headder. For example, 12 gives " (12", then
                // that string, then ")".
                String spannedString = new StringBuilder().append(" (").append(questionCount).append(questionCount==1 ? context.getResources().getString(R.string.qna_tag_question_headder) : context.getResources().getString(R.string.qna_tag_questions_headder)).append(")").toString();
                // Appending the Spanned to a StringBuilder and calling toString keeps only its
                // characters. Any styling parsed from the HTML is dropped, and only the two colors
                // set below remain.
                Spannable span = new SpannableString(new StringBuilder().append(tagNamespanned).append(spannedString).toString());

                span.setSpan(new ForegroundColorSpan(Color.BLACK), 0, tagNamespanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This span starts where the black one ends and runs to span.length(), so it
                // covers the whole count suffix.
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.question_date_color)), tagNamespanned.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                searchHeaderTv.setText(span);
            }
            else {
                searchHeaderTv.setTextColor(context.getResources().getColor(R.color.bold_text_color));
                searchHeaderTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_normal));
                // The header text joins the qna_all_results_header string, the query and the count
                // through StringUtils.getQnaSearchHeaderText.
                searchHeaderTv.setText(StringUtils.getQnaSearchHeaderText(context.getResources().getString(R.string.qna_all_results_header), query, questionCount));
            }
        }
    }
}
