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
import org.robolectric.android.controller.ServiceController;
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
    private ServiceController<LatinIME> service;
    private KeyboardContainer kb;
    private EditText editor;

    @Before
    public void setUp() {
        ThemeManager.ThemeSettingsHolderInstance.INSTANCE.reload();
        service = Robolectric.buildService(LatinIME.class).create();
        kb = (KeyboardContainer) service.get().onCreateInputView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(kb);
        editor = new EditText(app);
        EditorInfo info = new EditorInfo();
        InputConnection connection = editor.onCreateInputConnection(info);
        ReflectionHelpers.callInstanceMethod(service.get(), "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info), ClassParameter.from(boolean.class, false));
        service.get().onStartInput(info, false);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private List<String> openClipboard() {
        UiManager.closeBoard(BoardType.BOARD_CLIPBOARD);
        kb.findViewById(R.id.kb_clipboard).performClick();
        idle(1);
        List<String> texts = new ArrayList<>();
        RecyclerView list = UiManager.getBoard(BoardType.BOARD_CLIPBOARD).findViewById(R.id.coverflow);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(row(i).contentView.getText().toString());
        }
        return texts;
    }

    private ClipboardItemHolder row(int position) {
        RecyclerView list = UiManager.getBoard(BoardType.BOARD_CLIPBOARD).findViewById(R.id.coverflow);
        list.scrollToPosition(position);
        idle(1);
        return (ClipboardItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void addClips(String... texts) {
        for (String text : texts) {
            repo.addItem(text);
            idle(1);
        }
    }

    @Test
    public void copiedTextIsListedPastedSharedAndRemoved() {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "hello"));
        assertEquals(List.of("hello"), openClipboard());

        row(0).contentView.performClick();
        assertEquals("hello", editor.getText().toString());

        row(0).shareButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("hello", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row(0).removeButton.performClick();
        assertTrue(repo.getItems().isEmpty());
        View empty = UiManager.getBoard(BoardType.BOARD_CLIPBOARD).findViewById(R.id.tv_clipboard_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void sortsPinnedFirstThenNewest() {
        addClips("old", "mid", "new");
        ClipBoardItem old = repo.getItems().get(0);
        old.setTop(true);
        repo.updateItem(old);
        assertEquals(List.of("old", "new", "mid"), openClipboard());
    }

    @Test
    public void pinMovesToTopAndStaysAfterReopenUnpinSortsBack() {
        addClips("a", "b", "c");
        openClipboard();
        row(2).topButton.performClick();
        idle(1);
        row(2).topButton.performClick();
        assertEquals(List.of("b", "a", "c"), openClipboard());

        row(0).topButton.performClick();
        assertEquals(List.of("a", "b", "c"), openClipboard());
        assertFalse(repo.getItems().get(1).isTop());
    }

    @Test
    public void sixthPinIsRefused() {
        addClips("1", "2", "3", "4", "5", "6");
        for (ClipBoardItem item : repo.getItems().subList(1, 6)) {
            item.setTop(true);
            repo.updateItem(item);
        }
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

    private void pick(int option) {
        openLayoutPanel().findViewById(option).performClick();
        assertNull(UiManager.getBoard(BoardType.BOARD_LAYOUT));
        assertNull(UiManager.getBoard(BoardType.BOARD_MENU));
    }

    private int boardWidth() {
        return UiManager.getBoard(BoardType.BOARD_INPUT).getLayoutParams().width;
    }

    @Test
    public void layoutPanelMarksAndSwitchesModes() {
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(View.VISIBLE, openLayoutPanel().findViewById(R.id.normal_selected).getVisibility());
        UiManager.closeBoard(BoardType.BOARD_MENU);

        pick(R.id.one_hand);
        assertTrue(KeyboardSettings.isOneHandMode());
        assertTrue(boardWidth() > 0);
        assertEquals(View.VISIBLE, openLayoutPanel().findViewById(R.id.one_hand_selected).getVisibility());
        UiManager.closeBoard(BoardType.BOARD_MENU);

        pick(R.id.split);
        KeyboardSettings settings = (KeyboardSettings) SettingsStore.getService(SettingKey.SERVICE_SETTING);
        assertTrue(settings.isSplitMode());
        assertFalse(KeyboardSettings.isOneHandMode());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, boardWidth());
        assertTrue(((BoardView) UiManager.getBoard(BoardType.BOARD_INPUT)).split);

        pick(R.id.fl_float);
        assertTrue(FloatModeController.getInstance().isFloatMode());
        assertFalse(settings.isSplitMode());
        assertTrue(kb.getPaddingLeft() > 0);
        assertEquals(View.VISIBLE, openLayoutPanel().findViewById(R.id.float_selected).getVisibility());
        UiManager.closeBoard(BoardType.BOARD_MENU);

        pick(R.id.normal);
        assertFalse(FloatModeController.getInstance().isFloatMode());
        assertEquals(0, kb.getPaddingLeft());
    }

    private RecyclerView.Adapter themeList(int id) {
        return ((RecyclerView) UiManager.getBoard(BoardType.BOARD_THEME).findViewById(id)).getAdapter();
    }

    private void clickCard(int list, int position) {
        RecyclerView view = UiManager.getBoard(BoardType.BOARD_THEME).findViewById(list);
        RecyclerView.ViewHolder card = view.getAdapter().createViewHolder(view, 0);
        view.getAdapter().bindViewHolder(card, position);
        card.itemView.performClick();
    }

    private void assertOpens(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void themePanelListsAppliesAndOpensScreens() {
        ThemeManager themes = ThemeManager.ThemeSettingsHolderInstance.INSTANCE;
        for (int i = 0; i < 11; i++) {
            themes.addCustomTheme(new CustomTheme());
            assertTrue(new File(themes.getThemesDir(), "pack" + i).mkdirs());
        }
        kb.findViewById(R.id.kb_theme).performClick();
        idle(1);
        assertEquals(12, themeList(R.id.customizedThemesRV).getItemCount());
        assertEquals(12, themeList(R.id.myThemesRV).getItemCount());

        clickCard(R.id.myThemesRV, 2);
        assertTrue(themes.getCurrentPackage().startsWith("pack"));

        clickCard(R.id.customizedThemesRV, 0);
        assertOpens(com.bralerix.themecreator.DiyThemeSaveActivity.class);
        clickCard(R.id.customizedThemesRV, 11);
        assertOpens(home.HomeActivity.class);
        clickCard(R.id.myThemesRV, 0);
        assertOpens(theme.store.ThemeStoreActivity.class);
        clickCard(R.id.myThemesRV, 11);
        assertOpens(home.HomeActivity.class);
        clickCard(R.id.onlineThemesRV, 0);
        assertOpens(theme.store.ThemeStoreActivity.class);
    }
}
