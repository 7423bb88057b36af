/*
 * Checks the two skill detail screens against the server's seed data. It covers the fields and
 * first evaluation of SkillDetailsActivity, the header, detail and evaluation rows of
 * SkillDetailActivity, and the missing buy control when the seller looks at their own skill.
 * tapHot and openDetails are static so that other tests such as ShareTest can reuse them.
 * openDetails waits on tv_read because that field fills only after the detail reply arrives.
 */
package com.fenronix;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronix.views.activity.EvaluationActivity;
import com.fenronix.views.activity.MainActivity;
import com.fenronix.views.activity.SkillDetailActivity;
import com.fenronix.views.activity.SkillDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A skill's detail (SkillDetailsActivity from the hot list, SkillDetailActivity started directly). */
public class SkillDetailTest extends StandInTestBase {

    /** Taps row `row` of the main screen's hot list; returns the intent the hot list starts. */
    static Intent tapHot(int row) {
        // Each call starts a fresh main screen, so the hot list is loaded from the server every
        // time.
        MainActivity main = HomeTest.startMain();
        RecyclerView list = HomeTest.list(main, 0);
        // The hot list fills asynchronously; waiting until it holds more than row items keeps row
        // from asking for a position the adapter lacks.
        waitFor(() -> list.getAdapter().getItemCount() > row);
        click(row(list, row), R.id.layout);
        // nextStarted removes the intent from the queue, so the returned intent is the only record
        // of which screen the tap opened.
        return nextStarted(main);
    }

    /** SkillDetailsActivity as the hot list opens it, once the server's detail is shown. */
    static SkillDetailsActivity openDetails(Intent intent) {
        SkillDetailsActivity detail = start(intent);
        // An empty read count means the server's detail reply has not been shown yet.
        waitFor(() -> text(detail, R.id.tv_read).length() > 0);
        return detail;
    }

    @Test
    public void aHotSkillShowsItsDetailAndFirstEvaluation() {
        Intent intent = tapHot(0);
        assertEquals(SkillDetailsActivity.class.getName(), intent.getComponent().getClassName());
        SkillDetailsActivity detail = openDetails(intent);

        assertEquals("人像摄影", text(detail, R.id.tv_skill_name));
        assertEquals("摄影", text(detail, R.id.tv_category));
        assertEquals("林小雨", text(detail, R.id.tv_name));
        assertEquals("¥ 199.00/人", text(detail, R.id.tv_price));
        assertEquals("周末全天", text(detail, R.id.tv_time));
        assertEquals("朝阳公园南门", text(detail, R.id.tv_address));
        assertEquals("341 阅读", text(detail, R.id.tv_read));
        assertEquals("¥ 199.00", text(detail, R.id.tv_pay_price));
        // With no user logged in, the recommendation image and the pay layout are both shown.
        assertTrue(visible(detail.findViewById(R.id.img_recomment)));
        assertTrue(visible(detail.findViewById(R.id.layout_pay)));

        assertTrue(visible(detail.findViewById(R.id.layout_comment)));
        assertEquals("李想", text(detail, R.id.tv_user_name));
        assertEquals("拍得很自然, 推荐!", text(detail, R.id.tv_content));
        assertEquals(2, count(detail));
        // img_more leads from the first evaluation to the full evaluation list.
        click(detail, R.id.img_more);
        Intent more = nextStarted(detail);
        assertEquals(EvaluationActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void theOtherDetailScreenListsHeaderDetailAndEvaluations() {
        // Only the target class changes, so SkillDetailActivity receives exactly the product extra
        // the hot list sent.
        Intent intent = new Intent(tapHot(0)).setClass(app(), SkillDetailActivity.class);
        SkillDetailActivity detail = start(intent);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);

        // the header, two photos and two texts of the detail, one evaluation
        assertEquals(6, list.getAdapter().getItemCount());
        View header = row(list, 0);
        assertEquals("人像摄影", text(header, R.id.tv_skill_name));
        assertEquals("林小雨", text(header, R.id.tv_name));
        assertEquals("¥ 199.00/人", text(header, R.id.tv_price));
        // Row 3 is itself a TextView, one of the detail's text rows, so it is cast directly rather
        // than searched by id.
        assertEquals("自然光人像, 含十张精修。", ((TextView) row(list, 3)).getText().toString());
        View eval = row(list, 5);
        assertEquals("李想", text(eval, R.id.tv_name));
        assertEquals("拍得很自然, 推荐!", text(eval, R.id.tv_content));
        // bt_next is the buy control on this screen, and it is shown for a user who is not the
        // seller.
        assertTrue(visible(detail.findViewById(R.id.bt_next)));
    }

    @Test
    public void theSellerSeesNoBuyButtonOnOwnSkill() {
        // User 1001 sells the first hot skill, so logging in as them must hide layout_pay on one
        // screen and bt_next on the other.
        login("1001");
        Intent intent = tapHot(0);
        SkillDetailsActivity details = openDetails(intent);
        assertFalse(visible(details.findViewById(R.id.layout_pay)));
        SkillDetailActivity other = start(new Intent(intent).setClass(app(), SkillDetailActivity.class));
        assertFalse(visible(other.findViewById(R.id.bt_next)));
    }
}
