/*
 * Robolectric tests for the question and answer screens. A QnaScreens helper opens each screen
 * against the stub server and closes everything in tearDown. The tests count rows, scroll to the
 * end to load the next page, switch sort tabs, and check the intents that row clicks start. Likes,
 * spam flags and follows are checked twice: in the view right after the click, and again by
 * re-reading the server through ApiClient until it agrees. The last test runs the product QnA
 * download task, catches its event on the app bus, and binds the result into the product page's
 * QnA section holders.
 */
package com.calberen.qna;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.activity.qna.QnaSearchActivity;
import com.calberen.activity.qna.QnaTagsActivity;
import com.calberen.activity.qna.QuestionSpecificAnswerActivity;
import com.calberen.activity.qna.WriteAnswerActivity;
import com.calberen.event.AppBus;
import com.calberen.event.list.ProductListPageQuestionsAvailableEvent;
import com.calberen.holder.qna.QnaSectionHolder;
import com.calberen.holder.qna.product.ProductQnaOverviewHolder;
import com.calberen.network.ApiClient;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.response.qna.detail.QnaDetailResponse;
import com.calberen.task.list.ProductQnaDownloadTask;
import com.calberen.utils.app.AppUtils;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static com.calberen.qna.QnaScreens.row;
import static com.calberen.qna.QnaScreens.rows;
import static com.calberen.qna.QnaScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question screens: QnA home, question detail, one answer, a tag's questions, the
 * answer and question actions, and the product page's QnA section.
 */
@RunWith(RobolectricTestRunner.class)
public class QnaQuestionsTest {

    /**
     * Opens the screens under test; closed after each test.
     */
    QnaScreens screens;

    @Before
    public void setUp() throws Exception {
        screens = new QnaScreens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * Removes the next launched intent, asserts its target class and returns it for extra checks.
     * If nothing was launched, started is null and getComponent throws.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The page the pager shows, after laying the screen out. */
    private static RecyclerView page(Activity activity, ViewPager pager, int position) {
        // Jumping without smooth scrolling puts the pager straight at the page's offset.
        pager.setCurrentItem(position, false);
        shown(activity);
        // The pager keeps several page views as children. The current one is the child whose left
        // edge equals the scroll offset; for example, with 480-pixel pages, position 2 scrolls to
        // 960. Returns null if no child matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return (RecyclerView) pager.getChildAt(i);
        }
        return null;
    }

    /** The answer as the server now gives it to this user. */
    private static Answer serverAnswer(long questionId, long answerId) {
        // Reads the detail with the same common params the app sends, so like and spam flags
        // reflect this user. The answers are then searched by id, and null is returned if none
        // matches.
        QnaDetailResponse detail = ApiClient.getInstance().get("/app/question/detail/" + questionId, AppUtils.getQnaCommonParams(), QnaDetailResponse.class);
        for (Answer answer : detail.getAnswers()) if (answer.getId() == answerId) return answer;
        return null;
    }

