/*
 * Drives the like control on both skill detail screens and on the "my likes" list
 * (SkillListActivity with code_type 1) as logged-in seed users. It checks the icon, the toasts,
 * the confirm dialog and what a freshly fetched list reports afterwards. myLikes opens a new list
 * each time, so its count reflects the server then. showsLiked reads the icon by comparing
 * drawable constant states. inFavourites scans the app's favourite products, which the menu-based
 * detail screen keeps up to date. Unliking always goes through a confirm dialog; liking never
 * does.
 */
package com.fenronix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.api.JsonParser;
import com.fenronix.model.Product;
import com.fenronix.model.UserInfo;
import com.fenronix.views.activity.SkillDetailActivity;
import com.fenronix.views.activity.SkillDetailsActivity;
import com.fenronix.views.activity.SkillListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenronix.SkillDetailTest.openDetails;
import static com.fenronix.SkillDetailTest.tapHot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Like and unlike a skill, "my likes"; the like state rules. */
public class LikeTest extends StandInTestBase {

    private SkillListActivity myLikes() {
        Intent intent = new Intent(app(), SkillListActivity.class).putExtra("code_type", 1);
        SkillListActivity likes = start(intent);
        RecyclerView list = (RecyclerView) likes.findViewById(R.id.recycler);
        // Waits on either condition because an empty result adds no rows, so waiting for rows
        // alone would never be met.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || visible(likes.findViewById(R.id.layout_empty)));
        return likes;
    }

    private static boolean showsLiked(SkillDetailsActivity detail) {
        ImageView like = (ImageView) detail.findViewById(R.id.img_like);
        // Drawables loaded from the same resource share one ConstantState. Identity therefore
        // means the image view holds the liked icon, and any other drawable, such as the unliked
        // one, gives false.
        return like.getDrawable().getConstantState()
                == detail.getResources().getDrawable(R.drawable.ic_skill_detail_like).getConstantState();
    }

    private boolean inFavourites(String productId) {
        // A null favourites list counts as not holding the id, rather than failing.
        if (app().getFavoriteProducts() == null) {
            return false;
        }
        for (Product p : app().getFavoriteProducts()) {
            if (p.getProductId().equals(productId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aLikedSkillIsInMyLikesAndRemovingItThereUnlikesIt() {
        login("1003");
        SkillDetailsActivity detail = openDetails(tapHot(0));
        click(detail, R.id.img_like);
        waitForToast("已收藏");
        assertTrue(showsLiked(detail));

        SkillListActivity likes = myLikes();
        RecyclerView list = (RecyclerView) likes.findViewById(R.id.recycler);
        assertEquals(1, count(likes));
        View row = row(list, 0);
        assertEquals("人像摄影", text(row, R.id.tv_skill_name));
        assertTrue(visible(row.findViewById(R.id.img_like)));

        // The heart on a list row asks first. The positive answer removes the row at once, and the
        // empty panel with its tip follows.
        click(row, R.id.img_like);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count(likes));
        waitFor(() -> visible(likes.findViewById(R.id.layout_empty)));
        assertEquals("还没有爱过任何技能", text(likes, R.id.tv_tip));

        // the server no longer holds the like
        assertEquals(0, count(myLikes()));
        assertFalse(showsLiked(openDetails(tapHot(0))));

        // every like is listed, more than one page of the server's lists
        for (int i = 0; i < 12; i++) {
            // For i below 9 the ids 101 to 109 are existing products. The last three come from
            // product_add as user 1004, with each id read back from the reply. That makes 12 likes
            // in all, and the list must page to show them all.
            String id = i < 9 ? String.valueOf(101 + i) : JsonParser.parseProduct(call("product_add", "session_key", "sk-1004",
                    "operator_id", "1004", "title", "新技能" + i, "price", "10")).getProductId();
            call("product_like", "session_key", "sk-1003", "operator_id", "1003", "product_id", id);
        }
        assertEquals(12, count(myLikes()));
    }

    @Test
    public void afterALikeTheNextTapAsksToUnlikeAndTheTapAfterThatLikesAgain() {
        login("1003");
        SkillDetailsActivity detail = openDetails(tapHot(0));
        View like = detail.findViewById(R.id.img_like);
        like.performClick();
        waitForToast("已收藏");

        like.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("the second tap must ask before unliking", ask);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("已取消收藏");
        assertFalse(showsLiked(detail));

        like.performClick();
        waitForToast("已收藏");
        // The third tap raised no new dialog, so liking again after an unlike goes straight
        // through without asking.
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertEquals(1, count(myLikes()));
    }

    @Test
    public void theOtherDetailScreenKeepsItsFavouritesInStepWithLikeAndUnlike() {
        login("1003");
        // Keeps the extras of the hot-row intent but retargets it to SkillDetailActivity, where
        // like is a menu action and not an image view.
        Intent intent = new Intent(tapHot(0)).setClass(app(), SkillDetailActivity.class);
        SkillDetailActivity detail = start(intent);
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter() != null);

        shadowOf(detail).clickMenuItem(R.id.action_like);
        // This screen's state is observed through the app's favourite list. Product 101 must
        // appear after a like and disappear after the confirmed unlike.
        waitFor(() -> inFavourites("101"));
        assertEquals(1, count(myLikes()));

        shadowOf(detail).clickMenuItem(R.id.action_like);
        assertNotNull("the second tap must ask before unliking", ShadowDialog.getLatestDialog());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !inFavourites("101"));
        assertEquals(0, count(myLikes()));
    }

    @Test
    public void likeStateComesFromTheServerAndErrorsAreToasted() {
        // One intent is reused for all three openings, so every case concerns the same product.
        Intent intent = tapHot(0);

        // logged out: a hint, no request
        click(openDetails(intent), R.id.img_like);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // liked before: shown as liked, the tap asks first and "cancel" keeps the like
        login("1002");
        SkillDetailsActivity liked = openDetails(intent);
        // User 1002 sees the product as liked as soon as it opens, before any tap, so the icon
        // follows the like state in the detail reply.
        assertTrue(showsLiked(liked));
        click(liked, R.id.img_like);
        // The negative answer must leave the like in place, and a fresh list still counts it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, count(myLikes()));

        // a stale session: the server's message is toasted
        UserInfo stale = login("1003");
        // Swaps in a session key the server does not hold. The detail then opens as unliked, and
        // the like request fails with the server's message toasted while the icon stays unliked.
        stale.setSessionKey("sk-old");
        app().setUserInfo(stale);
        SkillDetailsActivity detail = openDetails(intent);
        assertFalse(showsLiked(detail));
        click(detail, R.id.img_like);
        waitForToast("登录已失效, 请重新登录");
        assertFalse(showsLiked(detail));
    }
}
