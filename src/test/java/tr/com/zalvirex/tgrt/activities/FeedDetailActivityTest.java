/*
 * Exercises the detail screen end to end against the stub backend. Each test launches
 * FeedDetailActivity with an id and a type extra, runs the main looper until the answer arrives,
 * then checks views, dialogs, started intents or preferences. Article 1001 serves as the shared
 * item, video 1003 covers the player, and 9999 is an id whose detail fails to load. The helpers
 * read text straight from view ids and from the children of list layouts, so they rely on those
 * lists being LinearLayouts of TextViews.
 */
package tr.com.zalvirex.tgrt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dijitalvarliklar.netgazete.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tr.com.zalvirex.tgrt.TestSupport;
import tr.com.zalvirex.tgrt.utils.PreferenceUtils;

/** The detail screen, served by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailActivityTest {

    /**
     * These must equal the backend's title and page address for item 1001; the share test expects
     * the two joined by one space.
     */
    private static final String TITLE = "İstanbul'da metrobüs seferlerine yeni düzenleme";
    private static final String URL = "http://www.newsapp.example/haber/1001";

    private FeedDetailActivity activity;

    /**
     * Stops this test's activities and resets Parse, so nothing from one test carries into the
     * next.
     */
    @After
    public void close() {
        TestSupport.closeAll();
    }

    /**
     * Builds the intent the app itself would send, with the item id and its type code as string
     * extras; the tests pass "0" for the article and "2" for the video.
     */
    private void open(String type, String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("id", id).putExtra("type", type);
        activity = TestSupport.launch(FeedDetailActivity.class, intent);
    }

    /** Opens item 1001 and waits for its comments. */
    private void openArticle() throws Exception {
        open("0", "1001");
        // Two or more comment rows mean both the detail and its comments have arrived, and the
        // title and content checks rely on this wait.
        TestSupport.idleUntil(() -> lines(R.id.detail_comments).size() >= 2);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of each child of a LinearLayout; a child that is not a TextView throws a
     * ClassCastException, which fails the test instead of being skipped.
     */
    private List<String> lines(int listId) {
        LinearLayout list = (LinearLayout) activity.findViewById(listId);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    private static boolean anyContains(List<String> lines, String part) {
        return lines.stream().anyMatch(line -> line.contains(part));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Returns null while no snackbar is on screen, which lets callers poll for it with idleUntil.
     */
    private String snackbar() {
        View view = activity.findViewById(R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Opens the comment dialog from the menu, types the message and presses send, then returns the
     * dialog so a test can check whether it stayed open.
     */
    private AlertDialog sendComment(String message) {
        shadowOf(activity).clickMenuItem(R.id.comment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_input)).setText(message);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void showsContentVideosAndComments() throws Exception {
        openArticle();
        assertEquals(TITLE, text(R.id.detail_title));
        assertTrue(text(R.id.detail_content).startsWith("Metrobüs hattında yoğun saatlerde"));
        assertTrue(text(R.id.detail_view_count).contains("137"));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.detail_videos)).getChildCount());
        List<String> comments = lines(R.id.detail_comments);
        assertTrue(anyContains(comments, "Sabah seferleri gerçekten çok kalabalıktı, iyi olmuş."));
        assertTrue(anyContains(comments, "Akşam saatlerinde de sefer artırılmalı."));
        // The latest dialog must exist and be closed, meaning any dialog shown during loading is
        // gone and no error dialog is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDetailShowsTheErrorAndOkCloses() throws Exception {
        // The detail request for id 9999 fails, which must bring up the detail error dialog.
        open("0", "9999");
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_detailpage), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK must end the activity, not just close the dialog.
        TestSupport.idleUntil(activity::isFinishing);
    }

    @Test
    public void videoTapStartsThatVideosDetail() throws Exception {
        openArticle();
        ((LinearLayout) activity.findViewById(R.id.detail_videos)).getChildAt(0).performClick();
        // Tapping the first suggested video starts another detail screen for that video's id
        // rather than playing it on this screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1003", started.getStringExtra("id"));
    }

    @Test
    public void videoPlaysAndAnErrorShowsTheVideoError() throws Exception {
        // Type "2" with id 1003 makes the screen show its VideoView and hand it the video's
        // address.
        open("2", "1003");
        VideoView video = (VideoView) activity.findViewById(R.id.detail_video);
        TestSupport.idleUntil(() -> video.getVisibility() == View.VISIBLE);
        assertEquals("http://video.newsapp.example/v/1003.mp4", shadowOf(video).getVideoURIString());
        // Fires the player's error listener by hand, as a failing stream would, to check that the
        // video error dialog appears.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(activity.getString(R.string.error_video_player), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void postedCommentIsListed() throws Exception {
        openArticle();
        // nanoTime makes the text unique, so a later match can only come from this post and not
        // from a comment that was already listed.
        String message = "Deneme yorumu " + System.nanoTime();
        AlertDialog dialog = sendComment(message);
        TestSupport.idleUntil(() -> anyContains(lines(R.id.detail_comments), message));
        // After a successful post the dialog closes and a snackbar confirms the send.
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.detail_comment_sent), snackbar());
    }

    @Test
    public void emptyCommentShowsTheFailure() throws Exception {
        openArticle();
        // An empty message must fail: the failure snackbar appears and the dialog stays open for
        // another try.
        AlertDialog dialog = sendComment("");
        TestSupport.idleUntil(() -> snackbar() != null);
        assertEquals(activity.getString(R.string.detail_comment_failed), snackbar());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void savedFontSizeAndItsEventResizeTheContent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Saving 3 before launch checks that the screen reads the stored value at start; content
        // size is 16 sp plus the setting, here 19 sp.
        PreferenceUtils.putInt(app, app.getString(R.string.font_size_preference_key), 3);
        openArticle();
        TextView content = (TextView) activity.findViewById(R.id.detail_content);
        assertEquals(sp(16 + 3), content.getTextSize(), 0.01f);
        shadowOf(activity).clickMenuItem(R.id.font_size);
        SeekBar slider = (SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.font_size_seek_bar);
        // The font dialog's slider starts at the stored value.
        assertEquals(3, slider.getProgress());
        // Moving the slider to 5 resizes the open content at once to 21 sp and stores 5 under the
        // same key.
        slider.setProgress(5);
        assertEquals(sp(16 + 5), content.getTextSize(), 0.01f);
        assertEquals(5, PreferenceUtils.getInt(app, app.getString(R.string.font_size_preference_key), 0));
    }

    /**
     * Converts sp to pixels with the activity's display metrics, the unit that getTextSize
     * reports.
     */
    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void shareStartsAChooserWithTitleAndUrl() throws Exception {
        openArticle();
        shadowOf(activity).clickMenuItem(R.id.share);
        // The chooser wraps the actual send intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TITLE + " " + URL, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recommendationsListAndOpenInTheBrowser() throws Exception {
        openArticle();
        // Recommendations arrive separately from comments, so openArticle's wait does not cover
        // them; exactly two rows are expected.
        TestSupport.idleUntil(() -> lines(R.id.detail_recommendations).size() == 2);
        assertEquals(List.of("İstanbul'da trafiğe yeni çözüm önerisi", "Toplu taşımada akıllı kart dönemi"),
                lines(R.id.detail_recommendations));
        ((LinearLayout) activity.findViewById(R.id.detail_recommendations)).getChildAt(0).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Tapping a recommendation opens its page in a browser through ACTION_VIEW, with the page
        // address as the data.
        assertEquals(Uri.parse("http://www.newsapp.example/haber/2001"), browser.getData());
    }
}
