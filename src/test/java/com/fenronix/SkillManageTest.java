/*
 * Tests the list of my skills and the publish and edit screen against the server's seed data.
 * Gallery picks are simulated: a tap starts the picker, then pickImage hands the screen an OK
 * result whose data is an image added with PhotoPickTest's media helpers. A new cover also passes
 * through the crop screen, whose result is forwarded by hand. Each save ends with the screen
 * starting another with action "edit" or "publsh". The product is then re-read with a direct
 * product_detail call to check what the server stored.
 */
package com.fenronix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenronix.api.JsonParser;
import com.fenronix.model.Product;
import com.fenronix.views.activity.PublishSkillActivity;
import com.fenronix.views.activity.SkillDetailsActivity;
import com.fenronix.views.activity.SkillManagerAcitvity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.fenronix.PhotoPickTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managing my skills, publishing and editing one. */
public class SkillManageTest extends StandInTestBase {

    /**
     * Waits for the exact count, so a list that has not finished loading cannot pass early.
     */
    private Activity mySkills(int count) throws Exception {
        Activity screen = start(new Intent(app(), SkillManagerAcitvity.class));
        waitFor(() -> count(screen) == count);
        return screen;
    }

    /** Taps the view that opens the gallery and picks the image there. */
    private static void pickImage(View view, Activity screen, Uri image) {
        view.performClick();
        // The picker's intent is removed from the queue and answered, so the screen gets its
        // result for the request it made.
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().setData(image));
    }

    @Test
    public void listsMySkillsOpensOneAndChangesItsCover() throws Exception {
        media();
        Uri photo = addImage("Camera", "new.png");
        fullUser(app(), "1001");
        // User 1001 owns three skills in the seed data.
        Activity screen = mySkills(3);
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Name and status are joined so that one assertion checks both.
        assertEquals("人像摄影 销售中", text(row(list, 0), R.id.tv_skill_name) + " " + text(row(list, 0), R.id.tv_skill_status));
        assertEquals("证件照 审核中", text(row(list, 2), R.id.tv_skill_name) + " " + text(row(list, 2), R.id.tv_skill_status));

        click(row(list, 0), R.id.layout);
        Intent detail = nextStarted(screen);
        assertEquals(SkillDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", ((Product) detail.getSerializableExtra("product_id")).getSeller().getUserId());

        // Each row's tv_ed_cover changes that skill's cover: first a pick from the gallery, then a
        // crop.
        pickImage(row(list, 0).findViewById(R.id.tv_ed_cover), screen, photo);
        Intent toCrop = nextStarted(screen);
        Activity crop = start(toCrop);
        click(crop, R.id.fab_cut);
        // The crop screen's own result code is passed back to the list screen, with null data.
        shadowOf(screen).receiveResult(toCrop, shadowOf(crop).getResultCode(), null);
        assertEquals("edit", waitForNextStarted(screen).getAction());
        Product saved = JsonParser.parseProduct(call("product_detail", "product_id", "101"));
        // The cropped cover is stored under /files/Cover, and the rest of product 101, such as its
        // first detail text, stays as it was.
        assertTrue(saved.getCoverImageURL().startsWith(AppConfig.serverUrl + "/files/Cover"));
        assertEquals("自然光人像, 含十张精修。", saved.getDetail().get(0).getText());
    }

    @Test
    public void noSkillsYetThenOne() throws Exception {
        fullUser(app(), "1005");
        // User 1005 starts with no skills, so the empty layout and its tip appear.
        Activity screen = mySkills(0);
        waitFor(() -> visible(screen.findViewById(R.id.layout_empty)));
        assertEquals("还没有发布任何技能", text(screen, R.id.tv_tip));
        // The product is added behind the screen's back, so it only shows after a pull to refresh.
        call("product_add", "session_key", "sk-1005", "operator_id", "1005", "title", "吉他弹唱", "price", "50",
                "cover_file", server.getBaseUrl() + "/img/n.png");
        pull(screen);
        waitFor(() -> count(screen) == 1);
        assertFalse(visible(screen.findViewById(R.id.layout_empty)));
    }

    @Test
    public void publishesASkillThenEditsIt() throws Exception {
        media();
        Uri cover = addImage("Camera", "cover.png");
        addImage("Camera", "detail.png");
        fullUser(app(), "1001");
        Activity screen = start(new Intent(app(), PublishSkillActivity.class));
        RecyclerView rows = screen.findViewById(R.id.recycler);

        // a title and a description are both needed
        click(screen, R.id.tv_finish);
        type(screen, R.id.et_title, "手机摄影课");
        click(screen, R.id.tv_finish);
        // Two taps give two toasts: the first with no title, the second with a title but no
        // description.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请填写标题和描述", ShadowToast.getTextOfLatestToast());
        // peek leaves the queue alone; nothing was started because both checks failed.
        assertNull(shadowOf(screen).peekNextStartedActivity());

        ((android.widget.EditText) row(rows, 1)).setText("教你用手机拍好照片");
        // the server refuses a skill without a price (mySkills(4) below: none was added)
        click(screen, R.id.tv_finish);
        // The price is still empty here, so the server's refusal arrives as a toast after its
        // reply.
        waitForToast("请填写正确的价格");
        // A lone "." is typed first, as a price looks while being entered, before the real value.
        type(screen, R.id.tv_price, "."); // a price being typed
        type(screen, R.id.tv_price, "99");
        type(screen, R.id.et_schedule, "周末");
        // Row 0 of the form is itself a RecyclerView of detail images; its first entry opens the
        // picker, and pick chooses image 0 there.
        click(row((RecyclerView) row(rows, 0), 0), R.id.img_skill_releative);
        pick(screen, 0);
        pickImage(screen.findViewById(R.id.img_cover), screen, cover);
        click(screen, R.id.tv_finish);
        // "publsh" is the action exactly as the screen spells it.
        assertEquals("publsh", waitForNextStarted(screen).getAction());

        // it is among my skills, whose "edit" opens it again
        Activity skills = mySkills(4);
        assertEquals("手机摄影课", text(row(skills.findViewById(R.id.recycler), 3), R.id.tv_skill_name));
        click(row(skills.findViewById(R.id.recycler), 3), R.id.tv_ed_skill);
        Intent toEdit = nextStarted(skills);
        Activity edit = start(toEdit);
        assertEquals("手机摄影课", text(edit, R.id.et_title));
        type(edit, R.id.et_title, "手机摄影进阶");
        // Typing 20000 raises the tip_price_max toast at once. The stored price is checked below
        // as 10000, so the field is limited to that.
        type(edit, R.id.tv_price, "20000");
        assertEquals(edit.getString(R.string.tip_price_max), ShadowToast.getTextOfLatestToast());
        click(edit, R.id.tv_finish);
        assertEquals("edit", waitForNextStarted(edit).getAction());

        // The edit intent carries the Product under the key "product", not "product_id".
        String id = ((Product) toEdit.getSerializableExtra("product")).getProductId();
        Product saved = JsonParser.parseProduct(call("product_detail", "product_id", id));
        assertEquals("手机摄影进阶 10000 周末", saved.getTitle() + " " + saved.getPrice() + " " + saved.getSchedule());
        // Both the cover and the detail's first album image picked while publishing are stored
        // under /files/Image.
        assertTrue(saved.getCoverImageURL().startsWith(AppConfig.serverUrl + "/files/Image"));
        assertEquals("教你用手机拍好照片", saved.getDetail().get(0).getText());
        assertTrue(saved.getDetail().get(0).getAlbum().get(0).startsWith(AppConfig.serverUrl + "/files/Image"));
    }

    @Test
    public void deletingAnImageRefreshesItsOwnRow() throws Exception {
        login("1001");
        Product product = JsonParser.parseProduct(call("product_detail", "product_id", "101"));
        // Opens the publish screen directly in edit mode with product 101 as the server returns
        // it; the form has four rows.
        Activity screen = start(new Intent(app(), PublishSkillActivity.class).setAction("edit").putExtra("product", product));
        RecyclerView rows = screen.findViewById(R.id.recycler);
        assertEquals(4, count(screen));
        RecyclerView first = (RecyclerView) row(rows, 0);
        row(rows, 2);
        // A one-element array lets the anonymous observer record the change.
        boolean[] changed = {false};
        first.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        click(row(first, 0), R.id.img_delete);
        // Deleting an image notifies the nested image list's own adapter, which then holds 2
        // items.
        assertTrue(changed[0]);
        assertEquals(2, first.getAdapter().getItemCount());
    }
}
