/*
 * Runs a Q&A search by tag in the background and posts the response on the app bus. The
 * constructor that is used sets hasContext, which in turn decides which optional parameters
 * fetchSearchResults sends and which QuestionsByTagAvailableEvent form deliverResult posts. Both
 * paths send the shared Q&A common params plus autocomplete=true. isProductDetail records whether
 * the caller was a ProductDetailActivity and is passed on in the event.
 */
package com.calberen.qna.tags;

import android.content.Context;

import com.calberen.activity.base.BaseActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.tags.QuestionsByTagAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.network.ApiClient;
import com.calberen.response.qna.search.QnaSearchResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QnaSearchTask extends BaseLoadTask<Void, Void, QnaSearchResponse> {

    int start;
    String sortBy;
    Long lastQId;
    /**
     * Only the paging constructor sets this to true. It switches both the request parameters and
     * the event shape.
     */
    boolean hasContext = false;
    boolean isProductDetail= false;
    Long popularity;
    private String tag;

    public QnaSearchTask(Context context, String tag, int start, String sortBy, Long lastQId, Long popularity) {
        super(context);
        this.tag = tag;
        this.start = start;
        this.sortBy = sortBy;
        this.lastQId = lastQId;
        this.popularity = popularity;
        hasContext = true;
        isProductDetail = context instanceof ProductDetailActivity;
    }
    /**
     * This form leaves start at 0 and lastQId and popularity null, and sends only sortBy beyond
     * the common params.
     */
    public QnaSearchTask(BaseActivity context, String tag, String sortBy) {
        super(context);
        this.tag = tag;
        hasContext = false;
        this.sortBy = sortBy;
        isProductDetail = context instanceof ProductDetailActivity;
    }

    @Override
    protected QnaSearchResponse doInBackground(Void... voids) {
        return fetchSearchResults(voids);
    }

    protected QnaSearchResponse fetchSearchResults(Void... params) {
        List<NameValuePair> urlParams;
        if(hasContext){
            urlParams = new ArrayList<NameValuePair>();
            List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
            if (commonParams != null) {
                urlParams.addAll(commonParams);
            }
            urlParams.add(new BasicNameValuePair("autocomplete", Boolean.toString(true)));

            // The start parameter is sent only when it is positive. For example, start=20 adds
            // start=20, while start=0 sends no start parameter at all.
            if(start>0){
                urlParams.add(new BasicNameValuePair("start", Integer.toString(start)));
            }

            // lastQId, sortBy and popularity are each sent only when non-null. With lastQId=7 and
            // popularity null, the request adds lastQId=7 and no popularity.
            if (lastQId != null) {
                urlParams.add(new BasicNameValuePair("lastQId", lastQId.toString()));
            }

            if(sortBy!=null){
                urlParams.add(new BasicNameValuePair("sortBy", sortBy));
            }
            if(popularity!=null){
                urlParams.add(new BasicNameValuePair("popularity", popularity.toString()));
            }
            // The tag is the first argument to fetch, where SpecificAnswerTask passes a question
            // id.
            return ApiClient.getInstance().fetch(tag, urlParams, QnaSearchResponse.class,
                    null);
        } else {
            urlParams = new ArrayList<NameValuePair>();
            List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
            if (commonParams != null) {
                urlParams.addAll(commonParams);
            }
            urlParams.add(new BasicNameValuePair("autocomplete", Boolean.toString(true)));

            if(sortBy!=null){
                urlParams.add(new BasicNameValuePair("sortBy", sortBy));
            }
            return ApiClient.getInstance().fetch(tag, urlParams, QnaSearchResponse.class,
                    null);
        }

    }

    @Override
    protected void deliverResult(QnaSearchResponse searchResponse) {
        // An event is posted even when searchResponse is null. The paging form also carries start,
        // so subscribers can tell which page arrived.
        if(hasContext) {
            AppBus.getInstance().post(new QuestionsByTagAvailableEvent(start, sortBy, tag, searchResponse, isProductDetail));
        }else{
            AppBus.getInstance().post(new QuestionsByTagAvailableEvent(tag, sortBy, searchResponse, isProductDetail));
        }
    }
}
