/*
 * Holds one liked flag, set only by the constructor and read back through isLiked.
 */
package com.calberen.response.qna;

public class QnaLikeStatusChangeResponse
{
    private boolean isLiked;

    public QnaLikeStatusChangeResponse(boolean isLiked)
    {
        this.isLiked = isLiked;
    }

    public boolean isLiked()
    {
        return isLiked;
    }
}
