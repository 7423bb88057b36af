/*
 * Exercises SkillListActivity in the two modes reached from other screens. A subject list opens
 * from a hot-list cover, and a category list opens from a skill detail's category field. The
 * category test first adds nine products to category 1 so that the list needs a second page. It
 * then uses HomeTest's request recorder to check which offsets the screen asks for and that paging
 * stops at the end. openedSkill reads back the product that a tap sent to the detail screen.
 */
package com.fenronix;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenronix.api.JsonParser;
import com.fenronix.model.Product;
import com.fenronix.views.activity.MainActivity;
import com.fenronix.views.activity.PersonActivity;
import com.fenronix.views.activity.SkillDetailsActivity;
import com.fenronix.views.activity.SkillListActivity;

import org.junit.Test;

import java.util.List;

import static com.fenronix.HomeTest.pages;
import static com.fenronix.HomeTest.recordRequests;
import static com.fenronix.HomeTest.scrollDown;
import static com.fenronix.HomeTest.scrollPastTheEnd;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** A subject's and a category's product lists (SkillListActivity modes 2 and 3). */
public class SkillListTest extends StandInTestBase {

    @Test
    public void subjectListShowsItsProductsAndARowOrCoverTapOpensTheSkill() {
        MainActivity main = HomeTest.startMain();
        RecyclerView hot = HomeTest.list(main, 0);
        // Six rows is the whole hot list; row 1's cover opens a subject rather than a single
        // skill.
        waitFor(() -> hot.getAdapter().getItemCount() == 6);
        click(row(hot, 1), R.id.img_cover);
        SkillListActivity subject = start(nextStarted(main));

        assertEquals("周末学点新东西", title(subject));
        RecyclerView list = (RecyclerView) subject.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("吉他入门", text(row(list, 0), R.id.tv_skill_name));
        // The user line joins the seller's name and the product's like count.
        assertEquals("陈浩 · 2人爱过", text(row(list, 0), R.id.tv_username));
        assertEquals("80", text(row(list, 0), R.id.tv_price));

        // Row, cover and avatar taps each start a screen. Each nextStarted removes one intent, so
        // every click is paired with exactly one read.
        click(row(list, 0), R.id.layout);
        assertEquals("103", openedSkill(subject));
        click(row(list, 2), R.id.img_skill);
        assertEquals("107", openedSkill(subject));
        click(row(list, 1), R.id.img_user_icon);
        Intent person = nextStarted(subject);
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("1003", person.getStringExtra("user"));
    }

    @Test
    public void categoryListOfASkillPagesToItsEnd() {
        // With these nine, category 1 holds 11 products: the first page brings 10 and scrolling
        // brings the 11th.
        for (int i = 1; i <= 9; i++) {
            call("product_add", "session_key", "sk-1005", "operator_id", "1005", "title", "练习拍摄" + i,
                    "price", "20.00", "category_id", "1", "cover_file", server.getBaseUrl() + "/img/n.png");
        }
        Product product = JsonParser.parseProduct(call("product_detail", "product_id", "101"));
        SkillDetailsActivity detail = start(new Intent(app(), SkillDetailsActivity.class).putExtra("product_id", product));
        // A filled tv_time shows the detail reply has arrived, and only then is the category
        // tapped.
        waitFor(() -> text(detail, R.id.tv_time).equals("周末全天"));
        click(detail, R.id.tv_category);

        // Recording begins before the category screen starts, so its very first page request is
        // captured too.
        List<String> log = recordRequests();
        SkillListActivity category = start(nextStarted(detail));
        assertEquals("摄影", title(category));
        RecyclerView list = (RecyclerView) category.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("人像摄影", text(row(list, 0), R.id.tv_skill_name));
        scrollDown(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("练习拍摄9", text(row(list, 10), R.id.tv_skill_name));

        scrollPastTheEnd(list, log, "product_list/1");
        // The offsets are 0, 10 and 11: the first page, the page fetched by scrolling, and one
        // request past the end. That last request adds nothing, leaving 11 rows.
        assertEquals(asList("0", "10", "11"), pages(log, "product_list/1"));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** The product id of the SkillDetailsActivity the screen started last. */
    private static String openedSkill(SkillListActivity list) {
        Intent intent = nextStarted(list);
        assertEquals(SkillDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The extra keyed "product_id" holds a whole serialized Product, so the id is read from
        // that object.
        return ((Product) intent.getSerializableExtra("product_id")).getProductId();
    }
}
