/*
 * Drives the QnA comment, reply, writing, search and asking screens through Robolectric against
 * the stub server. Each test checks what the screens' lists show, which screen each tap starts and
 * with which extras, and what the server holds afterwards. setUp builds a fresh QnaScreens for
 * each test and tearDown closes it, so screens, the logged-in user and the server never carry over
 * between tests. Checks that depend on loaded data are wrapped in AppTestSupport.waitFor with its
 * result asserted, and rows are read through row, which scrolls to the row and lays the list out
 * first. Intents a tap started are read with next, and some are then opened for real through the
 * same QnaScreens.
 */
package com.calberen.qna;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.qna.QnaAllCommentsActivity;
import com.calberen.activity.qna.QnaCommentRepliesActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.activity.qna.QnaSearchActivity;
import com.calberen.activity.qna.QnaSpecificCommentsActivity;
import com.calberen.activity.qna.QuestionSpecificAnswerActivity;
import com.calberen.activity.qna.WriteAnswerActivity;
import com.calberen.activity.qna.WriteCommentActivity;
import com.calberen.model.login.User;
import com.calberen.network.ApiClient;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.comments.AllCommentsResponse;
import com.calberen.response.qna.detail.QnaDetailResponse;
import com.calberen.utils.app.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.calberen.qna.QnaScreens.row;
import static com.calberen.qna.QnaScreens.rows;
import static com.calberen.qna.QnaScreens.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The write and search screens: comments, replies, one comment, writing comments,
 * replies and answers, deleting a comment, search and asking.
 */
@RunWith(RobolectricTestRunner.class)
public class QnaWriteSearchTest {

    /**
     * Replaced before every test, so its list of opened screens only ever holds the current test's
     * screens.
     */
    QnaScreens screens;

    @Before
    public void setUp() throws Exception {
        // The QnaScreens constructor starts the stub server and sets a new ServerVariableResponse
        // before any screen opens.
        screens = new QnaScreens();
    }

    @After
    public void tearDown() {
        // Destroys every screen opened through screens, clears the user that
        // onlyTheAuthorDeletesAComment sets, and stops the server.
        screens.close();
    }

    /**
     * Takes the next intent the screen started and asserts its target class by name. Each call
     * consumes one intent, so a second call after a single tap sees nothing and fails on the null
     * intent rather than on the assertion.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Reads a TextView inside one row, so the same id is looked up per row and not across the
     * whole screen.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fetches an answer's comments straight from the stub server through the app's ApiClient and
     * common QnA params, so what the server stored is checked apart from any screen.
     */
    private static AllCommentsResponse serverComments(long answerId) {
        return ApiClient.getInstance().get("/app/answer/comments/" + answerId, AppUtils.getQnaCommonParams(), AllCommentsResponse.class);
    }

    /**
     * Opens a write screen from an intent a tap started, fills qna_write_text and taps post; the
     * caller decides what to wait for afterwards.
     */
    private <T extends Activity> T write(Intent intent, String text) {
        T screen = screens.open(intent);
        ((EditText) screen.findViewById(R.id.qna_write_text)).setText(text);
        screen.findViewById(R.id.qna_write_post).performClick();
        return screen;
    }

