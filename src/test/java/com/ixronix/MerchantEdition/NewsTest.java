/*
 * Exercises the news tab of a logged-in MainActivity against the test server. newsTab opens tab 1
 * and waits for the first category's articles. One test then opens an article, posts a comment
 * through the comment popup, and follows it into the comment list and the recently viewed screen.
 * The server's news and newsComments records are read back to check what the app sent, and request
 * counters show when nothing was sent. popup always returns the latest popup window, so it means
 * the comment box only after 写评论 has been tapped.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.CommentListActivity;
import com.ixronix.MerchantEdition.activity.LookHistoryActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.NewsInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** News tab: categories, article list, reading an article, commenting, the comment list and recently viewed. */
public class NewsTest extends AppTestBase {

    /**
     * Title of the first category's first article; it is used both to wait for the list and to
     * open the article.
     */
    private static final String FIRST = "餐饮服务食品安全操作规范解读";

    private MainActivity newsTab() {
        MainActivity main = loggedIn();
        tapTab(main, 1);
        waitFor("the first category's articles", () -> shown(main).contains(FIRST));
        return main;
    }

    private static PopupWindow popup() {
        // Reads the application shadow, so it returns whichever popup was shown last, from any
        // activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void readAnArticleCommentOnItAndFindItInTheCommentsAndRecentlyViewed() {
        MainActivity main = newsTab();
        String screen = shown(main);
        for (String category : new String[]{"政策法规", "行业资讯", "食安科普"}) assertTrue(category, screen.contains(category));
        JsonObject news = server.records("news").get(0);
        // Captured before the article opens, so the later wait can tell that the read count went
        // up.
        int readBefore = news.get("informationRead").getAsInt();

        click(main, FIRST);
        NewsInfoActivity info = next(main, NewsInfoActivity.class);
        assertTrue(shown(info).contains("政策法规详情"));
        // The web view must load a page from the test server built from article id 101 and a
        // source parameter, so the whole URL is compared.
        assertTrue(shadowOf(info.mWebView).getLastLoadedUrl().equals(server.url() + "/appNews.html?id=101&source=app"));
        // The counter changes on the server record only when the app's request arrives, which can
        // be after the screen opens, hence the wait.
        waitFor("the read mark", () -> news.get("informationRead").getAsInt() > readBefore);

        click(info, "写评论");
        ((EditText) popup().getContentView().findViewById(R.id.et_comment)).setText("后厨很干净");
        popup().getContentView().findViewById(R.id.tv_comment).performClick();
        waitFor("the comment", () -> "发表评论成功".equals(lastToast()));
        // The newest comment is the last record, so this checks the one just posted.
        JsonObject saved = server.records("newsComments").get(server.records("newsComments").size() - 1);
        assertEquals("后厨很干净", saved.get("commentContent").getAsString());
        assertEquals(101, saved.get("informationId").getAsInt());

        click(info, "评论");
        CommentListActivity comments = next(info, CommentListActivity.class);
        waitFor("the comment list", () -> shown(comments).contains("后厨很干净"));
        assertTrue(shown(comments).contains("讲得很清楚"));

        // Started directly rather than through a menu. It must also list the second category's
        // article, which this test never opened.
        LookHistoryActivity history = start(LookHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LookHistoryActivity.class));
        waitFor("recently viewed", () -> shown(history).contains(FIRST));
        assertTrue(shown(history).contains("明厨亮灶覆盖率再创新高"));
    }

    @Test
    public void eachCategoryTabListsOnlyItsArticles() {
        MainActivity main = newsTab();
        // The second category's article stays hidden while the first category is selected.
        assertFalse(shown(main).contains("明厨亮灶覆盖率再创新高"));
        tap(main, "行业资讯");
        waitFor("the second category", () -> shown(main).contains("明厨亮灶覆盖率再创新高"));
        assertFalse(shown(main).contains(FIRST));
    }

    @Test
    public void anEmptyCommentIsRefusedAndNothingIsStored() {
        MainActivity main = newsTab();
        click(main, FIRST);
        NewsInfoActivity info = next(main, NewsInfoActivity.class);
        int before = server.records("newsComments").size();
        click(info, "写评论");
        popup().getContentView().findViewById(R.id.tv_comment).performClick();
        // There is nothing to wait for, because no request is expected; idle only lets the click
        // settle.
        idle();
        assertEquals("请输入评论内容", lastToast());
        // The popup stays open so the text can still be entered.
        assertTrue(popup().isShowing());
        assertEquals(before, server.records("newsComments").size());
        // A zero count of saveTInformComment requests shows that the refusal happens in the app
        // rather than through a server error.
        assertEquals(0, server.requests("saveTInformComment"));
    }
}
