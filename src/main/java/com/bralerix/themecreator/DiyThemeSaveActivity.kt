/*
 * Runs the save screen for a user-made keyboard theme: it builds its view binding by hand, styles
 * a keyboard preview and watches many view-model states. Clicks on the preview, the ad backdrop or
 * the unlock label call unlockReward, which shows or loads the "general_rewarded" ad only while
 * purchaseState is PURCHASE. When the reward arrives, adEventListener saves the custom theme
 * through ThemeManager, stores the resulting built-in theme in the view model and sets actionState
 * to APPLY. The listener is added in onCreate and removed in onDestroy. Between those points,
 * refreshAdViews switches the spinner and the unlock label each time the rewarded slot loads.
 */
package com.bralerix.themecreator

import theme.ThemeManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import cj.PageTracker
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ikeyboard.theme.neon.gothic.skull.R
import com.bralerix.event.app.AppEvents
import com.bralerix.plugin.manager.App
import com.bralerix.widget.RoundFrameLayout
import fh.DiyThemeViewModel
import fh.ThemeAction
import ads.AdManager
import keyboardstate.KeyboardEnabledChecker
import of.AdEventListener
import qf.DiyThemeSaveBinding
import qf.ThemePreviewBinding
import rb.LiveDataObserver
import tracking.EventTracker
import settings.KeyboardSettings
import service.SettingKey
import service.SettingsStore
import vg.ThemeSource
import xg.PreviewHolder
import fe.PreviewCallback
import lg.SoundEffectFactory
import h0.SoundPlayer
import uc.IntentArgsFactory
import pg.ActivityResultHandler
import mg.PurchaseObserver
import mg.AdStateObserver
import mg.FinishObserver
import qc.SaveResultObserver
import qc.ErrorObserver
import rb.ProgressObserver
import rb.ShareObserver
import vg.ThemeStateObserver
import vg.PreviewObserver
import vg.KeyboardObserver

/**
 * Handles its own clicks and receives PreviewHolder.Listener callbacks, but all four of those
 * callbacks are empty here, so preview interaction changes nothing on this screen.
 */
class DiyThemeSaveActivity : BindingActivity<DiyThemeSaveBinding>(), View.OnClickListener, PreviewHolder.Listener {

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var mPreviewHolder: PreviewHolder

