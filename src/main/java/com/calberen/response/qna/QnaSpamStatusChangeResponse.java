/*
 * Holds one spammed flag, set only by the constructor and read back through isSpammed.
 */
package com.calberen.response.qna;

public class QnaSpamStatusChangeResponse
{
    private boolean isSpammed;

    public QnaSpamStatusChangeResponse(boolean isSpammed)
    {
        this.isSpammed = isSpammed;
    }

    public boolean isSpammed()
    {
        return isSpammed;
    }
}
