/*
 * Tests the story tab of the main screen, where page 3 holds a ViewPager of three story cards that
 * are swiped with fake drags. Tapping a card opens StoryDetailActivity, whose WebView content and
 * the server's visit count are checked. The comment count on that screen opens
 * EvaluationStoryActivity, where the comment rows and an avatar tap are checked. card asks the
 * pager's adapter for the fragment at a page and waits until its view exists.
 */
package com.fenronix;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.fenronix.api.JsonParser;
import com.fenronix.model.Story;
import com.fenronix.views.activity.EvaluationStoryActivity;
import com.fenronix.views.activity.MainActivity;
import com.fenronix.views.activity.PersonActivity;
import com.fenronix.views.activity.StoryDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The story pager, a story's detail and its comments. */
public class StoryTest extends StandInTestBase {

    private static void swipe(ViewPager pager, int to) {
        pager.beginFakeDrag();
        // A leftward drag of 80% of the width passes the page threshold, so the pager settles on
        // the next page; waitFor covers the settling.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        waitFor(() -> pager.getCurrentItem() == to);
    }

    @Test
    public void storiesSwipeAndOpenTheirDetailAndComments() {
        MainActivity main = HomeTest.startMain();
        ViewPager pager = (ViewPager) HomeTest.page(main, 3).getView().findViewById(R.id.viewpager);
        // The adapter is set only after the story list reply arrives.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("早起的人", text(card(pager, 0).getView(), R.id.tv_story_title));
        assertEquals("第3期", text(card(pager, 0).getView(), R.id.tv_journey));
        swipe(pager, 1);
        assertEquals("辣, 是一种态度。", text(card(pager, 1).getView(), R.id.tv_content));
        swipe(pager, 2);

        click(card(pager, 2).getView(), R.id.cardview);
        Intent intent = nextStarted(main);
        // The story id travels as a string extra named story_id.
        assertEquals("301", intent.getStringExtra("story_id"));
        StoryDetailActivity detail = start(intent);
        assertEquals("一个摄影师的周末", title(detail));
        // the content in order: picture, text, picture, text
        WebView content = detail.findViewById(R.id.webView);
        waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        // (?s) lets .* cross line breaks in the loaded HTML, so the pattern checks only the order
        // of the two images and two texts.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.matches(
                "(?s).*/img/st301a\\.png.*周末的光线最温柔。.*/img/st301b\\.png.*拍别人, 也是在看自己。.*"));
        // The story list is re-read from the server: story 301 sits at index 2, and its visit
        // count reads 121 after the detail was opened.
        Story visited = JsonParser.parseStories(call("story_list")).get(2);
        assertEquals("301", visited.getStoryId());
        assertEquals("121", visited.getVisitCount());

        // its comment count opens the story's comments
        assertEquals("2 评论", text(detail, R.id.tv_comment_count));
        click(detail, R.id.tv_comment_count);
        EvaluationStoryActivity screen = start(nextStarted(detail));
        assertEquals("故事评论", title(screen));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("李想", text(row(list, 0), R.id.tv_name));
        assertEquals("照片好美", text(row(list, 0), R.id.tv_content));
        assertEquals("2016-05-03 12:00", text(row(list, 1), R.id.tv_time_comment));
        click(row(list, 1), R.id.img_user_icon);
        Intent person = nextStarted(screen);
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        // The avatar of comment row 1 opens that commenter's page, user 1002.
        assertEquals("1002", person.getStringExtra("user"));
    }

    /** The story card at that page, once the pager has made its view. */
    private static Fragment card(ViewPager pager, int position) {
        // instantiateItem returns the fragment the adapter holds for that page; its view exists
        // only once the pager has attached it.
        Fragment card = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        waitFor(() -> card.getView() != null);
        return card;
    }
}