    /**
     * Inflates the layout without a parent and looks up every expected view. A missing id throws
     * at once, naming the resource, so a layout edit that drops a view fails when the screen opens
     * rather than later on a click.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_diy_theme_save, null, false)
        val adContainer = root.requireChild<FrameLayout>(R.id.ad_container)
        val bgAdView = root.requireChild<View>(R.id.bgAdView)
        val fabKeyboardPreviewSwitch = root.requireChild<FloatingActionButton>(R.id.fab_keyboard_preview_switch)
        val ivDiyThemeSaveClose = root.requireChild<AppCompatImageView>(R.id.iv_diy_theme_save_close)
        val loadingIV = root.requireChild<ProgressBar>(R.id.loadingIV)
        // The result is discarded; the call only checks that the view exists. The same applies to
        // the other unassigned lookups and the forEach loops below.
        root.requireChild<NestedScrollView>(R.id.sv_content_container)
        val preview = root.requireChild<View>(R.id.theme_preview)

        val addition = preview.requireChild<FrameLayout>(R.id.addition)
        preview.requireChild<ImageView>(R.id.background)
        preview.requireChild<ImageView>(R.id.button_effect_hide_keyboard)
        val divider1 = preview.requireChild<View>(R.id.divider_1)
        val divider2 = preview.requireChild<View>(R.id.divider_2)
        listOf(R.id.function3, R.id.function4, R.id.function5, R.id.function6)
            .forEach { preview.requireChild<TextView>(it) }
        listOf(R.id.gesture_line, R.id.icon1, R.id.icon4, R.id.icon5, R.id.icon6, R.id.icon8, R.id.icon9)
            .forEach { preview.requireChild<ImageView>(it) }
        val iconContainer4 = preview.requireChild<FrameLayout>(R.id.icon_container4)
        val iconContainer5 = preview.requireChild<FrameLayout>(R.id.icon_container5)
        val iconContainer6 = preview.requireChild<FrameLayout>(R.id.icon_container6)
        val iconContainer8 = preview.requireChild<FrameLayout>(R.id.icon_container8)
        val keyTagContainer1 = preview.requireChild<FrameLayout>(R.id.key_tag_container1)
        val keyTagContainer10 = preview.requireChild<FrameLayout>(R.id.key_tag_container10)
        val keyTagContainer2 = preview.requireChild<FrameLayout>(R.id.key_tag_container2)
        val keyTagContainer3 = preview.requireChild<FrameLayout>(R.id.key_tag_container3)
        val keyTagContainer4 = preview.requireChild<FrameLayout>(R.id.key_tag_container4)
        val keyTagContainer5 = preview.requireChild<FrameLayout>(R.id.key_tag_container5)
        val keyTagContainer6 = preview.requireChild<FrameLayout>(R.id.key_tag_container6)
        val keyTagContainer7 = preview.requireChild<FrameLayout>(R.id.key_tag_container7)
        val keyTagContainer8 = preview.requireChild<FrameLayout>(R.id.key_tag_container8)
        val keyTagContainer9 = preview.requireChild<FrameLayout>(R.id.key_tag_container9)
        listOf(R.id.layout_blur, R.id.layout_button_animator, R.id.layout_button_effect)
            .forEach { preview.requireChild<RelativeLayout>(it) }
        preview.requireChild<LinearLayout>(R.id.layout_function)
        listOf(R.id.layout_opacity, R.id.layout_sound, R.id.layout_text_color)
            .forEach { preview.requireChild<RelativeLayout>(it) }
        val popup = preview.requireChild<FrameLayout>(R.id.popup)
        val popupContent = preview.requireChild<FrameLayout>(R.id.popup_content)
        preview.requireChild<LinearLayout>(R.id.preview_keyboard_1)
        // Casts the preview root, so theme_preview must stay a LinearLayout in the layout or this
        // throws ClassCastException.
        val previewRoot = preview as LinearLayout
        preview.requireChild<AppCompatSeekBar>(R.id.seek_bar_blur)
        preview.requireChild<ImageView>(R.id.seek_bar_blur_hide_keyboard)
        preview.requireChild<AppCompatImageView>(R.id.seek_bar_blur_icon)
        preview.requireChild<AppCompatSeekBar>(R.id.seek_bar_opacity)
        preview.requireChild<Space>(R.id.seek_bar_opacity_cover)
        preview.requireChild<ImageView>(R.id.seek_bar_opacity_hide_keyboard)
        preview.requireChild<AppCompatImageView>(R.id.seek_bar_opacity_icon)
        preview.requireChild<AppCompatSeekBar>(R.id.seek_bar_sound)
        preview.requireChild<ImageView>(R.id.seek_bar_sound_hide_keyboard)
        preview.requireChild<AppCompatImageView>(R.id.seek_bar_sound_icon)
        preview.requireChild<AppCompatSeekBar>(R.id.seek_bar_text_color)
        preview.requireChild<ImageView>(R.id.seek_bar_text_color_hide_keyboard)
        preview.requireChild<AppCompatImageView>(R.id.seek_bar_text_color_icon)
        listOf(
            R.id.tag1, R.id.tag10, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5, R.id.tag6, R.id.tag7, R.id.tag8,
            R.id.tag9, R.id.tv1, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15, R.id.tv16,
            R.id.tv17, R.id.tv18, R.id.tv19, R.id.tv2, R.id.tv20, R.id.tv21, R.id.tv22, R.id.tv23, R.id.tv24,
            R.id.tv25, R.id.tv26, R.id.tv27, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9
        ).forEach { preview.requireChild<TextView>(it) }
        preview.requireChild<RelativeLayout>(R.id.view_theme_preview)
        // Only the root and the containers are passed, and their order must match the binding's
        // constructor parameters exactly, because several arguments share the FrameLayout type and
        // a swap would still compile.
        val themePreview = ThemePreviewBinding(
            previewRoot, addition, divider1, divider2,
            iconContainer4, iconContainer5, iconContainer6, iconContainer8,
            keyTagContainer1, keyTagContainer10, keyTagContainer2, keyTagContainer3, keyTagContainer4,
            keyTagContainer5, keyTagContainer6, keyTagContainer7, keyTagContainer8, keyTagContainer9,
            popup, popupContent
        )

        val themePreviewLayout = root.requireChild<RoundFrameLayout>(R.id.theme_preview_layout)
        val tvAdUnlock = root.requireChild<AppCompatTextView>(R.id.tvAdUnlock)
        val tvDiyThemeSaveApply = root.requireChild<AppCompatTextView>(R.id.tv_diy_theme_save_apply)
        val viewActionDivider = root.requireChild<View>(R.id.view_action_divider)
        // The activity root must be a ConstraintLayout for this cast to succeed.
        return DiyThemeSaveBinding(
            root as ConstraintLayout, adContainer, bgAdView, fabKeyboardPreviewSwitch,
            ivDiyThemeSaveClose, loadingIV, themePreview, themePreviewLayout,
            tvAdUnlock, tvDiyThemeSaveApply, viewActionDivider
        )
    }

    // Finds a required child view and fails with its resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Created lazily on first access; the factory receives the launching intent and the value 1.
     */
    val viewModel: DiyThemeViewModel by viewModels { IntentArgsFactory(intent, 1) }

