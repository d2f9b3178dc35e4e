/*
 * Shows a single tag title in a text view, styled either as a "Question About:" line on white or
 * as a chip with a tag background. bindTag reads the style, so it must be set first. A null tag or
 * an empty title leaves the view unchanged.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.enums.qna.TagStyle;
import com.calberen.response.qna.Tag;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class TagHolder extends BaseHolder {
    @InjectView(R.id.tag_name)
    TextView tagName;

    /**
     * Stays QUESTION_ABOUT until setTagStyle is called.
     */
    private TagStyle tagStyle = TagStyle.QUESTION_ABOUT;

    public TagHolder(View view) {
        super(view);
        applyFonts();
    }

    private void applyFonts() {
        tagName.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bindTag(Context context, Tag tag) {
        if (tag != null && StringUtils.isNotEmpty(tag.getTitle())) {
            if(tagStyle == TagStyle.QUESTION_ABOUT) {
                tagName.setBackgroundColor(Color.WHITE);
                tagName.setText(StringUtils.getFormattedTagText("Question About: ", StringUtils.formatSpecialChars(tag.getTitle())));
                // Zeroes only the left padding and keeps the current top, right and bottom
                // padding.
                tagName.setPadding(0, tagName.getPaddingTop(), tagName.getPaddingRight(), tagName.getPaddingBottom());
            }else {
                // Any style other than QUESTION_ABOUT takes this branch, showing the bare
                // formatted title on the tag background.
                tagName.setBackgroundResource(R.drawable.tag_background);
                tagName.setText(StringUtils.formatSpecialChars(tag.getTitle()));
            }
        }
    }

    public void setTagStyle(TagStyle style) {
        tagStyle = style;
    }
}
