/*
 * Builds a two-column list around one wallpaper: the preview row first, then, once the backend
 * answers, a title and the extra wallpapers two to a row. Picking one of those makes it the new
 * preview through show, which rebuilds every row from the current wallpaper and the more list. The
 * preview's action goes through applyOrUnlock; a locked wallpaper waits for rewardListener, which
 * clears the lock and calls apply. The ad listener and the network call are both released in
 * onDestroy.
 */
package wallpaper.detail;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.neon.gothic.skull.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import kotlin.Unit;
import of.AdEventListener;
import retrofit2.Call;
import retrofit2.Response;

/** Shows one wallpaper (extra "wallpaper") with apply/unlock, then more wallpapers from the backend. */
public final class WallpaperDetailActivity extends AppCompatActivity {

    private static final String REWARDED = "general_rewarded";

    public final WallpaperListAdapter adapter = new WallpaperListAdapter();
    /**
     * Filled once from the backend reply; show reads it on every rebuild, so the extra cards stay
     * when the preview changes.
     */
    public final List<Wallpaper> more = new ArrayList<>();
    public Wallpaper wallpaper;
    public RecyclerView recyclerView;
    private Call<ResultData<List<Wallpaper>>> moreCall;

    private final AdEventListener rewardListener = new AdEventListener() {
        @Override
        public void onRewarded(String oid) {
            // Checks whichever wallpaper is current when the reward lands; if it is not locked
            // nothing happens, so a reward never applies an already unlocked wallpaper.
            if (WallpaperKt.isLocked(wallpaper)) {
                wallpaper.locked = false;
                adapter.notifyItemChanged(0);
                apply(wallpaper);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two spans, each more_wallpaper_item cell takes one and sits beside another,
                // while the preview and title rows take both and fill the width.
                return adapter.getItemViewType(position) == R.layout.more_wallpaper_item ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        adapter.onRetry = () -> {
            applyOrUnlock();
            return Unit.INSTANCE;
        };
        // Tapping another wallpaper's card previews it rather than applying it; show replaces
        // wallpaper, so a later unlock or apply targets the new one.
        adapter.onApplyClick = w -> {
            show(w);
            return Unit.INSTANCE;
        };
        AdManager.getSlot(REWARDED).addListener(rewardListener);
        AdManager.loadAd(this, REWARDED, null);
        show((Wallpaper) getIntent().getSerializableExtra("wallpaper"));
        moreCall = RequestManager.getInstance().getThemeApi().getWallpapers(1);
        // On an error the feed keeps just the preview.
        moreCall.enqueue(new RequestManager.Callback<ResultData<List<Wallpaper>>>() {
            @Override
            public void onSuccess(Response<ResultData<List<Wallpaper>>> response, Object result) {
                if (result != null) {
                    // Rebuilding through show adds the title and cards; an empty reply leaves more
                    // empty and the screen keeps just the preview.
                    more.addAll((List<Wallpaper>) result);
                    show(wallpaper);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The slot comes from the static AdManager and outlives the activity, so the listener is
        // removed here; otherwise a later reward would call into this destroyed screen.
        AdManager.getSlot(REWARDED).removeListener(rewardListener);
        moreCall.cancel();
        super.onDestroy();
    }

    public void show(Wallpaper w) {
        wallpaper = w;
        // Every row is cleared and re-added, then notifyDataSetChanged; for example three extra
        // wallpapers give five rows: preview, title and three cards.
        adapter.items.clear();
        adapter.items.add(new WallpaperPreviewItem(w));
        if (!more.isEmpty()) {
            adapter.items.add(new TitleItem(getString(R.string.more_wallpapers)));
            for (Wallpaper other : more) {
                adapter.items.add(new WallpaperItem(other));
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    /** The preview's action: a locked wallpaper needs a watched rewarded ad first. */
    public void applyOrUnlock() {
        if (!WallpaperKt.isLocked(wallpaper)) {
            apply(wallpaper);
        } else if (AdManager.getSlot(REWARDED).isReady(null)) {
            AdManager.getSlot(REWARDED).show(this);
        } else {
            // No ad yet: a load is requested and the user is told, and must tap again once it has
            // loaded.
            AdManager.loadAd(this, REWARDED, null);
            Toast.makeText(this, R.string.wallpaper_no_ad, Toast.LENGTH_SHORT).show();
        }
    }

    /** Downloads the full image off the main thread and sets it as the system wallpaper. */
    private void apply(Wallpaper w) {
        // Downloading and decoding must stay off the main thread, so a plain background thread
        // does the work.
        new Thread(() -> {
            try (InputStream in = new URL(w.getContent().getImageUrl()).openStream()) {
                WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                // Toasts need the main thread, hence runOnUiThread; a successful apply shows
                // nothing.
                runOnUiThread(() -> Toast.makeText(this, R.string.wallpaper_failed, Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
