package com.zalraro.slot;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The device's part under Robolectric: starts the game's activity, hands its renderer a stand-in
 * GL10 (a proxy that draws nothing) as the GL thread would, and taps its view.
 */
public class Host {

	public final Main main;
	public final Slot slot;
	public final GL10 gl;

	/** Starts the game; calls, when given, records each GL call as its name and arguments. */
	public Host(boolean testSpins, List<Object[]> calls) {
		// A device decodes the sounds; here each gets a length so that MediaPlayer can play it.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zalraro.danceelectric_x.Main.class)
				.putExtra("testSpins", testSpins);
		// setup() takes the activity through create, start and resume, after which slotGame is
		// read.
		main = Robolectric.buildActivity(com.zalraro.danceelectric_x.Main.class, intent).setup().get();
		slot = main.slotGame;
		gl = standInGl(calls);
		// Called in the GL thread's order: created, then changed to 800 x 480.
		slot.onSurfaceCreated(gl, null);
		slot.onSurfaceChanged(gl, 800, 480);
	}

	public static GL10 standInGl(List<Object[]> calls) {
		// An array so the lambda can increment it; names start at 1, so 0 is never handed out.
		int[] textures = {0};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			if (method.getName().equals("glGenTextures")) {
				((int[]) args[1])[0] = ++textures[0];
			}
			if (calls != null) {
				Object[] call = new Object[args == null ? 1 : args.length + 1];
				call[0] = method.getName();
				for (int i = 1; i < call.length; i++) {
					Object arg = args[i - 1];
					// Buffers are copied at call time, so later changes to a buffer don't alter
					// the record.
					call[i] = arg instanceof FloatBuffer ? copy((FloatBuffer) arg) : arg;
				}
				calls.add(call);
			}
			// Gives 0 for int methods; any other primitive return type would fail unboxing the
			// null.
			return method.getReturnType() == int.class ? 0 : null;
		});
	}

	private static float[] copy(FloatBuffer buffer) {
		float[] values = new float[buffer.remaining()];
		// duplicate() reads without moving the original buffer's position.
		buffer.duplicate().get(values);
		return values;
	}

	public void tap() {
		// Taps the centre of the 800 x 480 surface.
		main.glView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 400, 240, 0));
	}
}