    @Test
    public void homeTabsListQuestionsTopicsAndTrendingAPageAtATime() throws Exception {
        QnAHomePageActivity home = screens.open(47, "/app/questions/home/tabs", null, null);
        ViewPager pager = home.findViewById(R.id.qna_home_pager);
        // page() is called again on every poll because the pager's child views can change between
        // layouts.
        assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter().getCount() == 3 && page(home, pager, 0).getAdapter().getItemCount() == 10));
        assertEquals("Trending", pager.getAdapter().getPageTitle(2));
        assertTrue(shown(home).contains("Does the Velta X5 5G support wireless charging?"));
        RecyclerView recent = page(home, pager, 0);
        recent.scrollToPosition(9);
        // Scrolling to the last of the 10 items loads the next page, which brings the count to 12.
        assertTrue(AppTestSupport.waitFor(() -> page(home, pager, 0).getAdapter().getItemCount() == 12));

        RecyclerView topics = page(home, pager, 1);
        assertEquals(7, topics.getAdapter().getItemCount());
        // The sixth topic opens its tag's question list. The tag endpoint is passed as endPoint
        // and the topic title as tabParam.
        topics.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent tag = next(home, QnaTagsActivity.class);
        assertEquals("/app/tag/questions/506", tag.getStringExtra("endPoint"));
        assertEquals("Camera", tag.getStringExtra("tabParam"));

        RecyclerView trending = page(home, pager, 2);
        assertEquals("Which phone under 20000 has the best camera?", text(trending.findViewHolderForAdapterPosition(0).itemView, R.id.question_text));
        trending.scrollToPosition(9);
        assertTrue(AppTestSupport.waitFor(() -> page(home, pager, 2).getAdapter().getItemCount() == 12));

        // The options handler is called directly with no menu item, and the next launch must be
        // search.
        home.onOptionsItemSelected(null);
        next(home, QnaSearchActivity.class);
    }

    @Test
    public void detailShowsTheQuestionAndItsAnswersAPageAtATimeInThePickedOrder() throws Exception {
        QnaDetailActivity detail = screens.open(48, "/app/question/detail/3098", null, null);
        // The question, the answers header, ten answers and the add-answer button.
        assertTrue(AppTestSupport.waitFor(() -> rows(detail) == 13));
        assertEquals("Is the Velta X5 5G good for gaming?", text(row(detail, 0), R.id.question_text));
        // Answer content sits in a web content view, so its text is collected with texts() instead
        // of read from one TextView.
        assertEquals("It holds 60 fps in most games; see the test video.", AppTestSupport.texts(row(detail, 2).findViewById(R.id.web_answer_content), new StringBuilder()).toString().trim());
        QnaScreens.scrollToEnd(detail);
        // Loading the second page adds one answer: 13 rows become 14.
        assertTrue(AppTestSupport.waitFor(() -> rows(detail) == 14));

        // Row 1 is the answers header that holds the sort tabs. Selecting the second tab reloads
        // the first page in the other order, so the count returns to 13 and row 2 becomes a
        // different answer.
        TabLayout sort = row(detail, 1).findViewById(R.id.tl_answers_tabs);
        sort.getTabAt(1).select();
        assertTrue(AppTestSupport.waitFor(() -> rows(detail) == 13 && shown(detail).contains("Mine had a game mode update last week.")));
        assertTrue(AppTestSupport.texts(row(detail, 2), new StringBuilder()).toString().contains("Mine had a game mode update last week."));

        // Row 12 is the add-answer button, the last of 13 rows. It passes the question id and text
        // to the answer form.
        row(detail, 12).performClick();
        Intent write = next(detail, WriteAnswerActivity.class);
        assertEquals("3098", write.getStringExtra("endPoint"));
        assertEquals("Is the Velta X5 5G good for gaming?", write.getStringExtra("tabParam"));
    }

    @Test
    public void specificAnswerShowsTheQuestionWithThatAnswerAndLeadsToTheOthers() throws Exception {
        QuestionSpecificAnswerActivity screen = screens.open(49, "/app/answer/4013", null, null);
        // Three rows: the question, the one requested answer, and a link to the rest. The
        // question's other answer is not shown.
        assertTrue(AppTestSupport.waitFor(() -> rows(screen) == 3));
        String shown = shown(screen);
        assertTrue(shown.contains("Does the Aurix Note 12 Pro support 5G on both SIMs?"));
        assertTrue(shown.contains("Dual 5G standby works on my unit."));
        assertFalse(shown.contains("one at a time for data"));
        assertEquals("Show 1 more answer", text(row(screen, 2), R.id.read_more_answers_tv));
        row(screen, 2).performClick();
        assertEquals("/app/question/detail/3101", next(screen, QnaDetailActivity.class).getStringExtra("endPoint"));
    }

    @Test
    public void tagListsItsQuestionsAPageAtATimeInThePickedOrder() throws Exception {
        QnaTagsActivity tags = screens.open(56, "/app/tag/questions/507", "Ask the owners", null);
        // The header, the sort tabs and ten questions, newest first.
        assertTrue(AppTestSupport.waitFor(() -> rows(tags) == 12));
        assertEquals("Ask the owners (12 questions)", text(row(tags, 0), R.id.tvHeader));
        assertEquals("Does the Velta X5 5G support wireless charging?", text(row(tags, 2), R.id.question_text));
        QnaScreens.scrollToEnd(tags);
        // 14 rows means the header, the tabs and all 12 questions.
        assertTrue(AppTestSupport.waitFor(() -> rows(tags) == 14));

        ((TabLayout) row(tags, 1).findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(AppTestSupport.waitFor(() -> rows(tags) == 12
                && text(row(tags, 2), R.id.question_text).equals("Which phone under 20000 has the best camera?")));
    }

    @Test
    public void likeSpamFollowShareAndTheAnswerMenuReachTheServer() throws Exception {
        // The QnA home stays open beneath the question's detail.
        QnAHomePageActivity home = screens.open(47, "/app/questions/home/tabs", null, null);
        ViewPager pager = home.findViewById(R.id.qna_home_pager);
        assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter().getCount() == 3 && page(home, pager, 0).getAdapter().getItemCount() == 10));
        QnaDetailActivity detail = screens.open(48, "/app/question/detail/3101", null, null);
        // Five rows for this question, with its first answer at row 2.
        assertTrue(AppTestSupport.waitFor(() -> rows(detail) == 5));
        View answer = row(detail, 2);
        answer.findViewById(R.id.like_container).performClick();
        // The count changes on the click itself, while the server state is polled afterwards.
        assertEquals("Likes 15", text(answer, R.id.like_count_tv));
        assertTrue(AppTestSupport.waitFor(() -> serverAnswer(3101, 4012).isLiked() && serverAnswer(3101, 4012).getLikes() == 15));
        answer.findViewById(R.id.like_container).performClick();
        // A second click undoes the like, bringing the count back from 15 to 14.
        assertTrue(AppTestSupport.waitFor(() -> !serverAnswer(3101, 4012).isLiked() && serverAnswer(3101, 4012).getLikes() == 14));
        answer.findViewById(R.id.spam_btn).performClick();
        assertEquals("Marked spam", text(answer, R.id.spam_btn));
        assertTrue(AppTestSupport.waitFor(() -> serverAnswer(3101, 4012).isSpammed()));

        View question = row(detail, 0);
        question.findViewById(R.id.follow_btn).performClick();
        // Row 0 is looked up again after each click instead of reusing the earlier view reference.
        assertEquals("Following (6)", text(row(detail, 0), R.id.follow_btn));
        assertTrue(AppTestSupport.waitFor(() -> {
            // The answer endpoint returns its question, which carries the follow flag and follower
            // count.
            Question q = ApiClient.getInstance().get("/app/answer/4012", AppUtils.getQnaCommonParams(), Question.class);
            return q.isFollowed() && q.getFollowers() == 6;
        }));
        row(detail, 0).findViewById(R.id.follow_btn).performClick();
        assertEquals("Follow (5)", text(row(detail, 0), R.id.follow_btn));
        assertTrue(AppTestSupport.waitFor(() -> {
            Question q = ApiClient.getInstance().get("/app/answer/4012", AppUtils.getQnaCommonParams(), Question.class);
            return !q.isFollowed() && q.getFollowers() == 5;
        }));
        row(detail, 0).findViewById(R.id.question_share_btn).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps a send intent whose text ends with the question's link.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("https://calberen.example/question/3101"));

        // In a question list the answer's spam flag sits in its menu.
        View card = page(home, pager, 0).findViewHolderForAdapterPosition(1).itemView;
        // In a list card the spam button is hidden, and spam is reported from the overflow menu
        // instead.
        assertEquals(View.GONE, card.findViewById(R.id.spam_btn).getVisibility());
        card.findViewById(R.id.overflow_menu).performClick();
        // Idling lets the menu dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Report as spam", shadowOf(menu).getItems()[0].toString());
        shadowOf(menu).clickOnItem(0);
        assertTrue(AppTestSupport.waitFor(() -> serverAnswer(3109, 4017).isSpammed()));
    }

    @Test
    public void productSectionsShowTheListPagesQuestionsAndLeadToTheQnaScreens() throws Exception {
        // A plain activity hosts the section holders, outside the product page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener store the event for the test to read.
        ProductListPageQuestionsAvailableEvent[] loaded = new ProductListPageQuestionsAvailableEvent[1];
        Object listener = new Object() {
            @Subscribe
            public void onQuestions(ProductListPageQuestionsAvailableEvent event) {
                loaded[0] = event;
            }
        };
        // The listener is registered before the task runs so the event is not missed, and
        // unregistered once it arrives.
        AppBus.getInstance().register(listener);
        new ProductQnaDownloadTask(host, 880).execute();
        assertTrue(AppTestSupport.waitFor(() -> loaded[0] != null));
        AppBus.getInstance().unregister(listener);
        List<Question> questions = loaded[0].getResponse().getQuestions();
        // The event carries back the page id the task was started with.
        assertEquals(880, loaded[0].getPageId());

        ViewGroup section = (ViewGroup) LayoutInflater.from(host).inflate(R.layout.qna_section, new FrameLayout(host), false);
        // The tag is built from JSON with the app's object mapper.
        Tag camera = NmobApplication.objectMapper.readValue("{\"id\": 506, \"title\": \"Camera\"}", Tag.class);
        new ProductQnaOverviewHolder(section).bindQuestions(host, questions, camera, 4521);
        String shown = AppTestSupport.texts(section, new StringBuilder()).toString();
        assertTrue(shown.contains("Q: Is the Aurix Note 12 Pro camera good at night?"));
        assertTrue(shown.contains("A: Night mode is good, though a little slow."));
        section.findViewById(R.id.ask_search_bar).performClick();
        // Search receives the tag's id as extraParam.
        assertEquals("506", next(host, QnaSearchActivity.class).getStringExtra("extraParam"));
        section.findViewById(R.id.read_all_questions_btn).performClick();
        Intent all = next(host, QnaTagsActivity.class);
        assertEquals("/app/tag/questions/506", all.getStringExtra("endPoint"));
        // The full list opens on the tag's endpoint and is flagged as coming from the product
        // detail page.
        assertTrue(all.getBooleanExtra("from_product_detail", false));
        ((ViewGroup) section.findViewById(R.id.product_qna_lv)).getChildAt(0).performClick();
        // The first question row opens that question's detail screen.
        assertEquals("/app/question/detail/3106", next(host, QnaDetailActivity.class).getStringExtra("endPoint"));

        ViewGroup empty = (ViewGroup) LayoutInflater.from(host).inflate(R.layout.qna_section, new FrameLayout(host), false);
        // With an empty list, read-all is hidden and ask opens search with no extraParam.
        new QnaSectionHolder(empty).bindQuestions(host, new ArrayList<Question>());
        assertEquals(View.GONE, empty.findViewById(R.id.read_all_questions_btn).getVisibility());
        empty.findViewById(R.id.ask_question_btn).performClick();
        assertEquals(null, next(host, QnaSearchActivity.class).getStringExtra("extraParam"));
    }
}