    /**
     * Registered in a field initializer, so the registration happens during construction, before
     * the activity starts, which registerForActivityResult requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    val adEventListener = object : AdEventListener() {
        // Runs when the rewarded ad pays out. It does nothing to the theme if
        // viewModel.customTheme is null, but it still sets actionState below.
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            viewModel.customTheme?.let { theme ->
                theme.sound?.let {
                    val effect = SoundEffectFactory.create(it)
                    val keyboardSettings = SettingsStore.getService(SettingKey.SERVICE_SETTING) as KeyboardSettings
                    if (effect != null) {
                        effect.setVolume(keyboardSettings.soundVolume);
                        SoundPlayer.getInstance().play(effect)
                        keyboardSettings.setSoundEnabled(true)
                    } else {
                        SoundPlayer.getInstance().play(null)
                        keyboardSettings.setSoundEnabled(false)
                    }
                }
                // addCustomTheme returns the built-in form of the theme, which the apply button
                // later hands to applyBuiltin. The manager is reloaded before its cache is
                // cleared, so no stale entry outlives the reload.
                val themeManager = ThemeManager.Holder.INSTANCE
                viewModel.builtinTheme = themeManager.addCustomTheme(theme)
                themeManager.reload()
                themeManager.cache.clear()
                theme.isSaved = true
                App.getInstance()
                val params = AppEvents.Params()
                // Falls back to "own_pic" when ThemeSource.source is null.
                params.bundle.putString("url", ThemeSource.source ?: "own_pic")
                AppEvents.track("theme_customized_save", "success", "item", params)
                theme.buttonEffect?.let {
                    if (it.type != 0) {
                        val beKey = it.id
                        val extras = Bundle()
                        extras.putString("pkgName", App.getContext().packageName)
                        extras.putString("themeVersion", "20180126")
                        extras.putString("button_effect_id", beKey.toString())
                    }
                }
            }
            // Outside the let, so APPLY is posted even when there was no custom theme to save.
            viewModel.actionState.value = ThemeAction.APPLY
        }

        // Fires when the rewarded slot finishes loading and swaps the spinner for the unlock
        // label.
        override fun onLoaded(oid: String) {
            refreshAdViews()
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view or an unlisted id matches no branch and
     * does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_diy_theme_save_apply -> {
                // When the checker returns true, the setup screen is launched with the "diy"
                // bundle and the method returns early. The result comes back through
                // resultLauncher.
                if (KeyboardEnabledChecker.isEnabled(this)) {
                    val themeKey = "diy"
                    val extras = Bundle(3)
                    extras.putString("name", themeKey)
                    extras.putString("key", themeKey)
                    extras.putString("source", themeKey)
                    val targetIntent = Intent(this, SetupKeyboardActivity::class.java)
                    targetIntent.putExtra("extra_bundle", extras)
                    EventTracker.launch(resultLauncher, targetIntent)
                    return
                } else {
                    // If builtinTheme is still null (no reward has been received yet), nothing is
                    // applied and isApplying is left unchanged.
                    viewModel.builtinTheme?.let {
                        ThemeManager.Holder.INSTANCE.applyBuiltin(it)
                        viewModel.isApplying.value = true
                    }
                }
                // Reached only from the else branch, because the other branch returns first.
                AppEvents.logEvent(App.getContext(), "diy_finish_page", "apply_click", EventTracker.createParams(App.getContext()))
            }
            // Close button; does the same as back: resets the view model, then finishes.
            R.id.iv_diy_theme_save_close -> {
                viewModel.reset()
                finish()
            }
            // Three different views share the single unlock path.
            R.id.theme_preview_layout, R.id.bgAdView, R.id.tvAdUnlock -> {
                unlockReward()
            }
        }
    }

    /**
     * Attaches the click handler to five views, builds and styles the preview, subscribes to the
     * view-model states, then starts the ads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivDiyThemeSaveClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvDiyThemeSaveApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)
        // The activity itself is the preview listener. The overlay is hidden as soon as the holder
        // is built.
        mPreviewHolder = PreviewHolder(
            binding.themePreview.root,
            binding.fabKeyboardPreviewSwitch,
            this,
            PreviewCallback(this, 1)
        ).apply {
            overlayBinding.root.visibility = View.GONE
        }
        // Top and bottom animators are started, while left and right are reset.
        mPreviewHolder.topAnimator.start()
        mPreviewHolder.bottomAnimator.start()
        mPreviewHolder.leftAnimator.reset()
        mPreviewHolder.rightAnimator.reset()
        // Margin in pixels. For example, if it resolves to 3, normal keys, function keys and the
        // space get 3 on each side, left keys get 6 on the left, right keys 6 on the right and
        // bottom keys 6 at the bottom.
        val keyMargin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        mPreviewHolder.keys.forEach {
            val layoutParams = it.layoutParams
            // Only MarginLayoutParams can carry margins; other param types pass through unchanged.
            // Setting the params back asks the view for a new layout so the margins take effect.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMargin
                layoutParams.rightMargin = keyMargin
            }
            it.layoutParams = layoutParams
        }
        // Function keys also lose their background colour, made transparent, while normal keys
        // keep theirs.
        mPreviewHolder.functionKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = it.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMargin
                layoutParams.rightMargin = keyMargin
            }
            it.layoutParams = layoutParams
        }
        mPreviewHolder.space.let {
            val layoutParams = it.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMargin
                layoutParams.rightMargin = keyMargin
            }
            it.layoutParams = layoutParams
        }
        // Edge keys change only their outer margin, at double width; their other margins keep the
        // layout's values.
        mPreviewHolder.leftKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = it.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = keyMargin * 2
            }
            it.layoutParams = layoutParams
        }
        mPreviewHolder.rightKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = it.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.rightMargin = keyMargin * 2
            }
            it.layoutParams = layoutParams
        }
        mPreviewHolder.bottomKeys.forEach {
            it.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = it.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = keyMargin * 2
            }
            it.layoutParams = layoutParams
        }
        // Every observer is tied to this activity's lifecycle, so LiveData stops calling it once
        // the activity is destroyed.
        viewModel.loadState.observe(this, ThemeStateObserver.INSTANCE)
        viewModel.purchaseState.observe(this, PurchaseObserver(this, 1))
        viewModel.adState.observe(this, AdStateObserver(this, 1))
        viewModel.saveResult.observe(this, SaveResultObserver(this, 2))
        viewModel.errorState.observe(this, ErrorObserver(this, 2))
        viewModel.progressState.observe(this, ProgressObserver(this, 2))
        viewModel.shareState.observe(this, ShareObserver(this, 3))
        viewModel.dismissState.observe(this, LiveDataObserver(this, 2))
        viewModel.previewState.observe(this, PreviewObserver(this, 1))
        viewModel.keyboardState.observe(this, KeyboardObserver(this, 1))
        viewModel.volumeState.observe(this, PreviewObserver(this, 0))
        viewModel.soundState.observe(this, KeyboardObserver(this, 0))
        viewModel.finishState.observe(this, FinishObserver(this, 1))
        // The native ad is shown into adContainer and then loaded. The splash slot is shown only
        // if it exists.
        AdManager.showAd(binding.adContainer, "native3", null, this)
        AdManager.loadAd(this, "native3", null)
        AdManager.getSlot("splash")?.show(this)
        // The listener is added before the rewarded load starts, so the onLoaded callback for this
        // load reaches refreshAdViews.
        AdManager.getSlot("general_rewarded")?.addListener(adEventListener)
        AdManager.loadAd(this, "general_rewarded", null)
        AppEvents.logEvent(App.getContext(), "diy_finish_page", "show", EventTracker.createParams(App.getContext()))
    }

    /**
     * Removes the listener before super.onDestroy so the shared slot no longer calls into this
     * finished activity.
     */
    override fun onDestroy() {
        AdManager.getSlot("general_rewarded")?.removeListener(adEventListener)
        super.onDestroy()
    }

