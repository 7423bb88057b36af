/*
 * Feeds replies from the local test server, fetched with call and an action name plus key/value
 * pairs, straight into the static JsonParser methods. It checks the fields the screens read. One
 * test walks the reply kinds in turn: a paged mixed list, the page past the end, a nested product
 * detail, stories, people, categories, user replies with and without a session, and a reply
 * missing the expected keys. The same reply string is often handed to several parsers, so each
 * parser must read its own key from the whole reply on its own.
 */
package com.fenronix;

import com.fenronix.api.JsonParser;
import com.fenronix.model.HotList;
import com.fenronix.model.PeopleInfo;
import com.fenronix.model.Product;
import com.fenronix.model.Story;
import com.fenronix.model.UserInfo;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The parser on each reply shape of the stand-in, as the screens read it. */
public class JsonParserTest extends StandInTestBase {

    @Test
    public void parserReadsEveryReplyShapeTheScreensRelyOn() {
        // A mixed list: HotAdapter picks the row kind by Type and reads the seller and counts of a product row;
        // a subject row carries the products SkillListActivity (mode 2) lists. Count steps start_pos.
        String hot = call("tab_hot", "start_pos", "0", "page_size", "6");
        List<HotList> items = JsonParser.parseHotItems(hot);
        assertEquals(6, items.size());
        assertEquals(6, JsonParser.parseCount(hot));
        // Type arrives as a string and is parsed here. A 1 marks a row whose data sits under
        // getProduct, and a 2 marks a row whose data sits under getSubject, as the asserts that
        // follow read them.
        assertEquals(1, Integer.parseInt(items.get(0).getType()));
        assertEquals("林小雨", items.get(0).getProduct().getSeller().getNickname());
        // The sold count is kept as a string, so it is compared with "3" and not with the number
        // 3.
        assertEquals("3", items.get(0).getProduct().getSoldCount());
        assertEquals(2, Integer.parseInt(items.get(1).getType()));
        assertEquals("吉他入门", items.get(1).getSubject().getProductList().get(0).getTitle());
        assertEquals("今日精选", JsonParser.parseHotInfo(hot));

        // The page after the last: an empty list and Count 0, so the lists stop paging.
        String end = call("tab_new", "start_pos", "7");
        assertTrue(JsonParser.parseProducts(end).isEmpty());
        // Past the end the reply still parses: an empty list, not null, and a Count of 0. This 0,
        // not an error, is what ends paging.
        assertEquals(0, JsonParser.parseCount(end));

        // One object with nested lists: packages (PayActivity), image-text detail, evaluations with their buyer
        // (SkillDetailsActivity), and the like state of the operator.
        String detail = call("product_detail", "product_id", "101", "session_key", "sk-1005", "operator_id", "1005");
        Product product = JsonParser.parseProduct(detail);
        assertEquals("半天", product.getPackage().get(1).getPackageName());
        // The package at index 1 is checked by position, so packages must keep the server's order.
        assertEquals(2, product.getDetail().get(0).getAlbum().size());
        assertEquals("1005", JsonParser.parseEvalList(detail).get(0).getOrder().getBuyer().getUserId());
        // With a session key and operator id the like state is 1. The same product fetched without
        // them reads 0, so the flag depends on who asks.
        assertEquals(1, JsonParser.parseLikeStatus(detail));
        assertEquals(0, JsonParser.parseLikeStatus(call("product_detail", "product_id", "101")));

        // Stories: StroyItemFragment reads the first content text and tests VideoURL against "".
        Story story = JsonParser.parseStories(call("story_list")).get(0);
        assertEquals("六点的公园属于跑步的人。", story.getContent().get(0).getText());
        // An empty VideoURL is kept as "" and not turned into null. The screen's equality test
        // against "" relies on this.
        assertEquals("", story.getVideoURL());
        assertEquals("赵敏", story.getAuthor().getNickname());
        // Featured people: the picture and the user id PersonActivity opens.
        PeopleInfo person = JsonParser.parsePeople(call("people_list", "start_pos", "0")).get(0);
        assertEquals("1001", person.getUserId());
        // Only the tail of ImageURL is checked, so the host part may follow the server's base URL.
        assertTrue(person.getImageURL().endsWith("/img/pe401.png"));
        // Home tabs: the category names in the server's order.
        assertEquals("音乐", JsonParser.parseCategories(call("category_list")).get(1).getName());

        // A user as others see it: no session key; the user's own reply keeps it (the session).
        String profile = call("user_detail", "user_id", "1001", "on_sale", "1");
        UserInfo user = JsonParser.parseUser(profile);
        assertEquals("北京", user.getCity());
        // Viewing another user through user_detail gives no session key. Only the user's own
        // user_update reply returns one, here "sk-1001".
        assertNull(user.getSessionKey());
        assertEquals(2, JsonParser.parseProducts(profile).size());
        assertEquals("sk-1001", JsonParser.parseUser(call("user_update",
                "session_key", "sk-1001", "operator_id", "1001")).getSessionKey());
        // The balance is a string with two decimals, "128.50", not a parsed number.
        assertEquals("128.50", JsonParser.parseBalance(call("user_balance",
                "session_key", "sk-1001", "operator_id", "1001")));

        // Missing keys: a reply without a list, an object or a count gives an empty list, null and 0.
        String storyDetail = call("story_detail", "story_id", "301");
        assertEquals("一个摄影师的周末", JsonParser.parseStory(storyDetail).getTitle());
        // A story detail reply has a story object but no list, count, product or info key. Each
        // parser returns 0, an empty list or null instead of throwing.
        assertEquals(0, JsonParser.parseCount(storyDetail));
        assertTrue(JsonParser.parseProducts(storyDetail).isEmpty());
        assertNull(JsonParser.parseProduct(storyDetail));
        assertNull(JsonParser.parseHotInfo(storyDetail));
    }
}
