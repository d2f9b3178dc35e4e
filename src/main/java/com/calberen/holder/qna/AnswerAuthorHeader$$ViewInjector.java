/*
 * Binds the header holder's eleven view fields to views found by integer id, and later clears
 * them. inject looks up each view in the source object through the ButterKnife finder and casts it
 * to that field's widget type. reset sets the same fields to null, so after reset the holder must
 * not touch its views until inject runs again.
 */
package com.calberen.holder.qna;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AnswerAuthorHeader$$ViewInjector
{
    /**
     * Every lookup is required: a missing view makes the finder raise an error carrying the
     * matching description string, and the fields after it stay unassigned.
     */
    public static void inject(final ButterKnife.Finder finder, final AnswerAuthorHeader answerAuthorHeader, final Object o)
    {
        answerAuthorHeader.authorLetterTv = (TextView)finder.findRequiredView(o, 2131296330, "field 'authorLetterTv'");
        answerAuthorHeader.authorImg = (ImageView)finder.findRequiredView(o, 2131296329, "field 'authorImg'");
        answerAuthorHeader.answerDetailsLl = (LinearLayout)finder.findRequiredView(o, 2131296336, "field 'answerDetailsLl'");
        answerAuthorHeader.answeredByTv = (TextView)finder.findRequiredView(o, 2131296343, "field 'answeredByTv'");
        answerAuthorHeader.answeredAtTv = (TextView)finder.findRequiredView(o, 2131296342, "field 'answeredAtTv'");
        answerAuthorHeader.answerAuthorDetailsLl = (LinearLayout)finder.findRequiredView(o, 2131296328, "field 'answerAuthorDetailsLl'");
        answerAuthorHeader.authorNameTv = (TextView)finder.findRequiredView(o, 2131296331, "field 'authorNameTv'");
        answerAuthorHeader.authorDesignation = (TextView)finder.findRequiredView(o, 2131296327, "field 'authorDesignation'");
        answerAuthorHeader.answerOwnerDetailsLl = (LinearLayout)finder.findRequiredView(o, 2131296337, "field 'answerOwnerDetailsLl'");
        answerAuthorHeader.ownerNameTv = (TextView)finder.findRequiredView(o, 2131297040, "field 'ownerNameTv'");
        answerAuthorHeader.ownerPhoneInfoTv = (TextView)finder.findRequiredView(o, 2131297041, "field 'ownerPhoneInfoTv'");
    }
    
    /**
     * Nulls exactly the fields that inject assigned, dropping the holder's references to the view
     * tree.
     */
    public static void reset(final AnswerAuthorHeader answerAuthorHeader)
    {
        answerAuthorHeader.authorLetterTv = null;
        answerAuthorHeader.authorImg = null;
        answerAuthorHeader.answerDetailsLl = null;
        answerAuthorHeader.answeredByTv = null;
        answerAuthorHeader.answeredAtTv = null;
        answerAuthorHeader.answerAuthorDetailsLl = null;
        answerAuthorHeader.authorNameTv = null;
        answerAuthorHeader.authorDesignation = null;
        answerAuthorHeader.answerOwnerDetailsLl = null;
        answerAuthorHeader.ownerNameTv = null;
        answerAuthorHeader.ownerPhoneInfoTv = null;
    }
}
