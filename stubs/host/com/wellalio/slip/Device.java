/*
 * Stand-in for the phone, which Robolectric does not give: no GL thread ever runs libGDX's
 * renderer there. It hands the running app's AndroidGraphics a stand-in GL20 (shaders compile,
 * ids are handed out, everything else answers 0, false or ""), makes a 360x640 surface, draws
 * frames at about 60 a second and passes touches (screen pixels, y down) and keys to the game view.
 */
package com.wellalio.slip;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Device {

    public static final int WIDTH = 360, HEIGHT = 640;
    private static final long FRAME_MILLIS = 16;

    private final AndroidGraphics graphics;
    private final View view;
    private final GL10 gl10;
    private int lastId;
    private long lastFrame;

    public Device(AndroidApplication app) {
        graphics = (AndroidGraphics) app.getGraphics();
        view = graphics.getView();
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> gl(method.getName(), method.getReturnType(), args)));
        graphics.onSurfaceCreated(gl10, new EGLConfig() {
        });
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    private Object gl(String name, Class<?> type, Object[] args) {
        if ((name.startsWith("glGen") || name.startsWith("glCreate")) && type == int.class) return ++lastId;
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
        }
        if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        return type == String.class ? "" : null;
    }

    /** Draws one frame, about 16 ms after the one before. */
    public void frame() {
        long wait = lastFrame + FRAME_MILLIS - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastFrame = System.currentTimeMillis();
        graphics.onDrawFrame(gl10);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Touch down, ten moves, up. */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /** Down, then up; libGDX's key codes are Android's. */
    public void key(int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }
}
