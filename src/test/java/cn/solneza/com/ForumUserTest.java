/*
 * Tests 我的社区 for user 1001 and the circle and post editing screens reached from it. The @Before
 * opens the community screen each time. The @After passes null to SingleCall's addAction, because
 * SingleCall is a process-wide instance and an action queued by one test must not run in the next.
 * The tabs of the community screen are fragments: page finds a tab's root view by fragment class
 * name, and rows counts its adapter items. Results are read back through api, sometimes as user
 * 1002, to confirm the server state.
 */
package cn.solneza.com;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.toptechs.libaction.action.SingleCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static cn.solneza.com.AppDriver.api;
import static cn.solneza.com.AppDriver.find;
import static cn.solneza.com.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My community, a circle and its follow, writing, editing or saving a post as a draft. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ForumUserTest {

    /**
     * A new driver per test, because JUnit creates a new instance of this class for every test
     * method.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void openMyCommunity() {
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        // The user id is cached before launch, so the 个人 tab opens the centre rather than the
        // login screen.
        LoginManager.getInstance().cacheUserId("1001");
        app.launch();
        app.click("个人", "fixed_bottom_navigation_title");
        app.click("我的社区");
    }

    @After
    public void dropPendingAction() {
        SingleCall.getInstance().addAction(null);
    }

    @Test
    public void myCommunityListsOwnContentAndItsSheetAppliesAndDeletes() throws Exception {
        assertEquals("UserForumActvity", app.top().getClass().getSimpleName());
        // The PostFg tab holds 2 own posts. Deleting one through the row's action sheet leaves 1,
        // and the server then answers 帖子不存在或已删除 for post 504.
        assertEquals(2, rows("PostFg"));

        // click performs the click and then settles the driver, so the sheet has opened before its
        // item is chosen.
        click(page("PostFg").findViewById(R.id.action_iv));
        app.click("申请加精");
        assertEquals("加精申请已提交，等待审核", toast());
        click(page("PostFg").findViewById(R.id.action_iv));
        app.click("删除");
        assertEquals(1, rows("PostFg"));
        assertTrue(api("sns/bar/getpostone", "user_id=1001&id=504").contains("帖子不存在或已删除"));

        app.click("收藏");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("收藏的帖子", "新能源汽车销量创新高", "谢谢支持～")));
        app.click("草稿");
        // Draft rows carry their 草稿 mark in tag_tv. The list is turned into one string, so a
        // single contains check covers every row.
        assertTrue(app.texts("tag_tv").toString().contains("Java 学习笔记（草稿）"));
    }

    @Test
    public void unfollowingACircleAsksFirstThenDropsIt() throws Exception {
        app.click("已关注");
        // The confirmation dialog must appear first. Only after 确定 is the followed-circles list
        // empty, and the server then reports is_follow 0 for circle 401.
        assertTrue(app.texts().contains("确定不再关注此圈子？"));
        app.click("确定");
        assertEquals(0, rows("UserFollowCircleFg"));
        assertTrue(api("sns/bar/getone", "user_id=1001&id=401").contains("\"is_follow\":0"));
    }

    @Test
    public void circleShowsItsPostsAndFollowToggles() throws Exception {
        app.click("帖子: 2");
        assertEquals("CircleDetailActvity", app.top().getClass().getSimpleName());
        // The circle header shows 2 posts and 2 followers. Unfollowing flips the button to 关注 and
        // the follower count to 1.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("帖子：2", "关注：2", "分享我的学习计划和踩过的坑。")));
        app.click("已关注");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("关注", "关注：1")));
        assertTrue(api("sns/bar/getone", "user_id=1001&id=401").contains("\"is_follow\":0"));
    }

    @Test
    public void newPostNeedsACircleThenPublishesWithAnUploadedPicture() throws Exception {
        app.click("帖子: 2");
        app.tap("createForum");
        Activity editor = app.top();
        app.type("title_ed", "电池热管理心得");
        find(editor.findViewById(R.id.content_ed), EditText.class).setText("液冷板很关键");
        // Publishing without a circle is rejected with 请选择圈子, so the circle picker is required
        // before anything is sent.
        app.click("发布");
        assertEquals("请选择圈子", toast());

        app.tap("circle_tv");
        Activity picker = app.top();
        app.click("汽车技术圈");
        app.click("确定");
        // The picker's result is delivered to the editor by hand: the intent the picker was
        // started with, plus the result intent the picker set. This is what carries the chosen
        // circle back.
        shadowOf(editor).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(app.texts("circle_tv").contains("汽车技术圈"));

        // Storage permission is granted before add_image is tapped, so the tap leads to the image
        // chooser that the next line reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tap("add_image");
        File png = new File(editor.getCacheDir(), "pick.png");
        // A 40×30 RGB PNG is written to the editor's cache dir. Its file URI is then returned as
        // the result of the activity the editor started for result, as if the user had picked it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.settle();
        app.click("发布");
        assertTrue(editor.isFinishing());
        // The new post is looked up as another user, 1002, in circle 402. It must carry the title
        // and an /files/upload_ path, which shows the picture was uploaded and linked to the post.
        String list = api("sns/bar/getpostlist", "user_id=1002&bar_id=402");
        assertTrue(list.contains("电池热管理心得") && list.contains("/files/upload_"));
    }

    @Test
    public void editingOwnPostFromTheSheetUpdatesIt() throws Exception {
        click(page("PostFg").findViewById(R.id.action_iv));
        app.click("编辑");
        // Choosing 编辑 from the sheet opens the editor filled with post 504's title, and the text
        // appended to the content must reach the server.
        assertTrue(app.texts("title_ed").contains("车载总线入门资料整理"));
        find(app.top().findViewById(R.id.content_ed), EditText.class).append("（已更新）");
        app.click("发布");
        assertTrue(api("sns/bar/getpostone", "user_id=1002&id=504").contains("（已更新）"));
        // The user's own post count stays at 2, so editing updated the post instead of adding one.
        assertTrue(api("sns/bar/getpostlist", "user_id=1001&is_my=1").contains("\"num\":\"2\""));
    }

    @Test
    public void leavingAnEditedDraftSavesItAsADraft() throws Exception {
        app.click("草稿");
        // reply_tv on a draft row reopens the draft with its circle 学习交流 already chosen.
        click(page("TempPostFg").findViewById(R.id.reply_tv));
        assertTrue(app.texts("circle_tv").contains("学习交流"));
        find(app.top().findViewById(R.id.content_ed), EditText.class).append("第二章");
        // Back on an edited draft raises the save prompt, and 保存 stores it. Draft 505 then holds
        // the new text for its owner 1001, while user 1002 still gets 帖子不存在或已删除 for it.
        app.top().onBackPressed();
        app.settle();
        app.click("保存");
        assertEquals("保存成功！", toast());
        assertTrue(api("sns/bar/getpostone", "user_id=1001&id=505").contains("第二章"));
        assertTrue(api("sns/bar/getpostone", "user_id=1002&id=505").contains("帖子不存在或已删除"));
    }

    @Test
    public void refreshingDraftsAfterTheLastIsGoneEmptiesTheList() throws Exception {
        app.click("草稿");
        // The RecyclerView itself is kept, so the child count after refresh is measured on the
        // same list that showed the one draft.
        RecyclerView drafts = page("TempPostFg").findViewById(R.id.recyclerview);
        assertEquals(1, drafts.getChildCount());
        // The last draft is deleted on the server directly. The refresh must then clear the stale
        // row, leaving 0 children.
        api("sns/useract/delpost", "user_id=1001&post_id=505");
        ((SmartRefreshLayout) page("TempPostFg").findViewById(R.id.smartLayout)).autoRefresh();
        app.settle();
        assertEquals(0, drafts.getChildCount());
    }

    /** The page of 我的社区 that this fragment class shows. */
    private View page(String fragment) {
        // Returns the root view of the first fragment whose simple class name matches, or null
        // when the activity on top has no such fragment.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(fragment)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Counts adapter items rather than laid-out children, so rows that are off screen are counted
     * too.
     */
    private int rows(String fragment) {
        return ((RecyclerView) page(fragment).findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    private void click(View v) {
        v.performClick();
        app.settle();
    }
}
