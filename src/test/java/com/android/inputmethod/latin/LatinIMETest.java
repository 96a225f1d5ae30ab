/*
 * Exercises the keyboard service under Robolectric through its real views: setUp creates LatinIME,
 * attaches its input view to an activity and starts input on an EditText's connection, so commits
 * land in that editor. Clipboard tests feed ClipboardRepository and read rows back from the
 * board's list, layout tests pick modes from the menu panel and check settings and sizes, and the
 * theme test fills ThemeManager and clicks cards. Boards open and close through UiManager, and
 * idle advances the main looper for posted or delayed work.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ClipboardSettingsHolder.ClipboardItemHolder;
import board.BoardType;
import boardview.BoardView;
import clipboard.ClipboardRepository;
import com.bralerix.model.app.ClipBoardItem;
import com.ikeyboard.theme.neon.gothic.skull.R;
import fh.CustomTheme;
import floating.FloatModeController;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import service.SettingKey;
import service.SettingsStore;
import settings.KeyboardSettings;
import theme.ThemeManager;
import ui.KeyboardContainer;
import ui.UiManager;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClipboardRepository repo = ClipboardRepository.getInstance();
    private LatinIME ime;
    private KeyboardContainer kb;
    private EditText editor;

    @Before
    public void setUp() {
        ThemeManager.Holder.INSTANCE.reload();
        ime = Robolectric.buildService(LatinIME.class).create().get();
        kb = (KeyboardContainer) ime.onCreateInputView();
        // Placing the input view in an activity window lets it be measured and laid out, so clicks
        // and holder lookups work.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(kb);
        editor = new EditText(app);
        EditorInfo info = new EditorInfo();
        InputConnection connection = editor.onCreateInputConnection(info);
        // doStartInput is reached by reflection with the EditText's own InputConnection, so text
        // the keyboard commits shows up in editor.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
    }

    @After
    public void tearDown() {
        ime.onDestroy();
    }

    private static void idle() {
        // Advances the main looper's clock a full second, running delayed posts as well as ready
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView list(BoardType board, int id) {
        return UiManager.getBoard(board).findViewById(id);
    }

    private List<String> openClipboard() {
        // Closing first makes the click build the board anew, so its rows reflect the repository
        // as it is now.
        UiManager.closeBoard(BoardType.BOARD_CLIPBOARD);
        kb.findViewById(R.id.kb_clipboard).performClick();
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list(BoardType.BOARD_CLIPBOARD, R.id.coverflow).getAdapter().getItemCount(); i++) {
            texts.add(row(i).contentView.getText().toString());
        }
        return texts;
    }

    private ClipboardItemHolder row(int position) {
        RecyclerView list = list(BoardType.BOARD_CLIPBOARD, R.id.coverflow);
        // Scrolling and idling bind the row first; findViewHolderForAdapterPosition returns null
        // for a position without a bound holder.
        list.scrollToPosition(position);
        idle();
        return (ClipboardItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void addClips(String... texts) {
        for (String text : texts) {
            repo.addItem(text);
            // Each addition is followed by a second of looper time, so the clips are handled one
            // at a time in the order given.
            idle();
        }
    }

    private void pin(ClipBoardItem item) {
        item.setTop(true);
        repo.updateItem(item);
    }

    @Test
    public void copiedTextIsListedPastedSharedAndRemoved() {
        // Text placed on the system clipboard appears as the only row without being added to the
        // repository by the test.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "hello"));
        assertEquals(List.of("hello"), openClipboard());

        row(0).contentView.performClick();
        assertEquals("hello", editor.getText().toString());

        row(0).shareButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A start from the keyboard service needs NEW_TASK, since a service has no task of its own
        // to start into.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("hello", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row(0).removeButton.performClick();
        assertTrue(repo.getItems().isEmpty());
        assertEquals(View.VISIBLE, UiManager.getBoard(BoardType.BOARD_CLIPBOARD).findViewById(R.id.tv_clipboard_empty).getVisibility());
    }

    @Test
    public void sortsPinnedFirstThenNewest() {
        addClips("old", "mid", "new");
        // repo.getItems().get(0) is "old" here, so the expected order has the pinned old first,
        // then new before mid.
        pin(repo.getItems().get(0));
        assertEquals(List.of("old", "new", "mid"), openClipboard());
    }

    @Test
    public void pinMovesToTopAndStaysAfterReopenUnpinSortsBack() {
        addClips("a", "b", "c");
        openClipboard();
        // Rows read c, b, a before this click, so row 2 is a; once a is pinned the list reads a,
        // c, b and the second click at row 2 pins b. The expected b, a, c puts the later pin
        // first.
        row(2).topButton.performClick();
        idle();
        row(2).topButton.performClick();
        assertEquals(List.of("b", "a", "c"), openClipboard());

        row(0).topButton.performClick();
        // Unpinning b leaves a on top and, per the expected a, b, c, puts b ahead of c.
        assertEquals(List.of("a", "b", "c"), openClipboard());
    }

    @Test
    public void sixthPinIsRefused() {
        addClips("1", "2", "3", "4", "5", "6");
        // Pins the five clips after the first, so the one unpinned clip sits last at row 5 and its
        // click would be the sixth pin.
        repo.getItems().subList(1, 6).forEach(this::pin);
        openClipboard();
        row(5).topButton.performClick();
        assertEquals(app.getString(R.string.clipboard_top_limited), ShadowToast.getTextOfLatestToast());
        assertFalse(repo.getItems().get(0).isTop());
    }

    private View openLayoutPanel() {
        kb.findViewById(R.id.kb_menu).performClick();
        UiManager.getBoard(BoardType.BOARD_MENU).findViewById(R.id.menu_layout).performClick();
        return UiManager.getBoard(BoardType.BOARD_LAYOUT);
    }

    private void assertMarked(int mark) {
        assertEquals(View.VISIBLE, openLayoutPanel().findViewById(mark).getVisibility());
        UiManager.closeBoard(BoardType.BOARD_MENU);
    }

    private void pick(int option) {
        openLayoutPanel().findViewById(option).performClick();
        // Choosing an option must close both the layout panel and the menu it came from.
        assertNull(UiManager.getBoard(BoardType.BOARD_LAYOUT));
        assertNull(UiManager.getBoard(BoardType.BOARD_MENU));
    }

    private int boardWidth() {
        return UiManager.getBoard(BoardType.BOARD_INPUT).getLayoutParams().width;
    }

    @Test
    public void layoutPanelMarksAndSwitchesModes() {
        RuntimeEnvironment.setQualifiers("+land");
        assertMarked(R.id.normal_selected);

        pick(R.id.one_hand);
        assertTrue(KeyboardSettings.isOneHandMode());
        // One-hand mode gives the input board a fixed positive width; split mode then switches
        // one-hand off and sets the width back to MATCH_PARENT.
        assertTrue(boardWidth() > 0);
        assertMarked(R.id.one_hand_selected);

        pick(R.id.split);
        KeyboardSettings settings = (KeyboardSettings) SettingsStore.getService(SettingKey.SERVICE_SETTING);
        assertTrue(settings.isSplitMode());
        assertFalse(KeyboardSettings.isOneHandMode());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, boardWidth());
        assertTrue(((BoardView) UiManager.getBoard(BoardType.BOARD_INPUT)).split);

        pick(R.id.fl_float);
        assertTrue(FloatModeController.getInstance().isFloatMode());
        // Float mode turns split off and pads the container on the left; choosing normal clears
        // that padding to 0, so the modes exclude each other.
        assertFalse(settings.isSplitMode());
        assertTrue(kb.getPaddingLeft() > 0);
        assertMarked(R.id.float_selected);

        pick(R.id.normal);
        assertFalse(FloatModeController.getInstance().isFloatMode());
        assertEquals(0, kb.getPaddingLeft());
    }

    private void clickCard(int id, int position, Class<?> screen) {
        RecyclerView view = list(BoardType.BOARD_THEME, id);
        // Creating and binding a holder by hand with view type 0 gives a clickable card at any
        // position without scrolling the list.
        RecyclerView.ViewHolder card = view.getAdapter().createViewHolder(view, 0);
        view.getAdapter().bindViewHolder(card, position);
        card.itemView.performClick();
        if (screen != null) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void themePanelListsAppliesAndOpensScreens() {
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        // Eleven custom themes and eleven pack folders, pack0 to pack10; each list then reports
        // one card more, 12.
        for (int i = 0; i < 11; i++) {
            themes.addCustomTheme(new CustomTheme());
            assertTrue(new File(themes.getThemesDir(), "pack" + i).mkdirs());
        }
        kb.findViewById(R.id.kb_theme).performClick();
        idle();
        assertEquals(12, list(BoardType.BOARD_THEME, R.id.customizedThemesRV).getAdapter().getItemCount());
        assertEquals(12, list(BoardType.BOARD_THEME, R.id.myThemesRV).getAdapter().getItemCount());

        clickCard(R.id.myThemesRV, 2, null);
        // Card 2 of my themes applies one of the packs instead of opening a screen, so only the
        // current package is checked.
        assertTrue(themes.getCurrentPackage().startsWith("pack"));

        // The first and last cards open screens: the first custom card the creator, the first of
        // my themes and of the online list the store, and the last of both lists home.
        clickCard(R.id.customizedThemesRV, 0, com.bralerix.themecreator.DiyThemeSaveActivity.class);
        clickCard(R.id.customizedThemesRV, 11, home.HomeActivity.class);
        clickCard(R.id.myThemesRV, 0, theme.store.ThemeStoreActivity.class);
        clickCard(R.id.myThemesRV, 11, home.HomeActivity.class);
        clickCard(R.id.onlineThemesRV, 0, theme.store.ThemeStoreActivity.class);
    }
}
