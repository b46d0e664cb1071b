package com.bribetro.taptothetoplite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** What a player's time and the screens that open look like to the tests. */
final class Play {
	private Play() {
	}

	/** Lets the given time pass on the main thread: animations, timers and posts run. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The class name of the screen the activity started last, or null. */
	static String opened(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
	}

	/** One touch event on the view: the action for pointer index, with every finger at its x, y. */
	static void touch(View view, int action, int pointer, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action | (pointer << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Puts fingers down one after another at the x, y pairs. */
	static void press(View view, float... xy) {
		for (int n = 1; n <= xy.length / 2; n++) {
			touch(view, n == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, n - 1,
					java.util.Arrays.copyOf(xy, 2 * n));
		}
	}

	/** Lifts the fingers at the x, y pairs, the last one first. */
	static void release(View view, float... xy) {
		for (int n = xy.length / 2; n >= 1; n--) {
			touch(view, n == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, n - 1,
					java.util.Arrays.copyOf(xy, 2 * n));
		}
	}
}
