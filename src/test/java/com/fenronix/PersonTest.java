/*
 * Opens PersonActivity with a user id in the "user" extra. It checks the profile fields, the list
 * of that user's skills on sale, and the path from a skill row to SkillDetailsActivity. A second
 * test reaches a profile through a skill detail's avatar and checks the empty state shown for a
 * user who sells nothing.
 */
package com.fenronix;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenronix.model.Product;
import com.fenronix.views.activity.PersonActivity;
import com.fenronix.views.activity.SkillDetailsActivity;

import org.junit.Test;

import static com.fenronix.SkillDetailTest.openDetails;
import static com.fenronix.SkillDetailTest.tapHot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A person's profile and the skills on sale, opened with the user id. */
public class PersonTest extends StandInTestBase {

    @Test
    public void aPersonsProfileListsTheSkillsOnSaleAndOpensOne() {
        PersonActivity person = start(new Intent(app(), PersonActivity.class).putExtra("user", "1001"));
        // The profile loads asynchronously, so a non-empty name marks the load as finished.
        waitFor(() -> text(person, R.id.tv_name).length() > 0);
        assertEquals("林小雨", text(person, R.id.tv_name));
        assertEquals("北京", text(person, R.id.tv_city));
        assertEquals("用镜头记录生活\n城市摄影大赛一等奖\n五年人像经验", text(person, R.id.tv_about));
        assertFalse(visible(person.findViewById(R.id.layout_no_skill)));

        // 109 is still under review: not listed
        RecyclerView list = (RecyclerView) person.findViewById(R.id.recycler);
        // The user has three skills on the server, but only the two that passed review count as
        // rows.
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("城市街拍", text(second, R.id.tv_skill_name));
        assertEquals("林小雨 · 1人爱过", text(second, R.id.tv_username));

        click(second, R.id.layout);
        Intent next = nextStarted(person);
        assertEquals(SkillDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extra named "product_id" holds the whole serializable Product, not an id string.
        assertEquals("102", ((Product) next.getSerializableExtra("product_id")).getProductId());
        assertEquals("城市街拍", text(openDetails(next), R.id.tv_skill_name));
    }

    @Test
    public void aBuyerWithoutSkillsShowsTheEmptyState() {
        // Tapping the user icon on the first hot skill's detail starts that seller's profile, with
        // no login needed.
        SkillDetailsActivity detail = openDetails(tapHot(0));
        click(detail, R.id.img_user_icon);
        PersonActivity person = start(nextStarted(detail));
        waitFor(() -> text(person, R.id.tv_name).length() > 0);
        assertEquals("李想", text(person, R.id.tv_name));
        assertTrue(visible(person.findViewById(R.id.layout_no_skill)));
        // With no skills on sale, the list is given no adapter at all and only the empty layout
        // shows.
        assertNull(((RecyclerView) person.findViewById(R.id.recycler)).getAdapter());
    }
}
