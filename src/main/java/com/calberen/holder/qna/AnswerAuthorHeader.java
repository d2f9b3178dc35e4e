/*
 * Fills a header row from an Answer object, picking one of three detail layouts and either a photo
 * or a letter badge for the author. The constructor sets the fonts of the text views once.
 * setAuthorType stores a display mode that bindAnswer later reads to choose both the layout and
 * the photo size. bindAnswer first settles which detail layout is visible, with owner info taking
 * precedence over the mode, then shows a rounded remote image or a coloured first-letter badge.
 * The mode is the only state kept between calls, so a holder that is bound repeatedly keeps
 * whatever mode was last set.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.response.qna.Answer;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

public class AnswerAuthorHeader extends BaseHolder {

    @InjectView(R.id.letter_tv)
    TextView authorLetterTv;
    @InjectView(R.id.imageView_answer_user_photo)
    ImageView authorImg;
    @InjectView(R.id.ll_answer_details)
    LinearLayout answerDetailsLl;
    @InjectView(R.id.answeredBy)
    TextView answeredByTv;
    @InjectView(R.id.answered_at)
    TextView answeredAtTv;
    @InjectView(R.id.ll_answer_author_details)
    LinearLayout answerAuthorDetailsLl;
    @InjectView(R.id.answer_author_name)
    TextView authorNameTv;
    @InjectView(R.id.answer_author_designation)
    TextView authorDesignation;
    @InjectView(R.id.answer_owner_details_ll)
    LinearLayout answerOwnerDetailsLl;
    @InjectView(R.id.owner_name_tv)
    TextView ownerNameTv;
    @InjectView(R.id.owner_phone_info_tv)
    TextView ownerPhoneInfoTv;

    /**
     * DEFAULT is handled like ANSWER, which means the plain details layout and the user-photo
     * dimension.
     */
    private DisplayMode authorType = DisplayMode.DEFAULT;

    /**
     * setupTypefaces dereferences the view fields, so they must already be bound when the
     * superclass constructor returns, or this throws NullPointerException.
     */
    public AnswerAuthorHeader(View itemView) {
        super(itemView);
        setupTypefaces();
    }

    /**
     * ownerNameTv gets no typeface here; bindAnswer styles its text with spans instead.
     */
    private void setupTypefaces() {

        authorLetterTv.setTypeface(FontUtils.getRobotoMediumFont());
        answeredByTv.setTypeface(FontUtils.getRobotoLightFont());
        answeredAtTv.setTypeface(FontUtils.getRobotoLightFont());
        authorNameTv.setTypeface(FontUtils.getRobotoMediumFont());
        authorDesignation.setTypeface(FontUtils.getRobotoRegularFont());
        ownerPhoneInfoTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * A null answer changes no view. Each non-null branch sets the visibility of all three detail
     * layouts, so a layout shown by an earlier binding is hidden when the case changes.
     */
    public void bindAnswer(final Context context, final Answer answer) {

        if (answer != null) {

            // Non-empty owner info overrides authorType: the owner layout is shown and the other
            // two are hidden whatever mode is set.
            if (StringUtils.isNotEmpty(answer.getOwnerInfo())) {
                answerDetailsLl.setVisibility(View.GONE);
                answerAuthorDetailsLl.setVisibility(View.GONE);
                answerOwnerDetailsLl.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(answer.getAuthorName())) {
                    ownerNameTv.setVisibility(View.VISIBLE);
                    ownerNameTv.setText(StringUtils.getFormattedAuthorText("Answered By ", answer.getAuthorName()));
                    if (StringUtils.isNotEmpty(answer.getTimeAgo())) {
                        // If the formatted text were "Answered By Ann" (15 characters) and the
                        // time " 2h", the result has 18 characters; 0–15 gets the medium font's
                        // style int and 15–18 the regular font's.
                        Spannable text = new SpannableString(ownerNameTv.getText() + " " + answer.getTimeAgo());
                        text.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, ownerNameTv.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), ownerNameTv.getText().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ownerNameTv.setText(text);
                    }
                } else {
                    ownerNameTv.setVisibility(View.GONE);
                }
                ownerPhoneInfoTv.setText(StringUtils.formatSpecialChars(answer.getOwnerInfo()));
            } else {
                if (authorType == DisplayMode.DEFAULT || authorType == DisplayMode.ANSWER) {
                    answerDetailsLl.setVisibility(View.VISIBLE);
                    answerAuthorDetailsLl.setVisibility(View.GONE);
                    answerOwnerDetailsLl.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(answer.getAuthorName())) {
                        answeredByTv.setVisibility(View.VISIBLE);
                        answeredByTv.setText(StringUtils.getFormattedAuthorText("Answered By ", answer.getAuthorName()));
                    } else {
                        answeredByTv.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(answer.getTimeAgo())) {
                        answeredAtTv.setVisibility(View.VISIBLE);
                        answeredAtTv.setText(answer.getTimeAgo());
                    } else {
                        answeredAtTv.setVisibility(View.GONE);
                    }
                } else if (authorType == DisplayMode.AUTHOR) {
                    answerDetailsLl.setVisibility(View.GONE);
                    answerAuthorDetailsLl.setVisibility(View.VISIBLE);
                    answerOwnerDetailsLl.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(answer.getAuthorName())) {
                        authorNameTv.setVisibility(View.VISIBLE);
                        authorNameTv.setText(answer.getAuthorName());
                    } else {
                        authorNameTv.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(answer.getTimeAgo())) {
                        authorDesignation.setVisibility(View.VISIBLE);
                        authorDesignation.setText(answer.getTimeAgo());
                    } else {
                        authorDesignation.setVisibility(View.GONE);
                    }
                }
            }

            // The size follows the mode even in the owner branch: DEFAULT and ANSWER use the
            // user-photo dimension, and any other mode uses the author-photo one.
            int answerImgDimen = (authorType == DisplayMode.DEFAULT || authorType == DisplayMode.ANSWER) ?
                    context.getResources().getDimensionPixelSize(R.dimen.answer_user_photo_dimension) :
                    context.getResources().getDimensionPixelSize(R.dimen.answer_author_photo_dimension);
            if (StringUtils.isNotEmpty(answer.getAuthorImage())) {
                authorLetterTv.setVisibility(View.GONE);
                authorImg.setVisibility(View.VISIBLE);
                // Equal width and height make the photo square, and the loader gets the same size
                // for rounding.
                authorImg.setLayoutParams(new RelativeLayout.LayoutParams(answerImgDimen, answerImgDimen));
                PicassoUtils.getInstance().loadRoundedImage(authorImg, answer.getAuthorImage(), answerImgDimen);
            } else {

                if (StringUtils.isNotEmpty(answer.getAuthorName())) {

                    // No image: show the first letter of the author's name instead
                    authorLetterTv.setVisibility(View.VISIBLE);
                    authorImg.setVisibility(View.GONE);

                    authorLetterTv.setLayoutParams(new RelativeLayout.LayoutParams(answerImgDimen, answerImgDimen));
                    // The first character after trimming becomes the badge, so "  ann" shows "a".
                    authorLetterTv.setText(answer.getAuthorName().trim().charAt(0) + "");

                    if (StringUtils.isNotEmpty(answer.getAuthorColor())) {
                        try {
                            // mutate gives this view its own drawable state, so setting the colour
                            // does not recolour other views that use the same resource.
                            GradientDrawable gradientDrawable = (GradientDrawable)
                                    context.getResources().getDrawable(R.drawable.circled_letter_background).mutate();
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot read; catching it leaves the letter on its existing
                            // background.
                            gradientDrawable.setColor(Color.parseColor(answer.getAuthorColor()));
                            authorLetterTv.setBackgroundDrawable(gradientDrawable);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout when there
                    // is neither an image nor a name.
                    authorLetterTv.setVisibility(View.INVISIBLE);
                    authorImg.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Only stored; it takes effect on the next bindAnswer call and does not redraw what is shown
     * now.
     */
    public void setAuthorType(DisplayMode authorType) {
        this.authorType = authorType;
    }
}