    /**
     * Does nothing when purchaseState is null or any value other than PURCHASE, and no event is
     * logged then. With PURCHASE, a ready ad is shown; otherwise a load is started and the spinner
     * appears. In both of those cases unlock_click is logged.
     */
    fun unlockReward() {
        val state = viewModel.purchaseState.value
        if (state == null) {
            return
        } else if (state == ThemeAction.PURCHASE) {
            if (AdManager.getSlot("general_rewarded")?.isReady(null) == true) {
                AdManager.getSlot("general_rewarded")?.show(this)
            } else {
                AdManager.loadAd(this, "general_rewarded", null)
                refreshAdViews()
            }
            AppEvents.logEvent(App.getContext(), "diy_finish_page", "unlock_click", EventTracker.createParams(App.getContext()))
        }
    }

    fun refreshAdViews() {
        // Ad callbacks can arrive after finish(), so the views are left alone once the activity is
        // finishing.
        if (isFinishing) return
        // Two fixed states: with an ad the unlock label shows, without one the loading spinner;
        // bgAdView shows in both.
        if (AdManager.getSlot("general_rewarded")?.hasAd(null) == true) {
            binding.loadingIV.visibility = View.GONE
            binding.bgAdView.visibility = View.VISIBLE
            binding.tvAdUnlock.visibility = View.VISIBLE
        } else {
            binding.tvAdUnlock.visibility = View.GONE
            binding.bgAdView.visibility = View.VISIBLE
            binding.loadingIV.visibility = View.VISIBLE
        }
    }

    /**
     * Fixed name this page reports to the base activity.
     */
    override fun getPageName(): String {
        return "DiyThemeSaveActivity"
    }

    /**
     * Window setup is handed to PageTracker.applyInsets with this activity.
     */
    override fun initWindow() {
        PageTracker.applyInsets(this)
    }

    /**
     * Same as the close button: the view model is reset before the activity finishes.
     */
    override fun onBackPressed() {
        viewModel.reset()
        finish()
    }

    /**
     * This and the three callbacks below are required by PreviewHolder.Listener and intentionally
     * do nothing on this screen.
     */
    override fun onProgressChanged(progress: Float, initiatedByUser: Boolean) {

    }

    override fun onPreviewSwitched() {

    }

    override fun onItemSelected(index: Int) {

    }

    override fun onKeySelected(index: Int) {

    }
}
