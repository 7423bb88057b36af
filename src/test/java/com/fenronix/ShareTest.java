/*
 * Drives sharing from both skill detail screens against the server that StandInTestBase starts. A
 * product is published through a direct call, then each detail screen opens it, and share taps one
 * entry of the toolbar's share popup. Every share is checked twice: once by its success toast and
 * once by the line logged under the ShareAction tag. Three shares must therefore give three toasts
 * and three log lines, with the second line carrying the product's title, text, link and image.
 */
package com.fenronix;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenronix.api.JsonParser;
import com.fenronix.model.Product;
import com.fenronix.views.activity.SkillDetailActivity;
import com.fenronix.views.activity.SkillDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.fenronix.SkillDetailTest.openDetails;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a skill from its share menu; the share carries the skill, the share service's answer is toasted. */
public class ShareTest extends StandInTestBase {

    /** Opens the toolbar's share menu and taps its entry at `position`. */
    private static void share(Activity activity, int position) {
        // The popup exists only after the menu click, so getLatestPopupWindow must come after it.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The entries list may sit anywhere inside the popup's content, so it is searched for
        // rather than taken as the root.
        ListView entries = listIn(popup.getContentView());
        entries.performItemClick(null, position, position);
    }

    /**
     * Depth-first search that returns the first ListView in the view's tree, or null when the tree
     * has none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the loop at a leaf view, so the cast only
        // runs on a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void sharingASkillJustPublishedCarriesItsTitleAndLink() {
        Product product = JsonParser.parseProduct(call("product_add", "session_key", "sk-1002", "operator_id", "1002",
                "title", "手机摄影课", "price", "99", "detail", "[{\"Album\":[],\"Text\":\"教你用手机拍好照片\"}]"));
        Intent intent = new Intent(app(), SkillDetailsActivity.class).putExtra("product_id", product);
        Activity detail = openDetails(intent);
        share(detail, 0);
        waitForToast("WEIXIN 分享成功");
        share(detail, 1);
        waitForToast("WEIXIN_CIRCLE 分享成功");

        // A copy of the intent pointed at SkillDetailActivity keeps the same product extra, so
        // both screens share the one published skill.
        SkillDetailActivity other = start(new Intent(intent).setClass(app(), SkillDetailActivity.class));
        // This screen shows its detail in a list whose adapter is set only after the server's
        // reply, so sharing waits for it.
        waitFor(() -> ((RecyclerView) other.findViewById(R.id.recycler)).getAdapter() != null);
        share(other, 0);
        waitForToast("WEIXIN 分享成功");
        assertEquals(3, ShadowToast.shownToastCount());

        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareAction");
        assertEquals(3, shares.size());
        // Entry 1 is the second share, WEIXIN_CIRCLE. Its link joins the server's base URL and the
        // product id, and its image is the cover URL with "!small" appended.
        assertEquals("share to WEIXIN_CIRCLE: title=手机摄影课 text=教你用手机拍好照片 link=" + server.getBaseUrl() + "/share/"
                + product.getProductId() + ".html image=" + product.getCoverImageURL() + "!small", shares.get(1).msg);
    }
}
