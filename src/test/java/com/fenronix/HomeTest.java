/*
 * Runs the home tabs against the server started by the test base: the hot and new lists with their
 * paging, a category tab, the featured-people pager, and tabs that lose their view before the
 * server answers. Paging is checked through recordRequests, which logs every Volley request with
 * its act and start_pos when it is queued and again when its reply is delivered; pages then lists
 * the start positions sent for one act. page and list reach a tab's fragment through the home
 * fragment's child fragment manager, once the pager has built it and its view exists.
 */
package com.fenronix;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.fenronix.model.Product;
import com.fenronix.network.VolleyManager;
import com.fenronix.views.activity.MainActivity;
import com.fenronix.views.activity.PersonActivity;
import com.fenronix.views.activity.SkillDetailsActivity;
import com.fenronix.views.fragment.HeaderPersonFragment;
import com.fenronix.views.fragment.OrderOutFragment;
import com.fenronix.views.fragment.StoryFragment;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The home tabs (hot, new, featured people, a category) and their paging. */
public class HomeTest extends StandInTestBase {

    @Test
    public void hotListShowsTheServersItemsPagesOnAndOpensASkill() {
        List<String> log = recordRequests();
        MainActivity main = startMain();
        RecyclerView hot = list(main, 0);
        // The first hot page has six items; a swipe to the end asks for the page at 6, whose one
        // item makes seven.
        waitFor(() -> hot.getAdapter().getItemCount() == 6);
        assertEquals("今日精选", text(page(main, 0).getView(), R.id.tv_hot_info));
        assertEquals("人像摄影", text(row(hot, 0), R.id.tv_skill_name));
        assertEquals("林小雨 · 3 人喜欢", text(row(hot, 0), R.id.tv_info));
        assertEquals("周末学点新东西", text(row(hot, 1), R.id.tv_cover));

        scrollDown(hot);
        waitFor(() -> hot.getAdapter().getItemCount() == 7);
        // Exactly two requests are sent: the first page and the one the swipe triggered.
        assertEquals(asList("0", "6"), pages(log, "tab_hot"));
        assertEquals("尤克里里", text(row(hot, 6), R.id.tv_skill_name));

        click(row(hot, 0), R.id.layout);
        Intent detail = nextStarted(main);
        assertEquals(SkillDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The extra named product_id carries a whole Product, and its id is checked.
        assertEquals("101", ((Product) detail.getSerializableExtra("product_id")).getProductId());
    }

    @Test
    public void newAndCategoryTabsShowTheServersProductsAndPageOn() {
        // Four new products for user 1002 in category 2 are made before the app starts, so they
        // head the new list.
        for (int i = 1; i <= 4; i++) {
            call("product_add", "session_key", "sk-1002", "operator_id", "1002", "title", "新技能" + i,
                    "price", "10.50", "category_id", "2", "cover_file", server.getBaseUrl() + "/img/n.png");
        }
        List<String> log = recordRequests();
        MainActivity main = startMain();
        RecyclerView fresh = list(main, 1);
        // Ten rows, with the four added ones first and the newest at row 0; the price sent as
        // "10.50" shows as "10.5".
        waitFor(() -> fresh.getAdapter().getItemCount() == 10);
        assertEquals("新技能4", text(row(fresh, 0), R.id.tv_skill_name));
        assertEquals("10.5", text(row(fresh, 0), R.id.tv_price));
        scrollDown(fresh);
        waitFor(() -> fresh.getAdapter().getItemCount() == 11);
        // The second page starts at 10, the size of the first page, and brings one more row.
        assertEquals(asList("0", "10"), pages(log, "tab_new"));
        assertEquals("人像摄影", text(row(fresh, 10), R.id.tv_skill_name));

        ViewPager tabs = homePager(main);
        // Four fixed tabs plus the server's categories make eight tabs; the first category is at
        // index 4.
        waitFor(() -> tabs.getAdapter().getCount() == 8);
        TabLayout tabLayout = (TabLayout) main.findViewById(R.id.home_tab);
        assertEquals("摄影", tabLayout.getTabAt(4).getText().toString());
        RecyclerView photo = list(main, 4);
        waitFor(() -> photo.getAdapter().getItemCount() == 2);
        assertEquals("城市街拍", text(row(photo, 1), R.id.tv_skill_name));
    }

    /** The featured people's first page; its picture opens the person's profile. */
    private static Intent openFirstPerson(MainActivity main) {
        VerticalViewPager people = (VerticalViewPager) page(main, 2).getView().findViewById(R.id.viewpager);
        waitFor(() -> people.getAdapter().getCount() == 3);
        Fragment first = (Fragment) people.getAdapter().instantiateItem(people, 0);
        waitFor(() -> first.getView() != null);
        click(first.getView(), R.id.img_match);
        return nextStarted(main);
    }

    @Test
    public void featuredPeopleShowAndOpenTheirProfile() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent profile = openFirstPerson(controller.get());
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1001", profile.getStringExtra("user"));
        PersonActivity person = start(profile);
        waitFor(() -> text(person, R.id.tv_name).equals("林小雨"));

        // as on turning the phone: the pages come back with their person and their category
        list(controller.get(), 4);
        // Tab 4 is opened before recreating, so the category page already exists and must come
        // back with its category.
        controller.recreate();
        assertEquals("1001", openFirstPerson(controller.get()).getStringExtra("user"));
        RecyclerView photo = list(controller.get(), 4);
        waitFor(() -> photo.getAdapter().getItemCount() == 2);
    }