    @Test
    public void commentsRepliesAndOneCommentShowWithTheirAnswer() throws Exception {
        QnaAllCommentsActivity comments = screens.open(50, "/app/answer/comments/4012", null, null);
        // The answer, the count, two comments and the add-comment row.
        assertTrue(AppTestSupport.waitFor(() -> rows(comments) == 5));
        assertEquals("Answer by Ravi K", text(row(comments, 0), R.id.tv_answer_title));
        assertEquals("2 comments", text(row(comments, 1), R.id.tv_comments_header));
        View first = row(comments, 2);
        assertEquals("Does it work with two different carriers?", text(first, R.id.comment_text));
        assertEquals("Replied By Ravi K | 20 hours ago", text(first, R.id.reply_author_info));
        assertEquals("1 Reply", text(first, R.id.reply_btn_tv));
        assertEquals(View.GONE, first.findViewById(R.id.del_btn).getVisibility());
        // Tapping the answer title starts the single-answer screen for the same answer id, 4012.
        row(comments, 0).findViewById(R.id.tv_answer_title).performClick();
        assertEquals("/app/answer/4012", next(comments, QuestionSpecificAnswerActivity.class).getStringExtra("endPoint"));
        // The first comment's reply button starts the replies screen, whose intent is then opened
        // as started, so it gets exactly the extras the comments screen set.
        row(comments, 2).findViewById(R.id.reply_btn).performClick();

        QnaCommentRepliesActivity replies = screens.open(next(comments, QnaCommentRepliesActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> rows(replies) == 4));
        assertEquals("1 reply", text(row(replies, 1), R.id.tv_comments_header));
        assertEquals("Yes, I use two carriers.", text(row(replies, 2), R.id.comment_text));
        // On the replies screen the reply itself shows no reply button.
        assertEquals(View.GONE, row(replies, 2).findViewById(R.id.reply_btn).getVisibility());

        // The single-comment screen is opened directly; its last row links back to all comments of
        // answer 4012.
        QnaSpecificCommentsActivity one = screens.open(51, "/app/comment/5003", null, null);
        assertTrue(AppTestSupport.waitFor(() -> rows(one) == 3));
        assertEquals("Thanks, that helps.", text(row(one, 1), R.id.comment_text));
        row(one, 2).findViewById(R.id.view_all_comments_btn).performClick();
        assertEquals("/app/answer/comments/4012", next(one, QnaAllCommentsActivity.class).getStringExtra("endPoint"));
    }

    @Test
    public void writtenCommentsAndRepliesArePostedAndShown() throws Exception {
        QnaAllCommentsActivity comments = screens.open(50, "/app/answer/comments/4012", null, null);
        assertTrue(AppTestSupport.waitFor(() -> rows(comments) == 5));
        // Row 4 is the add-comment row. Its intent carries no tabParam, unlike the reply intent
        // below, which carries answer id 4012 as endPoint and comment id 5001 as tabParam.
        row(comments, 4).findViewById(R.id.tv_add_comment).performClick();
        Intent comment = next(comments, WriteCommentActivity.class);
        assertNull(comment.getStringExtra("tabParam"));
        WriteCommentActivity writer = write(comment, "Works fine on mine.");
        // The writer finishing shows the post went through. The comments screen, which stayed
        // open, then gains a sixth row and its header goes from 2 to 3 comments without being
        // reopened.
        assertTrue(AppTestSupport.waitFor(writer::isFinishing));
        assertTrue(AppTestSupport.waitFor(() -> rows(comments) == 6 && shown(comments).contains("Works fine on mine.")));
        assertEquals("3 comments", text(row(comments, 1), R.id.tv_comments_header));

        QnaCommentRepliesActivity replies = screens.open(52, "/app/comment/comments/5001", null, null);
        assertTrue(AppTestSupport.waitFor(() -> rows(replies) == 4));
        row(replies, 3).findViewById(R.id.tv_add_comment).performClick();
        Intent reply = next(replies, WriteCommentActivity.class);
        assertEquals("4012", reply.getStringExtra("endPoint"));
        assertEquals("5001", reply.getStringExtra("tabParam"));
        write(reply, "Same here.");
        assertTrue(AppTestSupport.waitFor(() -> rows(replies) == 5 && shown(replies).contains("Same here.")));
    }

