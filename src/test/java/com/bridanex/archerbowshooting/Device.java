package com.bridanex.archerbowshooting;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.bridanex.archerbowshooting.screens.ExtendScreen;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the game as the device would: the activity started by Robolectric, then the GL thread's
 * part (the surface, then frames, in real time) and touches in the 320x480 world.
 */
public class Device {

    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    public final ActivityController<ArcherAndroid> controller;
    public final ArcherAndroid activity;
    public final AndroidGraphics graphics;
    public final Archer game;

    public Device() {
        controller = Robolectric.buildActivity(ArcherAndroid.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        game = (Archer) activity.getApplicationListener();
    }

    /** Gives the device Play services, before the launch. */
    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** What Play Games has been given since the launch. */
    public GoogleApiClient games() {
        return ((Native) activity.actionResolver).gameHelper.getApiClient();
    }

    public InterstitialAd interstitial() {
        return ArcherAndroid.interstitial;
    }

    /** The surface appears, which runs Archer.create, and frames run until the menu has faded in. */
    public Device toMenu() {
        Gdx.gl = Gdx.gl20 = new AndroidGL20();
        graphics.onSurfaceChanged(GL, 320, 480);
        return screenUntil(game.menuScreen);
    }

    public Device frames(int count) {
        for (int i = 0; i < count; i++) frame();
        return this;
    }

    public void frame() {
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Device framesUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) frame();
        if (!done.getAsBoolean()) throw new AssertionError("not reached in 600 frames");
        return this;
    }

    /** Frames run until the screen shows and has faded in: till then it drops taps and keys. */
    public Device screenUntil(ExtendScreen screen) {
        return framesUntil(() -> game.getScreen() == screen && !screen.fadein);
    }

    /** A finger at world (x, y). */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public Device tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        return frames(2);
    }

    /** Presses and releases a key, such as BACK, as the device sends it to the activity. */
    public Device key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return frames(2);
    }

    /** Drags by (dx, dy) in world units, then releases. */
    public Device drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        frame();
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        return frames(2);
    }
}
