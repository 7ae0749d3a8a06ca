/*
 * Covers the model-member grid and the member-show screens, opened from the main menu by label
 * with a member logged in. The model grid opens a dialog for each model. A show opens a detail
 * with likes and comments, where the user can send a comment and praise the show once. Three
 * adapter tests bind items directly: recycled tiles without a picture, and data added before any
 * was set.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.keepsPicture;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_MemberStyleAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.VanguardModelAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.cili.zhdj.centeriron.bean.VanguardModelBody;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MemberShowAndModelTest {

    /**
     * Read in the comment test to confirm what reached the backend.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void modelsGridShowsAModelsDetailInADialog() throws Exception {
        // Reached through the main menu entry rather than opened directly.
        VanguardModelListActivity models = fromMainMenu("党员风采", VanguardModelListActivity.class);
        assertEquals("党员风采", text(models, R.id.tv_common_title));
        RecyclerView grid = models.findViewById(R.id.rlv_wasu_news);
        // Three model tiles; the second is checked by its name prefix.
        List<String> rows = rows(grid);
        assertEquals(3, rows.size());
        assertTrue(rows.get(1).startsWith("陈国平"));
        // Tapping the first tile shows its name, phone, organisation and the start of its story in
        // a dialog.
        tap(grid, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("李小红", text(dialog, R.id.name_iron_dialog));
        assertEquals("13907440002", text(dialog, R.id.phoneNum_iron_dialog));
        assertEquals("城东社区第一党支部", text(dialog, R.id.orgName_iron_dialog));
        assertTrue(text(dialog, R.id.story_iron_dialog).startsWith("带领支部党员建立"));
        dialog.findViewById(R.id.closeImg_iron_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showDetailTakesCommentsAndOnePraiseAUser() throws Exception {
        // The 员工秀场 menu entry opens the show grid.
        Iron_MemberStyleActivity shows = fromMainMenu("员工秀场", Iron_MemberStyleActivity.class);
        RecyclerView grid = shows.findViewById(R.id.rlv_iron_content);
        List<String> rows = rows(grid);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).contains("社区志愿服务日剪影"));
        tap(grid, 0);
        Iron_MemberShowDetailActivity detail = follow(Iron_MemberShowDetailActivity.class);
        // The detail loads asynchronously, so the publisher name is awaited before any field is
        // read.
        TestBackend.await(() -> !text(detail, R.id.releaseName_iron_showDetail).isEmpty());
        assertEquals("王海波", text(detail, R.id.releaseName_iron_showDetail));
        assertEquals("社区志愿服务日剪影", text(detail, R.id.content_iron_showDetail));
        assertEquals("2018-04-21", text(detail, R.id.releaseTime_iron_showDetail));
        // Before any action the show has two likes, one comment and two images in its list.
        assertEquals("2", text(detail, R.id.likeCount_iron));
        assertEquals("1", text(detail, R.id.commentCount_iron));
        assertEquals(2, count(detail.findViewById(R.id.rlv_iron_showDetail)));
        RecyclerView comments = detail.findViewById(R.id.commentList_iron_showDetail);
        assertTrue(rows(comments).get(0).contains("为志愿者点赞！"));

        // an empty comment is not sent
        detail.findViewById(R.id.sendMsg).performClick();
        // After the empty send, typing text and sending again posts the comment.
        type(detail, R.id.content, "很有意义的活动");
        detail.findViewById(R.id.sendMsg).performClick();
        // The count moving from 1 to 2 comes from the typed comment.
        TestBackend.await(() -> "2".equals(text(detail, R.id.commentCount_iron)));
        // Two stored comments, the existing one plus the typed one, confirm the empty send posted
        // nothing.
        assertEquals(2, backend.find("memberShows", "id", "1").getAsJsonArray("commentList").size());

        // The first praise raises the likes from 2 to 3 and confirms with a toast.
        detail.findViewById(R.id.praiseImg).performClick();
        TestBackend.await(() -> "3".equals(text(detail, R.id.likeCount_iron)));
        assertEquals("点赞成功!", ShadowToast.getTextOfLatestToast());
        // A second praise by the same user is refused with a toast, and the count stays at 3.
        detail.findViewById(R.id.praiseImg).performClick();
        awaitToast("您已经点过赞了");
        assertEquals("3", text(detail, R.id.likeCount_iron));
    }

    @Test
    public void unknownShowShowsTheError() throws Exception {
        // A show id with no record.
        open(Iron_MemberShowDetailActivity.class, c -> Iron_MemberShowDetailActivity.open(c, "99"));
        awaitToast("记录不存在");
    }

    @Test
    public void aRecycledTileWithoutAPictureDropsThePreviousOne() {
        // Each adapter gets one item with a picture and then one without, and the second binding
        // must not show the first item's picture.
        Gson gson = new Gson();
        VanguardModelAdapter models = new VanguardModelAdapter(RuntimeEnvironment.getApplication());
        models.setData(Arrays.asList(gson.fromJson("{imgurl:'a.png'}", VanguardModelBody.class), new VanguardModelBody()));
        assertFalse(keepsPicture(models, R.id.img_iron_newStyle));
        Iron_MemberStyleAdapter shows = new Iron_MemberStyleAdapter(RuntimeEnvironment.getApplication());
        shows.setData(Arrays.asList(gson.fromJson("{iconUrlPath:'a.png'}", MemberStyleBean.class), new MemberStyleBean()));
        assertFalse(keepsPicture(shows, R.id.img_iron_memberStyle));
    }

    @Test
    public void modelsAddedBeforeAnyAreSetShow() {
        // addData on a fresh adapter, before any setData call, must still yield one item.
        VanguardModelAdapter models = new VanguardModelAdapter(RuntimeEnvironment.getApplication());
        models.addData(new ArrayList<>(Arrays.asList(new VanguardModelBody())));
        assertEquals(1, models.getItemCount());
    }
}
