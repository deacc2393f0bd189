/*
 * Launches the main activity once with native graphics and waits until both the side menu and a
 * home-feed row are present. It then renders the whole window into a bitmap saved under target,
 * and prints the visible texts and each side-menu group's texts to standard output. Nothing is
 * asserted beyond the wait, so a timeout in idleUntil or an I/O error are the only ways it fails.
 */
package tr.com.zalvirex.tgrt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dijitalvarliklar.netgazete.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tr.com.zalvirex.tgrt.activities.MainActivity;

/**
 * The host's part of a start (README): the launcher activity, served by the stand-in backend
 * (-Dstub.data=DIR names another data folder), shown once the side menu and the home feed have
 * loaded, as a PNG of the window and the texts on screen. Not part of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = TestSupport.launch(MainActivity.class);
        ExpandableListView menu = (ExpandableListView) activity.findViewById(R.id.left_drawer);
        // A group count above one together with a feed title view on screen is taken as the sign
        // that the menu and the home feed have both loaded.
        TestSupport.idleUntil(() -> menu.getExpandableListAdapter().getGroupCount() > 1
                && activity.findViewById(R.id.feedTitleTxt) != null);

        View window = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at its current size before drawing gives every
        // child a final position, so the bitmap matches what is shown.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the PNG lands in that directory's
        // target folder.
        File png = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved to " + png);
        System.out.println("Texts on screen:");
        printTexts(window);
        System.out.println("Side menu:");
        // Group rows are built from the adapter rather than read off the screen, so groups
        // scrolled out of view are printed too.
        for (int group = 0; group < menu.getExpandableListAdapter().getGroupCount(); group++) {
            printTexts(menu.getExpandableListAdapter().getGroupView(group, false, null, menu));
        }
        TestSupport.closeAll();
    }

    /**
     * Walks the view tree depth first, printing non-empty visible TextViews and descending only
     * into visible groups, so anything under a hidden parent is left out.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
