package com.bridanex.archerbowshooting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the game as the device would: the activity started by Robolectric, then the GL thread's
 * part (the surface, then frames, in real time) and touches in the 320x480 world.
 */
public class Device {

    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    final ActivityController<ArcherAndroid> controller;
    final ArcherAndroid activity;
    final AndroidGraphics graphics;
    final Archer game;

    Device() {
        controller = Robolectric.buildActivity(ArcherAndroid.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        game = (Archer) activity.getApplicationListener();
    }

    /** The surface appears, which runs Archer.create, and frames run until the menu shows. */
    Device toMenu() {
        Gdx.gl = Gdx.gl20 = new AndroidGL20();
        graphics.onSurfaceChanged(GL, 320, 480);
        return framesUntil(() -> game.getScreen() == game.menuScreen);
    }

    Device frames(int count) {
        for (int i = 0; i < count; i++) frame();
        return this;
    }

    void frame() {
        graphics.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    Device framesUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) frame();
        if (!done.getAsBoolean()) throw new AssertionError("not reached in 600 frames");
        return this;
    }

    Device screenUntil(Screen screen) {
        return framesUntil(() -> game.getScreen() == screen);
    }

    /** A finger at world (x, y). */
    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    Device tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        return frames(2);
    }

    /** Drags by (dx, dy) in world units, then releases. */
    Device drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        frame();
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        return frames(2);
    }
}
