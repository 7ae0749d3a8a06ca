/*
 * Robolectric tests of the form that adds a record to a check matter. The form's fields come from
 * the backend for the matter id, and each commit checks the required fields in order. Photos and
 * videos upload before the record is sent, and the saved record then shows on
 * CheckMatterDetailActivity. The helpers form, row, commitSays and pickDay all act on the activity
 * field, so form must run first, and a later form or open call moves them to the new screen. The
 * last test binds AddCheckMatterAdapter directly to check that a reused holder shows and keeps
 * only its own row's value.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.holder;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pickDate;
import static com.bellelia.cili.zhdj.Screens.pickImage;
import static com.bellelia.cili.zhdj.Screens.pickVideo;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.texts;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.adapter.AddCheckMatterAdapter;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddCheckMatterActivityTest {

    /**
     * Holds the video file written for upload; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Backend backend;
    /**
     * Set by form, and replaced by each later form or open call.
     */
    private AddCheckMatterActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("admin");
    }

    /** Starts the form of a matter the way the records screen's "+" opens it, once it shows its n fields. */
    private void form(String title, String matterId, String orgId, int fields) throws Exception {
        // Opens the screen with the title, matter id and organisation id, then waits until rlv has
        // one row per field sent by the backend.
        activity = open(AddCheckMatterActivity.class, c -> AddCheckMatterActivity.open(c, title, matterId, orgId));
        TestBackend.await(() -> count(activity.findViewById(R.id.rlv)) == fields);
    }

    private View row(int position) throws Exception {
        RecyclerView form = activity.findViewById(R.id.rlv);
        // Scrolling first binds a row that is off screen; findViewHolderForAdapterPosition is null
        // for positions that are not bound, hence the wait.
        form.scrollToPosition(position);
        TestBackend.await(() -> form.findViewHolderForAdapterPosition(position) != null);
        return form.findViewHolderForAdapterPosition(position).itemView;
    }

    private void commitSays(String message) throws Exception {
        activity.findViewById(R.id.commit).performClick();
        // The toast is awaited rather than read at once, since some refusals, such as 组织不存在,
        // arrive only after the server answers.
        awaitToast(message);
    }

    /** Taps the date row and picks 2024-06-18. */
    private void pickDay(int position) throws Exception {
        // The month is given as 6, and the field then starts with 2024-06-18, followed by a time.
        pickDate(row(position).findViewById(R.id.edittext), 2024, 6, 18);
    }

    @Test
    public void fillsInTheMattersFormAndTheNewRecordShows() throws Exception {
        form("三会一课", "2111", "2", 4);
        // The leading * marks a required field; this third one is an image field and the fourth a
        // video field.
        assertEquals("*会议照片", text(row(2), R.id.fieldLabel));
        assertEquals("上传图片", text(row(2), R.id.fieldType));
        assertEquals("上传视频", text(row(3), R.id.fieldType));

        // Each commit names only the first missing required field in form order (theme, time,
        // photo, video), and filling one moves the message on to the next.
        commitSays("会议主题不能为空");
        type(row(0), R.id.edittext, "学习党章专题组织生活会");
        commitSays("会议时间不能为空");
        pickDay(1);
        assertTrue(text(row(1), R.id.edittext).startsWith("2024-06-18 "));
        commitSays("会议照片不能为空");
        // true makes the pick succeed; the next test passes false and gets 图片获取失败.
        pickImage(activity, row(2).findViewById(R.id.fieldType), "meeting.png", true);
        awaitToast("图片上传成功!");
        commitSays("会议视频不能为空");
        File video = temp.newFile("meeting.mp4");
        // Eight known bytes are written so the served copy can be compared byte for byte below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        pickVideo(activity, row(3).findViewById(R.id.fieldType), video);
        // Read right after the pick, before the upload has answered.
        assertEquals("视频正在上传中!请稍候...", ShadowToast.getTextOfLatestToast());
        // Only the start of the success toast is compared, since the text after the slash varies.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast().startsWith("视频上传成功！/"));
        // the preview plays the uploaded video from the file service
        String played = ((AddCheckMatterAdapter) ((RecyclerView) activity.findViewById(R.id.rlv)).getAdapter())
                .getVideoPlayList().get(3).getUrl();
        // The URL at position 3 of the adapter's play list must serve the same bytes. ISO-8859-1
        // maps each byte to one char, and the \A delimiter makes next() read the whole stream.
        try (InputStream bytes = new URL(played).openStream()) {
            assertEquals("\0\0\0\u0018ftyp", new Scanner(bytes, "ISO-8859-1").useDelimiter("\\A").next());
        }

        activity.findViewById(R.id.commit).performClick();
        // A successful commit finishes the screen, and the last toast then reads 上传成功！.
        TestBackend.await(activity::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        // The records list for the same matter and organisation must now hold three rows, the new
        // record first as 三会一课-1.
        CheckMatterDetailActivity records = open(CheckMatterDetailActivity.class,
                c -> CheckMatterDetailActivity.open(c, "三会一课", "2111", "2", "N", ""));
        RecyclerView list = records.findViewById(R.id.rlv);
        TestBackend.await(() -> count(list) == 3);
        TestBackend.await(() -> true);
        String first = texts(list.getChildAt(0)).toString();
        assertTrue(first, first.startsWith("[三会一课-1, *会议主题, 学习党章专题组织生活会, *会议时间, 2024-06-18 "));
        assertTrue(first, first.contains("*会议照片") && first.contains("*会议视频"));
        // The first stored supervision keeps the paths of both uploaded files.
        String kept = backend.rows("supervisions").get(0).toString();
        assertTrue(kept, kept.contains("/meeting.png") && kept.contains("/meeting.mp4"));
    }

    @Test
    public void failedPicksAndUploadsAreReported() throws Exception {
        form("三会一课", "2111", "2", 4);
        // A failed image pick is reported at once, while a video from a file that does not exist
        // is reported only after its upload fails.
        pickImage(activity, row(2).findViewById(R.id.fieldType), "meeting.png", false);
        assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());
        pickVideo(activity, row(3).findViewById(R.id.fieldType), new File(temp.getRoot(), "missing.mp4"));
        awaitToast("视频上传失败!请检查网络!");

        // a form sent for an organisation the server does not know is refused with its answer
        form("党费收缴公示", "212", "99", 2);
        type(row(0), R.id.edittext, "第二季度党费收缴情况");
        pickDay(1);
        commitSays("组织不存在");
        assertFalse(activity.isFinishing());

        // a matter without a form offers no submit
        activity = open(AddCheckMatterActivity.class, c -> AddCheckMatterActivity.open(c, "党务公开", "21", "2"));
        TestBackend.await(() -> activity.findViewById(R.id.commit).getVisibility() == View.GONE);
    }

    @Test
    public void aPhotoStaysWithItsRowWhenAnotherRowAsksMeanwhile() throws Exception {
        form("三会一课", "2111", "2", 4);
        type(row(0), R.id.edittext, "学习党章专题组织生活会");
        pickDay(1);
        // Looked up before the photo pick, so the click below happens while the photo upload is
        // still pending.
        View videoButton = row(3).findViewById(R.id.fieldType);
        pickImage(activity, row(2).findViewById(R.id.fieldType), "meeting.png", true);
        // the video picker is asked for before the photo's upload answers
        videoButton.performClick();
        awaitToast("图片上传成功!");
        // The photo stayed with row 2 even though another row's picker was asked for meanwhile, so
        // only the video is missing.
        commitSays("会议视频不能为空");
    }

    @Test
    public void aRecycledRowShowsAndKeepsOnlyItsOwnField() {
        // Rows 0 and 1 are identical, so only the bound position tells them apart; row 3 is an
        // optional select field.
        List<CheckMatterBody> fields = new Gson().fromJson("[{fieldType:'input',fieldLabel:'主题',isMust:'Y'},"
                + "{fieldType:'input',fieldLabel:'主题',isMust:'Y'},{fieldType:'image',fieldLabel:'照片',isMust:'Y'},"
                + "{fieldType:'select',fieldLabel:'类别',isMust:'N'}]", new TypeToken<List<CheckMatterBody>>() { }.getType());
        // rows appended without setmData bind too
        AddCheckMatterAdapter adapter = new AddCheckMatterAdapter(RuntimeEnvironment.getApplication());
        // addData alone fills the adapter, without setmData.
        adapter.addData(fields);
        // Any upload request fails the test, so the final tap on the select row must not start an
        // image upload, though the holder was just bound to the image row.
        adapter.setUpImg(position -> { throw new AssertionError("upload for row " + position); });
        // one holder bound row after row, as a RecyclerView reuses it when scrolling
        AddCheckMatterAdapter.WishViewHolder holder = holder(adapter);
        adapter.onBindViewHolder(holder, 0);
        type(holder.itemView, R.id.edittext, "第一行");
        adapter.onBindViewHolder(holder, 1);
        // Text typed for row 0 is not carried into row 1 when the same holder is rebound.
        assertEquals("", text(holder.itemView, R.id.edittext));
        type(holder.itemView, R.id.edittext, "第二行");
        // getContentList keeps one value per position, with an empty string for each row nobody
        // typed in.
        assertEquals(Arrays.asList("第一行", "第二行", "", ""), adapter.getContentList());
        adapter.onBindViewHolder(holder, 0);
        // Rebinding row 0 brings its own text back from that list.
        assertEquals("第一行", text(holder.itemView, R.id.edittext));

        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 3);
        // A select row shows empty fieldType text and hides the inner rlv used by the image row.
        assertEquals("", text(holder.itemView, R.id.fieldType));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rlv).getVisibility());
        holder.itemView.findViewById(R.id.fieldType).performClick();
    }
}