    @Test
    public void onlyTheAuthorDeletesAComment() throws Exception {
        // User id 7 is set before any screen opens. The delete button then shows on row 2, the
        // first comment, while row 3 keeps it hidden; with no user, the first test finds row 2's
        // button hidden as well.
        User asha = new User();
        asha.setUserId("7");
        NmobApplication.setUser(asha);
        // Another comments screen of the same answer stays open beneath the one the comment is deleted on.
        QnaAllCommentsActivity other = screens.open(50, "/app/answer/comments/4012", null, null);
        assertTrue(AppTestSupport.waitFor(() -> rows(other) == 5));
        QnaAllCommentsActivity comments = screens.open(50, "/app/answer/comments/4012", null, null);
        assertTrue(AppTestSupport.waitFor(() -> rows(comments) == 5));
        assertEquals(View.GONE, row(comments, 3).findViewById(R.id.del_btn).getVisibility());
        row(comments, 2).findViewById(R.id.del_btn).performClick();
        // The delete tap only raises a confirmation; pressing its positive button is what removes
        // the row, taking the screen from 5 to 4 rows and the header to "1 comment".
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows(comments) == 4));
        assertEquals("1 comment", text(row(comments, 1), R.id.tv_comments_header));
        // The other screen is checked without waitFor: once the deleting screen shows 4 rows, the
        // screen beneath must already have dropped its row and updated its header.
        assertEquals(4, rows(other));
        assertEquals("1 comment", text(row(other, 1), R.id.tv_comments_header));
        // The server's own list is waited on until one comment is left, and that comment must be
        // 5003.
        assertTrue(AppTestSupport.waitFor(() -> serverComments(4012).getComments().size() == 1));
        for (Comment left : serverComments(4012).getComments()) assertEquals(5003, left.getId());
    }

    @Test
    public void answerWithAPhotoUploadsItToTheImageHostAndIsPosted() throws Exception {
        QnaDetailActivity detail = screens.open(48, "/app/question/detail/3102", null, null);
        assertTrue(AppTestSupport.waitFor(() -> rows(detail) == 2));
        row(detail, 1).performClick();
        WriteAnswerActivity writer = screens.open(next(detail, WriteAnswerActivity.class));
        // The answer writer shows the question being answered.
        assertTrue(shown(writer).contains("Does the Aurix Note 12 Pro have a headphone jack?"));
        // A small temp file with known bytes is used as the photo, so the uploaded image can be
        // compared byte for byte at the end.
        File photo = File.createTempFile("jack", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ((EditText) writer.findViewById(R.id.qna_write_text)).setText("Yes, on the bottom edge. ");
        writer.findViewById(R.id.qna_write_add_photo).performClick();
        // The add-photo tap must have started an activity for result; that intent is answered with
        // RESULT_OK and the file's URI.
        shadowOf(writer).receiveResult(shadowOf(writer).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        writer.findViewById(R.id.qna_write_post).performClick();
        assertTrue(AppTestSupport.waitFor(writer::isFinishing));

        // The stored answer is read from the server. It is the typed text followed by an img tag
        // whose src is the server's /images/community/ path with 1- before the temp file's name;
        // for a file named jack123.jpg, for example, the src ends /images/community/1-jack123.jpg.
        String posted = ApiClient.getInstance().get("/app/question/detail/3102", AppUtils.getQnaCommonParams(), QnaDetailResponse.class).getAnswers().get(0).getAnswer();
        assertEquals("Yes, on the bottom edge. <img src=\"" + screens.server.baseUrl() + "/images/community/1-" + photo.getName() + "\"/>", posted);
        // The question's screen shows the new answer, whose web view loads the photo from its link.
        assertTrue(AppTestSupport.waitFor(() -> rows(detail) == 4));
        // The answer's web view is the first child of web_answer_content in row 2.
        WebView content = (WebView) ((ViewGroup) row(detail, 2).findViewById(R.id.web_answer_content)).getChildAt(0);
        assertEquals(View.VISIBLE, content.getVisibility());
        // The HTML the screen loaded into the web view must equal the answer the server stored.
        String html = shadowOf(content).getLastLoadDataWithBaseURL().data;
        assertEquals(posted, html);
        // The src value is cut from just after src=" to the last quote and fetched; its bytes must
        // equal the file's.
        try (InputStream image = new URL(html.substring(html.indexOf("src=\"") + 5, html.lastIndexOf('"'))).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), image.readAllBytes());
        }
    }

    @Test
    public void searchSuggestsWhileTypingThenSearchesSortsAndPages() throws Exception {
        // Search opens with no endpoint and no params.
        QnaSearchActivity search = screens.open(55, null, null, null);
        // The header, the ten most viewed questions and the ask row.
        assertTrue(AppTestSupport.waitFor(() -> rows(search) == 12));
        assertEquals("Which phone under 20000 has the best camera?", text(row(search, 1), R.id.tvQuestion));
        EditText box = search.findViewById(R.id.qna_search_box);
        // Two texts are set one after the other; the suggestions checked next must come from the
        // second, "velta charging".
        box.setText("velta");
        box.setText("velta charging");
        assertTrue(AppTestSupport.waitFor(() -> rows(search) == 4 && shown(search).contains("How hot does the Velta X5 5G get while charging?")));
        assertEquals("velta charging", text(row(search, 2), R.id.tvSearchForQuery));
        // Tapping the row that repeats the query runs the full search, whose header row reports
        // the query and the count 2.
        row(search, 2).performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows(search) == 5));
        assertEquals("All results for \"velta charging\" (2)", text(row(search, 0), R.id.tvHeader));

        // Searching "the" through the keyboard action gives 13 rows, and scrolling to the end
        // loads one more row, making 14.
        box.setText("the");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.waitFor(() -> rows(search) == 13));
        QnaScreens.scrollToEnd(search);
        assertTrue(AppTestSupport.waitFor(() -> rows(search) == 14));
        ((android.support.design.widget.TabLayout) row(search, 1).findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(AppTestSupport.waitFor(() -> rows(search) == 13
                && text(row(search, 2), R.id.question_text).equals("Which phone under 20000 has the best camera?")));
    }

    @Test
    public void askingPostsACompleteNewQuestionAndSaysWhyNotOtherwise() throws Exception {
        // Opened with extraParam "502"; the asked question below carries tag id 502.
        QnaSearchActivity search = screens.open(55, null, null, "502");
        assertTrue(AppTestSupport.waitFor(() -> rows(search) == 6 && shown(search).contains("Can the Velta X5 5G charge other phones?")));
        EditText box = search.findViewById(R.id.qna_search_box);
        // Tapping ask with the box empty only moves focus to the search box.
        row(search, 5).findViewById(R.id.tvAskBtn).performClick();
        assertTrue(box.hasFocus());

        box.setText("velta");
        // A one-word query shows the incomplete notice, and asking then gives a toast instead of
        // posting.
        assertTrue(AppTestSupport.waitFor(() -> shown(search).contains("Your question looks incomplete.")));
        row(search, rows(search) - 1).findViewById(R.id.tvAskBtn).performClick();
        assertEquals("Please Make Your Question Complete", ShadowToast.getTextOfLatestToast());

        box.setText("Is the Velta X5 5G good for gaming");
        // Once suggestions load, the second-to-last row repeats the typed query and the last row
        // holds the ask button, so both are found relative to rows(search).
        assertTrue(AppTestSupport.waitFor(() -> text(row(search, rows(search) - 2), R.id.tvSearchForQuery).equals("Is the Velta X5 5G good for gaming")));
        row(search, rows(search) - 1).findViewById(R.id.tvAskBtn).performClick();
        // A question the server already has is answered with a toast, and no screen starts.
        assertTrue(AppTestSupport.waitFor(() -> "This question has been asked already.".equals(ShadowToast.getTextOfLatestToast())));

        box.setText("Does the Velta X5 5G have an IR blaster");
        assertTrue(AppTestSupport.waitFor(() -> text(row(search, rows(search) - 2), R.id.tvSearchForQuery).startsWith("Does the Velta")));
        row(search, rows(search) - 1).findViewById(R.id.tvAskBtn).performClick();
        // peekNextStartedActivity waits without consuming the intent, leaving it for next to read.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
        assertEquals("/app/question/detail/3111", next(search, QnaDetailActivity.class).getStringExtra("endPoint"));
        // The new question is read back from the server: the text has gained a question mark, its
        // first tag is 502 and it is not followed.
        QnaDetailResponse asked = ApiClient.getInstance().get("/app/question/detail/3111", AppUtils.getQnaCommonParams(), QnaDetailResponse.class);
        assertEquals("Does the Velta X5 5G have an IR blaster?", asked.getQuestion().getQuestion());
        assertEquals(502, asked.getQuestion().getTags().get(0).getId());
        assertFalse(asked.getQuestion().isFollowed());
    }
}
