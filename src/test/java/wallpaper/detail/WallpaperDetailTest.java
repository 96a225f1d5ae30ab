/*
 * Opens WallpaperDetailActivity with a Wallpaper passed in its intent and checks the preview row,
 * applying a wallpaper to the device and the list of further wallpapers fetched from the backend
 * that BackendTest serves. The preview is the view holder at adapter position 0, and layout and
 * binding are posted to the main looper, so the looper is idled before each holder is read.
 * Applying and the more-wallpapers list finish asynchronously, so those tests poll with waitFor.
 */
package wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

import backend.BackendTest;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest extends BackendTest {

    /**
     * The image URL points at the server's /files/img/ path, which renders a small PNG on request,
     * so no image file has to exist; a null author leaves w.author unset.
     */
    private Wallpaper wallpaper(String author, boolean locked) {
        Wallpaper w = new Wallpaper();
        w.content = new Wallpaper.Content();
        w.content.imageUrl = base + "files/img/311b92.png";
        w.thumbUrl = w.content.imageUrl;
        if (author != null) {
            w.author = new Author();
            w.author.name = author;
        }
        w.locked = locked;
        return w;
    }

    /**
     * The Wallpaper travels as the "wallpaper" extra, so it has to survive being put into and read
     * back from the intent.
     */
    private WallpaperDetailActivity open(Wallpaper w) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("wallpaper", w);
        return Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    }

    private static WallpaperPreviewViewHolder preview(WallpaperDetailActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (WallpaperPreviewViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void previewShowsThreePagesAuthorAndAction() {
        WallpaperDetailActivity activity = open(wallpaper("ana", false));
        WallpaperPreviewViewHolder holder = preview(activity);
        // The preview holds three pages, its author line is the name prefixed with "@", and an
        // unlocked wallpaper offers "Apply".
        assertEquals(3, holder.binding.previewRV.getAdapter().getItemCount());
        assertEquals("@ana", holder.binding.tvAuthorName.getText().toString());
        assertEquals("Apply", holder.binding.tvAction.getText().toString());

        // show() rebinds the same activity, so the holder is fetched again instead of reusing the
        // earlier one; with no author the name is empty and a locked wallpaper offers "Unlock".
        activity.show(wallpaper(null, true));
        holder = preview(activity);
        assertEquals("", holder.binding.tvAuthorName.getText().toString());
        assertEquals("Unlock", holder.binding.tvAction.getText().toString());
    }

    @Test
    public void applySetsUnlockedWallpaperOnly() throws Exception {
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        // A locked wallpaper's button does not set anything; idling the looper lets any posted
        // work run before the null check.
        preview(open(wallpaper("ana", true))).binding.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));

        preview(open(wallpaper("ana", false))).binding.tvAction.performClick();
        // Setting an unlocked wallpaper means loading the served image first, so the test waits
        // until the system bitmap appears.
        waitFor(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void moreWallpapersLoadAndATapShowsOne() throws Exception {
        WallpaperDetailActivity activity = open(wallpaper("ana", false));
        // Five items: the preview at 0, a TitleItem at 1, then the fetched wallpapers, so position
        // 3 holds the second fetched one.
        waitFor(() -> activity.adapter.getItemCount() == 5);
        assertTrue(activity.adapter.items.get(1) instanceof TitleItem);
        Wallpaper second = ((WallpaperItem) activity.adapter.items.get(3)).getWallpaper();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping that row makes the activity show the very object held in the list, and the
        // preview rebinds to its author, "@bo".
        activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertSame(second, activity.wallpaper);
        assertEquals("@bo", preview(activity).binding.tvAuthorName.getText().toString());
    }
}