    /** A tab whose view is gone (the user left it) drops the server's late answer. */
    @Test
    public void aTabWhoseViewIsGoneDropsTheAnswer() {
        login("1001");
        List<String> log = recordRequests();
        MainActivity main = startMain();
        // Each tab is added and detached at once, so its view is destroyed while its first request
        // is still out.
        for (Fragment tab : asList(new HeaderPersonFragment(), new StoryFragment(), new OrderOutFragment())) {
            main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, tab).commitNow();
            main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        }
        // Each request must reach its done entry, meaning its reply was delivered without breaking
        // the run. story_list sends no start_pos, so its entry has two spaces.
        waitFor(() -> log.containsAll(asList("people_list 0 done", "story_list  done", "order_sold 0 done")));
    }

    /** A list that reached the server's last page asks for nothing more and repeats no item. */
    @Test
    public void listsThatReachedTheEndLoadNothingMore() {
        List<String> log = recordRequests();
        MainActivity main = startMain();
        RecyclerView hot = list(main, 0);
        RecyclerView fresh = list(main, 1);
        // With no added products, hot shows 6 rows and new shows 7.
        waitFor(() -> hot.getAdapter().getItemCount() == 6 && fresh.getAdapter().getItemCount() == 7);
        scrollPastTheEnd(hot, log, "tab_hot");
        scrollPastTheEnd(fresh, log, "tab_new");
        // Hot asks at 6 and gets one item, asks at 7 and gets none, and the remaining swipes send
        // nothing.
        assertEquals(asList("0", "6", "7"), pages(log, "tab_hot"));
        assertEquals(7, hot.getAdapter().getItemCount());
        // The request at 7 adds no row, and no later swipe sends another.
        assertEquals(asList("0", "7"), pages(log, "tab_new"));
        assertEquals(7, fresh.getAdapter().getItemCount());

        RecyclerView photo = list(main, 4);
        waitFor(() -> photo.getAdapter().getItemCount() == 2);
        scrollPastTheEnd(photo, log, "product_list/1");
        // The category's log key carries its category id, here 1.
        assertEquals(asList("0", "2"), pages(log, "product_list/1"));
        assertEquals(2, photo.getAdapter().getItemCount());
    }

    // ---- helpers, also used by the other home and list tests ----

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static ViewPager homePager(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.home_viewpager);
    }

    /** The home tab at that position (0 hot, 1 new, 2 people, 3 stories, 4.. categories), once it has its view. */
    static Fragment page(MainActivity main, int position) {
        // For positions 4 and above this also waits for the category tabs to arrive.
        waitFor(() -> homePager(main).getAdapter().getCount() > position);
        // Selecting the page makes the pager create its fragment.
        homePager(main).setCurrentItem(position);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        // FragmentPagerAdapter's tag for a page is made from the pager's view id and the position.
        String tag = "android:switcher:" + R.id.home_viewpager + ":" + position;
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag(tag) != null
                && home.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return home.getChildFragmentManager().findFragmentByTag(tag);
    }

    static RecyclerView list(MainActivity main, int position) {
        return (RecyclerView) page(main, position).getView().findViewById(R.id.recycler);
    }

    /** A finger's swipe up the list to its last row. */
    static void scrollDown(RecyclerView list) {
        // Scrolling up first leaves room to move, so the down scroll gives a positive dy and
        // reaches the end even when the list was already there.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    /** Swipes to the end four times, each time until the list's requests are answered. */
    static void scrollPastTheEnd(RecyclerView list, List<String> log, String act) {
        for (int i = 0; i < 4; i++) {
            scrollDown(list);
            // Every request is logged twice, when queued and when done, so an even count for the
            // act means none is pending. The trailing space keeps "tab_hot" from matching longer
            // acts.
            waitFor(() -> log.stream().filter(e -> e.startsWith(act + " ")).count() % 2 == 0);
        }
    }

    /**
     * Static so that the next call can remove the previous test's listener from the queue.
     */
    private static RequestQueue.RequestEventListener recorder;

    /**
     * Records each server request of the app as "act[/category_id] start_pos" when it is queued and again with " done"
     * once its reply was handed to the screen.
     */
    static List<String> recordRequests() {
        // The listener may add entries from another thread while the test iterates the list.
        List<String> log = new CopyOnWriteArrayList<>();
        Pattern act = Pattern.compile("act=(\\w+)");
        // Anchored to the start of the body or an ampersand, so only the whole parameter name
        // matches.
        Pattern pos = Pattern.compile("(?:^|&)start_pos=([^&]*)");
        Pattern category = Pattern.compile("(?:^|&)category_id=([^&]*)");
        RequestQueue queue = VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        queue.removeRequestEventListener(recorder);
        // Events are ignored once another application instance is current, so a later test's
        // requests do not enter this log.
        Object test = RuntimeEnvironment.getApplication();
        recorder = (request, event) -> {
            Matcher a = act.matcher(request.getUrl());
            // Only queued and finished events are logged.
            if (RuntimeEnvironment.getApplication() != test || !a.find()
                    || (event != RequestQueue.RequestEvent.REQUEST_QUEUED && event != RequestQueue.RequestEvent.REQUEST_FINISHED)) {
                return;
            }
            String body;
            try {
                // A body that fails to read, or is null, counts as empty.
                body = new String(request.getBody(), "UTF-8");
            } catch (Exception e) {
                body = "";
            }
            Matcher p = pos.matcher(body);
            Matcher c = category.matcher(body);
            // Example: act=product_list with body category_id=1&start_pos=2 logs "product_list/1
            // 2" when queued and "product_list/1 2 done" when finished.
            String entry = a.group(1) + (c.find() ? "/" + c.group(1) : "") + " " + (p.find() ? p.group(1) : "");
            log.add(event == RequestQueue.RequestEvent.REQUEST_QUEUED ? entry : entry + " done");
        };
        queue.addRequestEventListener(recorder);
        return log;
    }

    /** The start_pos of each request of the act, in the order they were sent. */
    static List<String> pages(List<String> log, String act) {
        List<String> out = new ArrayList<>();
        for (String e : log) {
            // Only queued entries are kept, so each request counts once; cutting off the act and
            // its space turns "tab_hot 6" into "6".
            if (e.startsWith(act + " ") && !e.endsWith(" done")) {
                out.add(e.substring(act.length() + 1));
            }
        }
        return out;
    }
}
