/*
 * Drives the started activity's platform side: AdMob request extras and the cookie notice per
 * region, the rate prompt's limits, banner and interstitial calls on actionResolver, Play Games
 * with and without Play services, and share and store intents. Within a test, each new Device is a
 * fresh launch sharing the application's preferences and Robolectric's record of shown dialogs.
 * Counting those dialogs across launches therefore shows whether a prompt came back. admob and
 * item read an ad request's AdMob extras and a dialog's children by index.
 */
package com.bridanex.archerbowshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Consent, the rate prompt, ads, Play Games and store links on the started activity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Gpu.Graphics.class, Gpu.Gles.class}, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlatformTest {

    // Returns the extras given for the AdMob adapter, where the npa and max_ad_content_rating keys
    // are checked.
    static Bundle admob(AdRequest request) {
        return request.getNetworkExtrasBundle(AdMobAdapter.class);
    }

    /** The dialog's buttons and links, in the order they were added. */
    static View item(Dialog dialog, int index) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The content frame's first child is the dialog's own layout, whose children keep their
        // add order; in the rate prompt, 0 is the message and 1 to 3 are the buttons.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaAdsAreNonPersonalisedAndCookiesInformUntilOk() {
        Device device = new Device();
        // A German locale makes both the banner and the interstitial requests carry npa "1", for
        // non-personalised ads, alongside the G content rating.
        assertEquals("1", admob(ArcherAndroid.adViewAD.getRequest()).getString("npa"));
        assertEquals("G", admob(ArcherAndroid.adViewAD.getRequest()).getString("max_ad_content_rating"));
        assertEquals("1", admob(ArcherAndroid.interstitial.getRequest()).getString("npa"));
        Dialog cookies = ShadowDialog.getLatestDialog();
        assertTrue(cookies.isShowing());

        // Child 2 opens the ads policy page without closing the notice, and the next launch shows
        // the notice again, making two shown dialogs.
        item(cookies, 2).performClick();
        assertEquals("https://policies.google.com/technologies/ads",
                shadowOf(device.activity).getNextStartedActivity().getDataString());
        new Device();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Child 3 closes the notice and keeps the answer, so a third launch adds no dialog and the
        // count stays at 2.
        item(cookies, 3).performClick();
        assertFalse(cookies.isShowing());
        new Device();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void elsewhereAdsCarryOnlyTheRatingAndNoCookiesDialogShows() {
        // The default qualifiers give a locale outside those regions, so the requests carry no npa
        // key, while the G rating and the child-directed tag are still set.
        new Device();
        assertNull(admob(ArcherAndroid.adViewAD.getRequest()).getString("npa"));
        assertEquals("G", admob(ArcherAndroid.interstitial.getRequest()).getString("max_ad_content_rating"));
        assertTrue(ArcherAndroid.interstitial.getRequest().isTaggedForChildDirectedTreatment());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void inTheUkAdsAreNonPersonalisedAndCookiesInform() {
        // The UK gets the same non-personalised banner request and notice as the German locale.
        new Device();
        assertEquals("1", admob(ArcherAndroid.adViewAD.getRequest()).getString("npa"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRatePromptComesAfterLaunchesAndDaysUntilRatedOrDeclined() {
        // The first launch stores count 1 and shows nothing; the preferences are then rewritten to
        // count 4, with the first launch five days back.
        new Device();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // Four launches, the first five days ago.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit()
                .putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 5 * 86400000L).commit();

        // This launch makes count 5 with five days gone, past both limits, so the prompt shows;
        // button 3 (No thanks) sets dontshowagain, and the next launch adds no dialog.
        new Device();
        item(ShadowDialog.getLatestDialog(), 3).performClick();
        new Device();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // With the flag cleared, the next launch takes the count from 5 to 6 and prompts again;
        // button 1 (Rate) starts the store intent for this package and ends the prompt once more.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", false).commit();
        Device device = new Device();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        item(ShadowDialog.getLatestDialog(), 1).performClick();
        assertEquals("market://details?id=com.bridanex.archerbowshooting",
                shadowOf(device.activity).getNextStartedActivity().getDataString());
        new Device();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nativeShowsAndHidesTheBannerAndShowsPreloadsAndReloadsAds() {
        // Each call is followed by idling the main looper, which runs the work these calls hand to
        // the UI thread, before the banner or interstitial is checked.
        Add ads = new Device().activity.actionResolver;
        AdView banner = ArcherAndroid.adViewAD;
        ads.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ads.showAds(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        // interstitialAds shows a loaded ad, which leaves none loaded; when none is loaded it
        // loads one instead. onAdClosed and loadinterstitialAds each load a fresh one.
        ads.interstitialAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ArcherAndroid.interstitial.isLoaded());
        ArcherAndroid.interstitial.getAdListener().onAdClosed();
        assertTrue(ArcherAndroid.interstitial.isLoaded());
        ArcherAndroid.interstitial.show();
        ads.interstitialAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ArcherAndroid.interstitial.isLoaded());
        ArcherAndroid.interstitial.show();
        ads.loadinterstitialAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ArcherAndroid.interstitial.isLoaded());

        // loadAdmobAds gives the banner a new AdRequest, compared by reference, which still
        // carries the G rating.
        AdRequest first = banner.getRequest();
        ads.loadAdmobAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first != banner.getRequest());
        assertEquals("G", admob(banner.getRequest()).getString("max_ad_content_rating"));
    }

    @Test
    public void playGamesSignsInWhenNeededAndReceivesScoresAchievementsAndResults() {
        // Play services must be installed before the launch. The first achievements call starts no
        // activity, yet the helper reports signed in afterwards.
        Device.installPlayServices();
        Device device = new Device();
        Add games = device.activity.actionResolver;
        ShadowActivity activity = shadowOf(device.activity);
        games.getAchievementsGPGS();
        assertNull(activity.getNextStartedActivityForResult());
        assertTrue(games.getSignedInGPGS());

        GoogleApiClient client = device.games();
        games.submitScoreGPGS("board", 5);
        // A score above Integer.MAX_VALUE is kept whole as a long, and two incremental unlocks of
        // one id add up to 2 steps.
        games.submitScoreGPGS("board", 7000000000L);
        games.unlockAchievementGPGS("first");
        games.unlockAchievementIncGPGS("steps");
        games.unlockAchievementIncGPGS("steps");
        assertEquals(Long.valueOf(7000000000L), client.scores.get("board"));
        assertTrue(client.unlockedAchievements.contains("first"));
        assertEquals(Integer.valueOf(2), client.achievementSteps.get("steps"));

        // All leaderboards open with request code 100 and no id, and one board with
        // EXTRA_LEADERBOARD_ID; achievements open with 101.
        games.getLeaderboardGPGS();
        ShadowActivity.IntentForResult all = activity.getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_LEADERBOARDS, all.intent.getAction());
        assertEquals(100, all.requestCode);
        games.getLeaderboardGPGS("board");
        assertEquals("board", activity.getNextStartedActivityForResult().intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        games.getAchievementsGPGS();
        assertEquals(101, activity.getNextStartedActivityForResult().requestCode);

        // The sign-in screen's result completes a sign-in through the activity.
        Device next = new Device();
        // Passing GameHelper.RC_RESOLVE with RESULT_OK to onActivityResult signs in a fresh
        // launch.
        next.activity.onActivityResult(GameHelper.RC_RESOLVE, Activity.RESULT_OK, null);
        assertTrue(next.activity.actionResolver.getSignedInGPGS());
    }

    @Test
    public void withoutPlayServicesEveryPlayGamesCallDoesNothing() {
        // Without Play services, no call starts an activity, and even a resolve result leaves the
        // helper signed out.
        Device device = new Device();
        Add games = device.activity.actionResolver;
        games.loginGPGS();
        games.submitScoreGPGS("board", 5);
        games.submitScoreGPGS("board", 5L);
        games.unlockAchievementGPGS("first");
        games.unlockAchievementIncGPGS("steps");
        games.getLeaderboardGPGS();
        games.getLeaderboardGPGS("board");
        games.getAchievementsGPGS();
        device.activity.onActivityResult(GameHelper.RC_RESOLVE, Activity.RESULT_OK, null);
        assertFalse(games.getSignedInGPGS());
        assertNull(shadowOf(device.activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareOpensAChooserAndTheStoreLinksOpenTheirPages() {
        Device device = new Device();
        // share wraps a send intent holding the subject and text in an ACTION_CHOOSER; goToMarket
        // picks a store link by index, 0 a publisher search and 1 a details page.
        device.activity.actionResolver.share("Archer", "My score");
        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Archer", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My score", send.getStringExtra(Intent.EXTRA_TEXT));

        device.activity.actionResolver.goToMarket(0);
        assertEquals("market://search?q=pub:publisher.example", shadowOf(device.activity).getNextStartedActivity().getDataString());
        device.activity.actionResolver.goToMarket(1);
        assertEquals("market://details?id=com.example.temple2", shadowOf(device.activity).getNextStartedActivity().getDataString());
    }
}
