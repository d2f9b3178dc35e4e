package com.calberen.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import com.calberen.NmobApplication;
import com.calberen.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers: emptiness checks, server HTML to display text, rupee amounts, counts and times.
 */
public class StringUtils {

    static final String RUPEE = "\u20B9";

    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    /** Logs the label with the current time, to follow how long tasks take. */
    public static void printCurrentTime(String label) {
        Log.d("Time", label + " " + System.currentTimeMillis());
    }

    /** Server text carries HTML entities and tags ("&amp;", "<b>"); this gives the styled text. */
    public static Spanned formatSpecialChars(String text) {
        return Html.fromHtml(text == null ? "" : text);
    }

    /** The title as plain text, tags and entities resolved: "Price &amp; <b>deal</b>" gives "Price & deal". */
    public static String formatNotificationTitleText(String title) {
        return formatSpecialChars(title).toString().trim();
    }

    /** Characters beyond ASCII as HTML numeric entities ("₹" gives "&#8377;"), which formatSpecialChars reads back. */
    public static String getUnicodeString(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            int c = text.codePointAt(i);
            if (c < 128) sb.append((char) c);
            else sb.append("&#").append(c).append(';');
        }
        return sb.toString();
    }

    /** Replaces each occurrence of the given characters with a space and trims the result. */
    public static String trimSpecialCharacters(String text, String special) {
        return text == null ? null : text.replace(special, " ").trim();
    }

    /** Wraps HTML in a font colour, e.g. ("Terms", "#a2a2a2") gives "<font color='#a2a2a2'>Terms</font>". */
    public static String getColoredText(String html, String color) {
        return html == null ? null : "<font color='" + color + "'>" + html + "</font>";
    }

    /** Amount text with Indian digit grouping and no paise: "129999.0" gives "1,29,999". Non-numbers stay as given. */
    static String formatAmount(String number) {
        try {
            String digits = Long.toString(Math.round(Double.parseDouble(number.trim())));
            String sign = digits.startsWith("-") ? "-" : "";
            digits = digits.substring(sign.length());
            if (digits.length() <= 3) return sign + digits;
            StringBuilder head = new StringBuilder(digits.substring(0, digits.length() - 3));
            for (int i = head.length() - 2; i > 0; i -= 2) head.insert(i, ',');
            return sign + head + "," + digits.substring(digits.length() - 3);
        } catch (RuntimeException e) {
            return number == null ? "" : number;
        }
    }

    /** "₹ 1,29,999" in the given colour (none when null), followed by suffix when given. */
    public static Spanned displayNumberInRupees(String number, String suffix, String color) {
        return displayStringInRupees(formatAmount(number), suffix, color);
    }

    public static Spanned displayNumberInRupees(String number) {
        return displayNumberInRupees(number, null, "#343434");
    }

    public static Spanned displayNumberInRupeesWithoutColor(String number) {
        return displayNumberInRupees(number, null, null);
    }

    public static Spanned displayNumberInRupeesOnly(String number) {
        return displayNumberInRupeesWithoutColor(number);
    }

    /** A rupee sign before text that is no number, e.g. "₹ N/A". */
    public static Spanned displayStringInRupeesWithoutColor(String text) {
        return displayStringInRupees(text, null, null);
    }

    static Spanned displayStringInRupees(String text, String suffix, String color) {
        String amount = Html.escapeHtml(RUPEE + " " + text);
        if (color != null) amount = getColoredText(amount, color);
        return Html.fromHtml(amount + (suffix == null ? "" : Html.escapeHtml(suffix)));
    }

    /** Text with a styled part appended. */
    static SpannableStringBuilder append(CharSequence text, CharSequence part, Object style) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        int start = sb.length();
        sb.append(part == null ? "" : part);
        sb.setSpan(style, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    static StyleSpan bold() {
        return new StyleSpan(Typeface.BOLD);
    }

    /** The text followed by the link text in the brand colour: ("Read More", "Big sale... ") gives "Big sale... Read More". */
    public static CharSequence displayStringInBrandColor(String linkText, String text) {
        return append(text, linkText, new ForegroundColorSpan(NmobApplication.appContext.getResources().getColor(R.color.primary)));
    }

    public static CharSequence getFormattedAuthorText(String label, String author) {
        return append(label, formatSpecialChars(author), bold());
    }

    /** ("Likes ", 12) gives "Likes 12" with the count in bold. */
    public static CharSequence getFormattedCountText(String label, int count) {
        return append(label, String.valueOf(count), bold());
    }

    public static CharSequence getFormattedTagText(String label, CharSequence tag) {
        return append(label, tag, bold());
    }

    public static CharSequence getFollowText(boolean followed, int followers) {
        return (followed ? "Following" : "Follow") + (followers > 0 ? " (" + followers + ")" : "");
    }

    /** ("All results for", "camera", 3) gives: All results for "camera" (3), the query in bold. */
    public static CharSequence getQnaSearchHeaderText(String header, String query, long count) {
        return append(header + " ", "\"" + query + "\"", bold()).append(" (" + count + ")");
    }

    public static CharSequence getExpertVerdict(String verdict) {
        return append("", "Verdict: ", bold()).append(formatSpecialChars(verdict));
    }

    public static CharSequence getRelatedLinkTitle(Context context, String title) {
        return formatSpecialChars(title);
    }

    public static CharSequence displayCouponCodeText(String code) {
        return append("Coupon code: ", code, bold());
    }

    public static CharSequence displayCompareCouponCodeText(String code) {
        return displayCouponCodeText(code);
    }

    public static CharSequence displayBuyFromText(String store) {
        return "Buy from " + formatSpecialChars(store);
    }

    public static String displayLikes(int likes) {
        return likes + (likes == 1 ? " Like" : " Likes");
    }

    public static String displayComments(int comments) {
        return comments + (comments == 1 ? " Comment" : " Comments");
    }

    /** A time in milliseconds relative to now, e.g. "5 minutes ago" or "in 2 hours". */
    public static String displayLongInRelativeTime(long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** A timestamp in milliseconds, given as text, as a date ("1700000000000" gives "14 Nov 2023"); other text as given. */
    public static String displayTimeStampStringInDate(String timeStamp) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(Long.parseLong(timeStamp.trim())));
        } catch (NumberFormatException e) {
            return timeStamp;
        }
    }

    /** The "origin" query parameter of a store link, or null. */
    public static String getOriginParamFromUrl(String url) {
        return isEmpty(url) ? null : Uri.parse(url).getQueryParameter("origin");
    }
}
