/*
 * Android activity that hosts the game. onCreate checks the locale country, the network and Google
 * Play services, builds the Native bridge and the Archer game view, and lays an AdMob banner over
 * the game in the bottom-right corner, with an interstitial loading in the background. Native
 * posts integer codes to the static handler, so calls from the game's render thread become ad
 * changes on the UI thread. GameHelper lifecycle calls are forwarded only when Play services were
 * found.
 */
package com.bridanex.archerbowshooting;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.example.games.basegameutils.GameHelper;
import com.bridanex.archerbowshooting.add.XSRandom;

import java.util.Random;

public class ArcherAndroid extends AndroidApplication implements
        GameHelper.GameHelperListener {

    /**
     * Static so the static handler can reach it; onCreate assigns it.
     */
    protected static AdView adViewAD;
    static InterstitialAd interstitial;
    Context myContext;
    public boolean ionline = false;
    boolean gpgs = false;
    Add actionResolver;
    /**
     * Null when Play services are missing; every use in this class is guarded by gpgs.
     */
    private static GameHelper gameHelper;
    Random rand = new XSRandom(System.nanoTime());

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (gpgs) gameHelper.onStart(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (gpgs) gameHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adViewAD.destroy();
    }

    protected AdView adView;
    /**
     * Ad-request extras shared by every banner and interstitial request, including the reloads in
     * handler; onCreate fills them before any request is built.
     */
    static Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The country comes from the device locale, not from location; a device set to fr_FR gives
        // "FR".
        final String kraj = getResources().getConfiguration().locale.getCountry();
        extras = new Bundle();

        // Matching countries get npa=1, which AdMob reads as a request for non-personalised ads,
        // and they are shown the cookie notice.
        if (kraj.equals("BE") || // BELGIA
                kraj.equals("GR") || // GRECJA
                kraj.equals("LT") || // LITWA
                kraj.equals("PT") || // PORTUGALIA
                kraj.equals("BG") || // BUŁGARIA
                kraj.equals("ES") || // HISZPANIA
                kraj.equals("LU") || // LUKSEMBURG
                kraj.equals("RO") || // RUMUNIA
                kraj.equals("CZ") || // CZECHY
                kraj.equals("FR") || // FRANCJA
                kraj.equals("HU") || // WĘGRY
                kraj.equals("SI") || // SŁOWENIA
                kraj.equals("DK") || // DANIA
                kraj.equals("HR") || // CHORWACJA
                kraj.equals("MT") || // MALTA
                kraj.equals("SK") || // SŁOWACJA
                kraj.equals("DE") || // NIEMCY
                kraj.equals("IT") || // WŁOCHY
                kraj.equals("NL") || // HOLANDIA
                kraj.equals("FI") || // FINLANDIA
                kraj.equals("EE") || // ESTONIA
                kraj.equals("CY") || // CYPR
                kraj.equals("AT") || // AUSTRIA
                kraj.equals("SE") || // SZWECJA
                kraj.equals("IE") || // IRLANDIA
                kraj.equals("LV") || // ŁOTWA
                kraj.equals("PL") || // POLSKA
                kraj.equals("GB") || // UK
                kraj.equals("IS") || // ISLANDIA
                kraj.equals("LI") || // LIECHTENSTEIN
                kraj.equals("NO") || // NORWEGIA
                kraj.equals("CH")    // SZWAJCARIA
                ) {
            //jestem w UE/EEA lub UK
            extras.putString("npa", "1");
            // Shows its dialog only until the user has pressed OK once.
            Cookies.app_launched(this);
        }

        myContext = this;

        // Connectivity is sampled once here; ionline is not updated if the network changes later.
        final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            ionline = true;
        } else {
            ionline = false;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // gpgs stays false for any result other than SUCCESS, such as Play services being missing,
        // outdated or disabled.
        int resp = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resp == ConnectionResult.SUCCESS) gpgs = true;
        else gpgs = false;
        if (gpgs) {
            gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        } else {
            gameHelper = null;
        }

        // handler is the static one below; Native sends it codes 0, 1, 5, 6 and 7.
        actionResolver = new Native(this, handler, ionline, this, gameHelper, gpgs);

        RelativeLayout layout = new RelativeLayout(this);
        // requestWindowFeature has to come before setContentView, which is called near the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // initializeForView returns the game surface instead of setting it as the content, so it
        // can share the RelativeLayout with the banner.
        View gameView = initializeForView(new Archer(actionResolver, ionline));

        //ADMOB
        extras.putString("max_ad_content_rating", "G"); //General audiences.
        // The G content rating in extras applies to every request built from it; each request is
        // also tagged child-directed.
        adViewAD = new AdView(this);
        adViewAD.setAdSize(AdSize.BANNER);
        adViewAD.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
        adViewAD.loadAd(build);

        // The game view is added first so that the banner, added next, is drawn above it.
        layout.addView(gameView);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(adViewAD, adParams);
        adViewAD.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest.Builder builders1 = new AdRequest.Builder();
        AdRequest build2 = builders1.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
        // Starts loading now so an interstitial may already be ready when the game first sends
        // code 5.
        interstitial.loadAd(build2);

        setContentView(layout);
        // The banner keeps loading while hidden; it becomes visible only when Native.showAds(true)
        // posts code 1.
        adViewAD.setVisibility(View.GONE);
        AppRater.app_launched(this);

        // GameHelper expects setup during onCreate, before onStart forwards to it.
        if (gpgs) gameHelper.setup(this);
    }

    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 0 hides the banner and 1 shows it. Code 5 shows the interstitial, or requests
            // one if none is ready. Code 6 requests an interstitial only if none is loaded, and 7
            // reloads the banner. Any other code is ignored.
            switch (msg.what) {
                case 0:
                    adViewAD.setVisibility(View.GONE);
                    break;
                case 1:
                    adViewAD.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // When this is false the branch below only starts a load, so the ad can appear
                    // at the next code 5 at the earliest.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        // On close, a new interstitial is requested with the same extras so that a
                        // later code 5 has one to show.
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest.Builder builders = new AdRequest.Builder();
                                AdRequest adRequest = builders.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
                                interstitial.loadAd(adRequest);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        });
                    } else {
                        AdRequest.Builder builders = new AdRequest.Builder();
                        AdRequest adRequest = builders.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
                        interstitial.loadAd(adRequest);
                    }
                    break;
                case 6:
                    // Skipping the request when an ad is already loaded keeps that unshown ad from
                    // being replaced.
                    if (!interstitial.isLoaded()) {
                        AdRequest.Builder builders = new AdRequest.Builder();
                        AdRequest adRequest = builders.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
                        interstitial.loadAd(adRequest);
                    }
                    break;
                case 7:
                    {
                        AdRequest.Builder builders = new AdRequest.Builder();
                        AdRequest adRequest = builders.addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true).build();
                        // Reloads the banner with the same npa and rating extras; its visibility
                        // is left unchanged.
                        adViewAD.loadAd(adRequest);
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // GameHelper needs these results to finish a sign-in that opened a Play services screen.
        if (gpgs) gameHelper.onActivityResult(request, response, data);
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

}
