package com.fenronix;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.fenronix.api.JsonParser;
import com.fenronix.model.Story;
import com.fenronix.model.StoryComment;
import com.fenronix.views.activity.EvaluationStoryActivity;
import com.fenronix.views.activity.MainActivity;
import com.fenronix.views.activity.PersonActivity;
import com.fenronix.views.activity.StoryDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** Job 25: the story pager, a story's detail and its comments. */
public class StoryTest extends StandInTestBase {

    @Test
    public void storiesSwipeAndOpenTheirDetail() {
        MainActivity main = HomeTest.startMain();
        ViewPager pager = (ViewPager) HomeTest.page(main, 3).getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("早起的人", text(card(pager, 0).getView(), R.id.tv_story_title));
        assertEquals("第3期", text(card(pager, 0).getView(), R.id.tv_journey));

        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("辣, 是一种态度。", text(card(pager, 1).getView(), R.id.tv_content));

        click(card(pager, 1).getView(), R.id.cardview);
        Intent intent = nextStarted(main);
        assertEquals("302", intent.getStringExtra("story_id"));
        StoryDetailActivity detail = start(intent);
        assertEquals("厨房里的川味", title(detail));
        waitFor(() -> text(detail, R.id.tv_content).equals("辣, 是一种态度。"));
        Story visited = JsonParser.parseStories(call("story_list")).get(1);
        assertEquals("302", visited.getStoryId());
        assertEquals("91", visited.getVisitCount());
    }

    @Test
    public void storyCommentsShowTheirAuthorsAndOpenThem() {
        String reply = call("story_detail", "story_id", "301");
        ArrayList<StoryComment> comments = new Gson().fromJson(
                com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("CommentList"),
                new TypeToken<ArrayList<StoryComment>>() {}.getType());
        EvaluationStoryActivity screen = start(new Intent(app(), EvaluationStoryActivity.class).putExtra("eval", comments));

        assertEquals("故事评论", title(screen));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("李想", text(row(list, 0), R.id.tv_name));
        assertEquals("照片好美", text(row(list, 0), R.id.tv_content));
        assertEquals("2016-05-03 12:00", text(row(list, 1), R.id.tv_time_comment));
        click(row(list, 1), R.id.img_user_icon);
        Intent person = nextStarted(screen);
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("1002", person.getStringExtra("user"));
    }

    /** The story card at that page, once the pager has made its view. */
    private static Fragment card(ViewPager pager, int position) {
        Fragment card = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        waitFor(() -> card.getView() != null);
        return card;
    }
}
