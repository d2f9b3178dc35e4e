package com.calberen.utils.app;

/**
 * Builds server end points and image URLs from ids.
 */
public class EndPointUtils {

    /** Frame "07" of a 360° set whose URLs start with base: base + "07.jpg". */
    public static String getActualImageUrlFor360(String base, String frameIndex) {
        return base + frameIndex + ".jpg";
    }

    /** "/app/compare/<category>/<id>-<id>[-<id>[-<id>]]", or null without a category. */
    public static String makeCompareEndPoints(int first, int second, Integer third, Integer fourth, Long categoryId) {
        if (categoryId == null) return null;
        StringBuilder sb = new StringBuilder("/app/compare/").append(categoryId).append('/').append(first).append('-').append(second);
        if (third != null) sb.append('-').append(third);
        if (fourth != null) sb.append('-').append(fourth);
        return sb.toString();
    }
}
