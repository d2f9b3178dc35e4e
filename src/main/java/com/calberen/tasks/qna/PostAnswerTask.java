/*
 * Posts an answer to a question after uploading any images referenced in the answer's HTML and
 * swapping in their uploaded links. doInBackground scans the description for img tags, uploads
 * each source in turn and rewrites the text. It then posts a JSON body with the question id,
 * encoded description and author id. deliverResult publishes an AnswerPostedEvent only when an
 * answer came back. The description field itself is reassigned, so after the run it holds the
 * rewritten links.
 */
package com.calberen.tasks.qna;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.qna.AnswerPostedEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.ImageUploadResponse;
import com.calberen.response.qna.Answer;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAnswerTask extends BaseLoadTask<Void, Void, Answer> {

    String questionId;
    String description;

    public PostAnswerTask(BaseActivity activity, String questionId, String description) {
        super(activity);
        this.questionId = questionId;
        this.description = description;
    }

    @Override
    protected Answer doInBackground(Void... params) {
        List<BasicNameValuePair> queryParams = new ArrayList<>();

        //add required params
        List<BasicNameValuePair> qnaCommonParams = AppUtils.getQnaCommonParams();
        if (qnaCommonParams != null && qnaCommonParams.size() > 0) {
            queryParams.addAll(qnaCommonParams);
        }

        try {
            //image find in description and upload
            ImageUploadResponse imgRes = null;
            // Captures the src value of each img tag, single- or double-quoted, e.g. <img
            // class="x" src='a.png'> yields a.png.
            Pattern p = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
            Matcher m = p.matcher(description);

            // The matcher scans the text as it was when created, so replacing sources in
            // description during the loop does not disturb the matching.
            while (m.find()) {
                String currentMatch = m.group(1);
                if (StringUtils.isNotEmpty(currentMatch)) {
                    imgRes = ApiClient.getInstance().uploadImage("https://origin.img.imagehost.example/image_gallery/gallery/resize_community_image.php", "", currentMatch, ImageUploadResponse.class);
                    // A source is replaced only when the upload returned a non-empty link;
                    // otherwise it stays as-is. replace swaps every occurrence of that source
                    // string, so repeated images share one new link.
                    if (imgRes != null && imgRes.getImageDetailResponse() != null && StringUtils.isNotEmpty(imgRes.getImageDetailResponse().getLink())) {
                        description = description.replace(currentMatch, imgRes.getImageDetailResponse().getLink());
                    }
                }
            }

            JSONObject json = new JSONObject();
            json.put("questionId",  questionId);
            // The text goes through StringUtils.getUnicodeString before sending, as in the comment
            // and question tasks.
            json.put("desc",  StringUtils.getUnicodeString(description));
            // Author is the customer id when positive, else the device user id.
            json.put("authorId",   (AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId()));
           Answer answerRes = null;
            answerRes = ApiClient.getInstance().postJson("/app/answer/post", json.toString(), Answer.class);

            return answerRes;

        } catch (JSONException e) {
            // A JSON build failure is printed, and the method falls through to return null, so no
            // event is posted.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void deliverResult(Answer result) {
        if (result != null) {
            AppBus.getInstance().post(new AnswerPostedEvent(questionId, result));
        }
    }

}
