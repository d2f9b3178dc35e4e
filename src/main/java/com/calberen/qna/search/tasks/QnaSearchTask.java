/*
 * Runs question searches against /app/question/search in one of two modes, chosen by the
 * constructor. The six-argument constructor builds a full paged search. The others build
 * auto-suggest or suggested-question requests. Suggest tasks created with a tag id register on the
 * app bus, so a CancelAutoSuggestSearch event cancels them, and they unregister in deliverResult
 * or onCancelled. fullSearch chooses both the parameters sent and the event type posted.
 */
package com.calberen.qna.search.tasks;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.search.CancelAutoSuggestSearch;
import com.calberen.event.qna.search.QnaAutoSuggestResponseAvailableEvent;
import com.calberen.event.qna.search.QnaSearchResultsAvailableEvent;
import com.calberen.event.qna.search.QnaSuggestedQuestionsAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.qna.search.QnaSearchResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class QnaSearchTask extends BaseLoadTask<Void, Void, QnaSearchResponse> {

    int start;
    String query = null;
    Long tagId=null;

    /**
     * True only for the two tag-id constructors, and reset after unregistering, so unregister runs
     * at most once per registration.
     */
    boolean busRegistered=false;

    Long lastQId = null;
    String sortBy = null;
    Long popularity=null;
    boolean fullSearch=false;

    /**
     * This is the full-search mode. inQuery must be non-null because doInBackground trims it
     * without a check.
     */
    public QnaSearchTask(Context inContext, String inQuery, int inStart, String inSortBy, Long inLastQId, Long inPop) {
        super(inContext);
        this.query = inQuery;
        this.start = inStart;
        this.sortBy = inSortBy;
        this.lastQId = inLastQId;
        this.popularity = inPop;
        this.fullSearch =true;
    }

    /**
     * Registration happens here at construction, so the matching unregister runs only once the
     * task reaches deliverResult or onCancelled.
     */
    public QnaSearchTask(Context inContext,String inQuery,Long inTagId){
        super(inContext);
        this.query=inQuery;
        this.fullSearch=false;
        this.tagId=inTagId;
        AppBus.getInstance().register(this);
        busRegistered=true;
    }

    public QnaSearchTask(Context inContext,Long inTagId){
        super(inContext);
        this.tagId=inTagId;
        this.fullSearch=false;
        AppBus.getInstance().register(this);
        busRegistered=true;
    }

    /**
     * This constructor sets no query or tag and never registers, so cancel events don't reach it.
     * It asks for popularity-sorted results and delivers a QnaSuggestedQuestionsAvailableEvent.
     */
    public QnaSearchTask(Context inContext){
        super(inContext);
        this.fullSearch=false;
    }

    @Override
    protected QnaSearchResponse doInBackground(Void... params) {

        // auto-suggest request
        if(!fullSearch){
            List<BasicNameValuePair> qnaParams =new ArrayList<>();
            // Trimming comes before the space replacement. For example, " how to " becomes
            // "how%20to", and characters other than spaces are sent unchanged.
            if(this.query!=null){
                // spaces are encoded by hand
                qnaParams.add(new BasicNameValuePair("query",this.query.trim().replace(" ","%20")));
            }
            qnaParams.add(new BasicNameValuePair("autocomplete","true"));
            List<BasicNameValuePair> commonQnaParams = AppUtils.getQnaCommonParams();
            if(commonQnaParams != null) {
                qnaParams.addAll(commonQnaParams);
            }
            if(tagId!=null){
                qnaParams.add(new BasicNameValuePair("tagId",tagId.toString()));
            }
            // A tagId of 0 or less is still sent as tagId above, but it also adds
            // sortBy=popularity when the query counts as empty. For example, tagId 0 with no query
            // sends both tagId=0 and sortBy=popularity.
            if(StringUtils.isEmpty(query)&&(tagId==null||tagId<=0)){
                qnaParams.add(new BasicNameValuePair("sortBy","popularity"));
            }
            QnaSearchResponse response =ApiClient.getInstance().get("/app/question/search",qnaParams,QnaSearchResponse.class,null);
            return response;
        }

        List<BasicNameValuePair> qnaParams =new ArrayList<>();
        qnaParams.add(new BasicNameValuePair("query",this.query.trim().replace(" ","%20")));
        List<BasicNameValuePair> commonQnaParams = AppUtils.getQnaCommonParams();
        if(commonQnaParams != null) {
            qnaParams.addAll(commonQnaParams);
        }
        // start is sent only when positive. For example, 20 adds start=20, while 0 adds nothing.
        if(this.start>0){
            qnaParams.add(new BasicNameValuePair("start",Integer.toString(start)));
        }
        if(this.lastQId!=null){
            qnaParams.add(new BasicNameValuePair("lastQId",this.lastQId.toString()));
        }
        if(this.sortBy!=null){
            qnaParams.add(new BasicNameValuePair("sortBy",this.sortBy));

        }
        if(this.popularity!=null){
            qnaParams.add(new BasicNameValuePair("popularity",this.popularity.toString()));
        }

        QnaSearchResponse response =ApiClient.getInstance().get("/app/question/search",qnaParams,QnaSearchResponse.class,null);
        return response;
    }

    @Override
    protected void deliverResult(QnaSearchResponse qnaSearchResponse) {
        // A non-null query takes precedence over tagId, so a task built with both posts an event
        // keyed by the query. Every branch posts even when qnaSearchResponse is null.
        if(!fullSearch){
            if(this.query!=null) {
                AppBus.getInstance().post(new QnaAutoSuggestResponseAvailableEvent(this.query,qnaSearchResponse));
            }
            else if(this.tagId!=null){
                AppBus.getInstance().post(new QnaAutoSuggestResponseAvailableEvent(this.tagId,qnaSearchResponse));
            }
            else{
                AppBus.getInstance().post(new QnaSuggestedQuestionsAvailableEvent(qnaSearchResponse));
            }
        }else{
            AppBus.getInstance().post(new QnaSearchResultsAvailableEvent(this.start,this.query,this.sortBy,qnaSearchResponse));
        }
        // Unregistering after posting, and clearing the flag, keeps onCancelled from unregistering
        // a second time.
        if(busRegistered){
            AppBus.getInstance().unregister(this);
            busRegistered=false;
        }
    }

    @Subscribe
    public void onAutoSuggestSearchCancelled(CancelAutoSuggestSearch inSearch){
        // Any cancel event cancels every subscribed suggest task. A cancelled AsyncTask gets
        // onCancelled instead of deliverResult, which is why both unregister.
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // The flag skips unregistering for instances that never registered or have already
        // unregistered.
        if(busRegistered){
            AppBus.getInstance().unregister(this);
            busRegistered=false;
        }
    }
}
