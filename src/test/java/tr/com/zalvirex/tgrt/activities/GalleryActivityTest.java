/*
 * Drives the gallery screen against the stub backend. start launches GalleryActivity with an id, a
 * page address and a title, and the helpers reach each photo page's fragment through the pager
 * adapter. The tests check one page per photo with its description, showing and hiding the
 * description on a photo tap and on a PhotoTapEvent, sharing, and the error dialog for a gallery
 * that is empty or unknown.
 */
package tr.com.zalvirex.tgrt.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tr.com.zalvirex.tgrt.TestSupport;
import tr.com.zalvirex.tgrt.core.CoreApplication;
import tr.com.zalvirex.tgrt.event.PhotoTapEvent;
import tr.com.zalvirex.tgrt.fragments.GalleryFragment;
import tr.com.zalvirex.tgrt.model.GalleryDetail;
import tr.com.zalvirex.tgrt.view.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/** GalleryActivity on the stand-in backend: gallery 1004 has three photos, 1013 none. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private static final String TITLE = "Kapadokya'da balon turu sezonu açıldı";
    private static final String URL = "http://www.newsapp.example/haber/1004";

    private GalleryActivity activity;

    @After
    public void close() {
        TestSupport.closeAll();
    }

    /**
     * URL and TITLE are passed for every id, so the share and title checks do not depend on what
     * the backend returns.
     */
    private void start(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("id", id).putExtra("url", URL).putExtra("title", TITLE);
        activity = TestSupport.launch(GalleryActivity.class, intent);
    }

    private HackyViewPager pager() {
        return (HackyViewPager) activity.findViewById(R.id.gallery_pager);
    }

    private void startGallery() throws Exception {
        start("1004");
        // The pager gets its adapter only after the gallery has loaded, so this is the wait for
        // the photos.
        TestSupport.idleUntil(() -> pager().getAdapter() != null);
    }

    private View page(int position) {
        // instantiateItem returns the fragment for that position and reuses one already added; its
        // view stays null until the fragment has been created, which is why callers may need to
        // wait.
        return ((Fragment) pager().getAdapter().instantiateItem(pager(), position)).getView();
    }

    private TextView description(View page) {
        return (TextView) page.findViewById(R.id.gallery_image_description);
    }

    private void tap(View page) {
        PhotoView photo = (PhotoView) page.findViewById(R.id.gallery_image);
        // Calls the photo's tap listener directly with a tap at the image centre.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
    }

    @Test
    public void pagerHoldsOnePagePerPhotoWithItsDescription() throws Exception {
        startGallery();
        PagerAdapter adapter = pager().getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Göreme üzerinde gün doğumu", description(page(0)).getText().toString());
        // The third page is off screen at first, so the test waits until its fragment has a view
        // before reading it.
        pager().setCurrentItem(2);
        TestSupport.idleUntil(() -> page(2) != null);
        assertEquals("Peribacaları arasında süzülen balon", description(page(2)).getText().toString());
        assertEquals(TITLE, activity.getSupportActionBar().getTitle());
        // The application's full title ends with the gallery title, whatever title parts come
        // before it.
        assertTrue(CoreApplication.getInstance().getFullTitle().endsWith(TITLE));
    }

    @Test
    public void photoTapAndTapEventToggleTheDescriptionButNeverShowAnEmptyOne() throws Exception {
        startGallery();
        TextView description = description(page(0));
        assertEquals(View.VISIBLE, description.getVisibility());
        tap(page(0));
        assertEquals(View.GONE, description.getVisibility());
        tap(page(0));
        assertEquals(View.VISIBLE, description.getVisibility());
        // A PhotoTapEvent posted on the default EventBus toggles the description the same way a
        // direct tap does.
        EventBus.getDefault().post(new PhotoTapEvent());
        assertEquals(View.GONE, description.getVisibility());
        EventBus.getDefault().post(new PhotoTapEvent());
        assertEquals(View.VISIBLE, description.getVisibility());

        // GalleryDetail has no setters, so a photo with an empty description is made by writing a
        // Parcel in the order the Parcel constructor reads, url then description, and rewinding
        // before reading it back.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("http://img.newsapp.example/images/galeri.png");
        parcel.writeString("");
        parcel.setDataPosition(0);
        GalleryFragment empty = GalleryFragment.newInstance(GalleryDetail.CREATOR.createFromParcel(parcel), URL, TITLE);
        // The detail has already been read out, so the parcel can be returned to the pool.
        parcel.recycle();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commit();
        // Runs the add now, so the fragment's view exists for the checks below.
        activity.getSupportFragmentManager().executePendingTransactions();
        // With an empty description the text starts hidden, and neither a tap nor the event may
        // show it.
        assertEquals(View.GONE, description(empty.getView()).getVisibility());
        tap(empty.getView());
        assertEquals(View.GONE, description(empty.getView()).getVisibility());
        EventBus.getDefault().post(new PhotoTapEvent());
        assertEquals(View.GONE, description(empty.getView()).getVisibility());
    }

    @Test
    public void shareSendsTheGalleryTitleAndUrl() throws Exception {
        startGallery();
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TITLE, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(URL));
    }

    @Test
    public void emptyOrUnknownGalleryShowsTheErrorDialogAndOkCloses() throws Exception {
        // Gallery 1013 has no photos and 9999 is unknown; both must end in the error dialog.
        for (String id : new String[] {"1013", "9999"}) {
            // Remembering the dialog from before this launch makes the wait pick up the new dialog
            // rather than the one from the first round.
            Dialog previous = ShadowDialog.getLatestDialog();
            start(id);
            TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != previous);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // OK must finish the activity.
            TestSupport.idleUntil(() -> activity.isFinishing());
        }
    }
}
