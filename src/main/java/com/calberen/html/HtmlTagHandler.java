package com.calberen.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import org.xml.sax.XMLReader;

/**
 * Tags android.text.Html leaves alone: code and pre in a monospace font, a new line after each
 * table row and a space after each cell.
 */
public class HtmlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("code") || tag.equalsIgnoreCase("pre")) {
            if (opening) {
                output.setSpan(new TypefaceSpan("monospace"), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            } else {
                Object[] marks = output.getSpans(0, output.length(), TypefaceSpan.class);
                for (int i = marks.length - 1; i >= 0; i--) {
                    if (output.getSpanFlags(marks[i]) == Spanned.SPAN_MARK_MARK) {
                        int start = output.getSpanStart(marks[i]);
                        output.removeSpan(marks[i]);
                        output.setSpan(new TypefaceSpan("monospace"), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }
                }
            }
        } else if (!opening && tag.equalsIgnoreCase("tr")) {
            output.append('\n');
        } else if (!opening && tag.equalsIgnoreCase("td")) {
            output.append(' ');
        }
    }
}
