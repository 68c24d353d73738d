/*
 * Robolectric tests that drive the screens through real lifecycles. Helpers open the next started
 * intent as an activity, idle the main looper to run delayed work, and click dialog buttons, views
 * and list rows. Each test gets a fresh application, so preferences, permissions and shown dialogs
 * don't carry over; ConsentManager rebuilds itself because it is handed that new application
 * context. The tests are grouped into the splash flow, the settings screen and the theme preview.
 */
package com.aldevan.colorscreen.iphone.ios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.aldevan.colorscreen.iphone.ios.rm.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import ads.ConsentManager;
import utils.DeviceUtil;

/** Runs the app screen by screen as Android would, with the ad stand-ins answering no fill. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest started intent the test has not read yet, or null when none is left; tests
     * rely on that null to prove that no screen started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String nextScreen() {
        return next().getComponent().getShortClassName();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        // Builds the activity class named in the intent and runs it through create, start and
        // resume, so the intent's extras reach onCreate as they would on a device.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> screen) throws Exception {
        return open(new Intent(app, screen));
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs posted and delayed tasks that fall due within
        // that time; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void answer(int button) {
        // Clicks a button of the newest alert dialog, then idles so that work posted by the click
        // runs before the next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    private static Dialog click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Returns the newest dialog; that is the one the click opened only if the click opened any
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static View child(View parent) {
        // Returns the first child; used on the content frame to reach the root of a screen's
        // layout.
        return ((ViewGroup) parent).getChildAt(0);
    }

    private static void pick(Activity list, int position) {
        // Clicks the row at that position in the list built by BaseActivity.showList.
        shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(position);
    }

    // Splash (the start), language and main screen

    @Test
    public void firstLaunchAsksConsentOnceAndEveryNoFillEndsOnLanguageOnce() throws Exception {
        assertTrue(app instanceof MyApp);
        // The permission is granted first, so the splash takes the consent path instead of the
        // permission screen.
        shadowOf(app).grantPermissions(PHONE);
        Activity splash = open(ActivitySplash.class);
        // The first dialog is the consent dialog, which ConsentManager makes impossible to cancel.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ConsentManager.getInstance(app).canRequestAds() && splash.isFinishing());
        Activity language = open(next());
        // The 6 s timeout after the splash has moved on starts no second screen.
        idle(6000);
        assertNull(next());
        // Row 0 saves the first language code; with no key_first extra, LanguageActivity goes on
        // to the main screen.
        pick(language, 0);
        assertEquals(".MainActivity", nextScreen());
        // Asked once: a second launch goes on at once, to the main screen now that a language is saved.
        open(ActivitySplash.class);
        idle(0);
        // Only one dialog has been shown in total, so the saved answer skipped a second consent
        // dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(".MainActivity", nextScreen());
    }

    @Test
    public void declinedConsentFallsBackToTheNextScreenAndBackIsIgnored() throws Exception {
        shadowOf(app).grantPermissions(PHONE);
        // A saved language makes the splash skip the language screen and go straight to the main
        // screen.
        DeviceUtil.saveLanguage(app, "en");
        Activity splash = open(ActivitySplash.class);
        // Back is pressed while the consent dialog is up, and the splash must stay open.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ConsentManager.getInstance(app).canRequestAds());
        assertEquals(".MainActivity", nextScreen());
        // Waiting 5 s shows that no delayed screen follows the one already started.
        idle(5000);
        assertNull(next());
    }

    @Test
    public void missingPermissionOpensThePermissionScreenThenTheSplashAgain() throws Exception {
        // No permission is granted here, so after consent the splash opens the permission screen.
        open(ActivitySplash.class);
        answer(AlertDialog.BUTTON_POSITIVE);
        Activity request = open(next());
        // The content's first child is the Allow button, which ActivityRequestPermission sets as
        // its whole view.
        child(request.findViewById(android.R.id.content)).performClick();
        assertEquals(PHONE, shadowOf(request).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(PHONE);
        // The screen reads the grant state, not these arrays, so the grant made just before is
        // what lets it move on.
        request.onRequestPermissionsResult(1, new String[]{PHONE}, new int[]{0});
        open(next());
        idle(0);
        // No language is saved, so the restarted splash goes to the language screen.
        assertEquals(".meme.LanguageActivity", nextScreen());
    }

    // Settings, opened from the main screen

    private Activity openSetting() throws Exception {
        // Reaches settings the way a user does, through the main screen's item_setting row.
        click(open(MainActivity.class), R.id.item_setting);
        return open(next());
    }

    @Test
    public void offerDialogsOpenTheirStorePageOrTheWebOrCancel() throws Exception {
        Activity setting = openSetting();
        // Rows and package ids are paired by index.
        int[] rows = {R.id.launcherios, R.id.lockscreenios, R.id.pressAssitiOS, R.id.pressControliOS};
        String[] apps = {"com.ioslauncher.sampleios", "com.notificationsios.lockscreenios", "com.dynamicisland.iphonepro.ios", "com.appleios.controlcenter"};
        for (int i = 0; i < rows.length; i++) {
            Dialog dialog = click(setting, rows[i]);
            dialog.findViewById(R.id.download_button).performClick();
            assertEquals("market://details?id=" + apps[i], next().getDataString());
            assertFalse(dialog.isShowing());
            dialog = click(setting, rows[i]);
            dialog.findViewById(R.id.cancel_button).performClick();
            assertFalse(dialog.isShowing());
        }
        // With no store app, the web page opens.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + apps[0]));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(setting, R.id.launcherios).findViewById(R.id.download_button).performClick();
        assertEquals(web.getData(), next().getData());
    }

    @Test
    public void rowsOpenTheirScreensBehindTheFailedInterstitialAndFakeCallAsksForOverlay() throws Exception {
        Activity setting = openSetting();
        click(setting, R.id.item_style);
        assertEquals(".ActivityStyle", nextScreen());
        click(setting, R.id.item_recorder_list);
        assertEquals(".ActivityRecorder", nextScreen());
        // Without overlay permission, the fake call row first asks through a dialog, and agreeing
        // opens the system overlay setting for this package.
        ShadowSettings.setCanDrawOverlays(false);
        click(setting, R.id.item_fake_call);
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent overlay = next();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        click(setting, R.id.item_fake_call);
        assertEquals(".ActivityFakeCall", nextScreen());
    }

    @Test
    public void shareRowsStartTheirIntentsAndRateLeadsToTheStore() throws Exception {
        Activity setting = openSetting();
        click(setting, R.id.item_more_app);
        assertTrue(next().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        click(setting, R.id.item_share_app);
        // The share row starts a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        click(setting, R.id.item_policy);
        assertEquals("https://privacy-policy.example", next().getDataString());
        click(setting, R.id.item_feedback);
        assertEquals("mailto", next().getData().getScheme());
        click(setting, R.id.item_rate_app);
        // The rate row shows RateDialog; its confirm opens the market link, since activities are
        // not checked in this test.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
    }

    @Test
    public void languageRowAppliesTheChoiceAndBackIconAndEmptyNativeRowClose() throws Exception {
        Activity setting = openSetting();
        // Idling lets the native ad load fail, after which ViewNative hides itself.
        idle(0);
        assertEquals(View.GONE, setting.findViewById(R.id.view_native).getVisibility());
        click(setting, R.id.item_language);
        Intent intent = next();
        // From settings the extra is false, so LanguageActivity reopens the main screen and then
        // settings.
        assertFalse(intent.getBooleanExtra("key_first", true));
        // Row 1 picks the second language, whose texts the assertions below expect in Spanish.
        pick(open(intent), 1);
        // The first intent read is opened and the other must be the main screen; the opened
        // screen's text shows the new locale that BaseActivity applied.
        Activity spanish = open(next());
        assertEquals(".MainActivity", nextScreen());
        assertEquals("Estilos de llamada", ((TextView) spanish.findViewById(R.id.item_style)).getText().toString());
        click(spanish, R.id.back_icon);
        assertTrue(spanish.isFinishing());
    }

    @Test
    public void recorderListsItsFolderAndPlaysATappedRecording() throws Exception {
        // With no recordings folder, the list is empty and its empty view shows.
        assertEquals(View.VISIBLE, open(ActivityRecorder.class).findViewById(R.id.empty).getVisibility());
        File recording = new File(app.getFilesDir(), "recordings/call.m4a");
        assertTrue(recording.getParentFile().mkdirs() && recording.createNewFile());
        ActivityRecorder recorder = open(ActivityRecorder.class);
        // Registering media info for the file lets Robolectric's MediaPlayer prepare it, so create
        // returns a player; this is done before the tap because the player is only created when a
        // row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(recording)), new ShadowMediaPlayer.MediaInfo());
        pick(recorder, 0);
        assertTrue(recorder.player.isPlaying());
    }

    // Theme preview, opened from the styles list

    private ActivityController<ActivityShowVideo> preview(int theme) throws Exception {
        // Follows the user's path: the main screen, the styles list, then the tapped theme's
        // preview intent with its data_name.
        click(open(MainActivity.class), R.id.item_style);
        pick(open(next()), theme);
        // The controller is returned so that tests can drive pause, resume and destroy.
        return Robolectric.buildActivity(ActivityShowVideo.class, next()).setup();
    }

    private static void slide(Activity preview, float share) {
        // The last child of the call view is taken as the slider.
        ViewGroup callView = (ViewGroup) child(preview.findViewById(android.R.id.content));
        View slider = callView.getChildAt(callView.getChildCount() - 1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down lands at x=5 on the thumb; move and up land share of the width further, so the
            // drag distance equals width * share. For example, on a 300 px track with a 60 px
            // thumb, end is 240: share 1 gives 300, which is clamped to 240 and completes, while
            // 0.5 gives 150 and falls short.
            float x = action == MotionEvent.ACTION_DOWN ? 5 : 5 + slider.getWidth() * share;
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
        }
    }

    private static String clip(View root) {
        // Reads the URI set on the VideoView that LifecycleController places first in the root.
        return ((ShadowVideoView) Shadow.extract(child(root))).getVideoURIString();
    }

    @Test
    public void noOrEmptyThemeNameClosesThePreview() {
        assertTrue(Robolectric.buildActivity(ActivityShowVideo.class).create().get().isFinishing());
        Intent empty = new Intent(app, ActivityShowVideo.class).putExtra("data_name", "");
        assertTrue(Robolectric.buildActivity(ActivityShowVideo.class, empty).create().get().isFinishing());
    }

    @Test
    public void themeClipPlaysBehindThePreviewWithTheScreen() throws Exception {
        ActivityController<ActivityShowVideo> controller = preview(1);
        View callView = child(controller.get().findViewById(android.R.id.content));
        ShadowVideoView video = Shadow.extract(child(callView));
        // Theme 1 of the styles list plays the raw clip named green.
        assertTrue(clip(callView).endsWith("/raw/green"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // After destroy, the state is STOP, which comes from stopPlayback.
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void slideOffersTheRewardAndWithoutAdsAppliesTheThemeForTheFakeCall() throws Exception {
        Activity preview = preview(2).get();
        // Half a slide stops short of the end, so no dialog appears.
        slide(preview, 0.5f);
        assertNull(ShadowDialog.getLatestDialog());
        slide(preview, 1);
        Dialog reward = ShadowDialog.getLatestDialog();
        // Cancel closes the reward offer and leaves the preview open for another slide.
        reward.findViewById(R.id.cancel_button).performClick();
        assertFalse(reward.isShowing() || preview.isFinishing());
        slide(preview, 1);
        // With no consent stored, confirming applies the theme at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.download_button).performClick();
        assertEquals("Apply successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        // Theme 2 is the one just applied, so the fake call plays the red clip.
        Activity call = open(ActivityFakeCall.class);
        assertTrue(clip(call.findViewById(R.id.fake_call_root)).endsWith("/raw/red"));
        click(call, R.id.end_call);
        assertTrue(call.isFinishing());
    }

    @Test
    public void withConsentTheAdmobNoFillWaitsTwoSecondsThenApplies() throws Exception {
        Activity preview = preview(0).get();
        // Consent is granted here so the AdMob path runs; the listener is empty because only the
        // stored answer matters.
        ConsentManager.getInstance(app).requestConsent(preview, result -> { });
        answer(AlertDialog.BUTTON_POSITIVE);
        slide(preview, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_button).performClick();
        // The newest dialog is still showing while the failed ad is waited out.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // At 1.5 s the two-second wait has not ended; by 2.1 s it has, the preview finishes and
        // the name of theme 0 is saved.
        idle(1500);
        assertFalse(preview.isFinishing());
        idle(600);
        assertTrue(preview.isFinishing());
        assertEquals("blue", DeviceUtil.getTheme(app));
    }
}
