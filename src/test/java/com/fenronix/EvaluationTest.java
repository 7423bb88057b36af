/*
 * Follows an evaluation from a skill's detail page to the list of all its evaluations, the buyer's
 * profile and the preview pager for its photos. A second test opens one evaluation by id as each
 * party of the order, and then with an expired session key.
 */
package com.fenronix;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.model.UserInfo;
import com.fenronix.views.activity.EvaluationActivity;
import com.fenronix.views.activity.EvaluationSingleActicity;
import com.fenronix.views.activity.PersonActivity;
import com.fenronix.views.activity.PhotoPerviewActivity;
import com.fenronix.views.activity.SkillDetailsActivity;

import org.junit.Test;

import java.util.Arrays;

import static com.fenronix.SkillDetailTest.openDetails;
import static com.fenronix.SkillDetailTest.tapHot;
import static org.junit.Assert.assertEquals;

/** All evaluations of a skill, one evaluation, its photos. */
public class EvaluationTest extends StandInTestBase {

    @Test
    public void allEvaluationsOfASkillOpenTheBuyerAndThePhotos() {
        // The skill of the first hot item has exactly one evaluation.
        SkillDetailsActivity detail = openDetails(tapHot(0));
        click(detail, R.id.img_more);
        EvaluationActivity evaluations = start(nextStarted(detail));
        RecyclerView list = (RecyclerView) evaluations.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("李想", text(row, R.id.tv_name));
        assertEquals("拍得很自然, 推荐!", text(row, R.id.tv_content));

        click(row, R.id.img_user_icon);
        Intent person = nextStarted(evaluations);
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        // Tapping the avatar opens the buyer who wrote the evaluation, user 1005.
        assertEquals("1005", person.getStringExtra("user"));

        RecyclerView photos = (RecyclerView) row.findViewById(R.id.recycler);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens the preview at index 1 of 2.
        click(row(photos, 1), R.id.img_skill_releative);
        PhotoPerviewActivity preview = start(nextStarted(evaluations));
        layOut(preview.getWindow().getDecorView());
        ViewPager pager = (ViewPager) preview.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ImageView shown = null;
        // The shown page is picked by its image_index argument rather than by its place in the
        // fragment list.
        for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("image_index") == 1) {
                shown = (ImageView) page.getView().findViewById(R.id.item_gv_img_selected);
            }
        }
        // Copied to a final local so the lambda can use it.
        ImageView photo = shown;
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void oneEvaluationShowsTheOtherPartyOfTheOrder() {
        Intent intent = new Intent(app(), EvaluationSingleActicity.class).putExtra("id", 7001);
        // Each row gives the viewer, the name expected on screen and the user the avatar opens, so
        // each party sees the other.
        for (String[] c : Arrays.asList(new String[]{"1001", "李想", "1005"}, new String[]{"1005", "林小雨", "1001"})) {
            login(c[0]);
            EvaluationSingleActicity single = start(intent);
            waitFor(() -> text(single, R.id.tv_name).length() > 0);
            assertEquals(c[1], text(single, R.id.tv_name));
            assertEquals("拍得很自然, 推荐!", text(single, R.id.tv_content));
            assertEquals(2, count(single));
            click(single, R.id.img_user_icon);
            assertEquals(c[2], nextStarted(single).getStringExtra("user"));
        }

        // A changed session key makes the server reject the request, which the screen reports in a
        // toast.
        UserInfo stale = login("1001");
        stale.setSessionKey("sk-old");
        app().setUserInfo(stale);
        start(intent);
        waitForToast("登录已失效, 请重新登录");
    }
}
