/*
 * Drives the report screen, the game screen's touch handling and the model loader under
 * Robolectric, with a GL proxy that records calls in place of a real context, so that draws are
 * checked through the calls they make.
 */
package com.blogspot.zenvarix.comsnipcs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blogspot.zandroidgames.smc.V3DA;

import java.io.ObjectInputStream;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import net.ixredor.libs.SerializedObjectLoader;
import net.ixredor.libs.Vertices3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	// Stands in for the GPU: each GL call is recorded as its name followed by its arguments.
	final List<List<Object>> calls = new ArrayList<>();
	/**
	 * Returning null suits GL10, whose methods return nothing. A call such as glTranslatef(60f,
	 * 60f, 0f) is recorded as the list [glTranslatef, 60.0, 60.0, 0.0].
	 */
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				List<Object> call = new ArrayList<>(List.of(method.getName()));
				if (args != null) {
					call.addAll(Arrays.asList(args));
				}
				calls.add(call);
				return null;
			});

	@Before
	public void setUp() {
		Engine.context = RuntimeEnvironment.getApplication();
		// Engine's input fields are static and outlive a test, so each test starts with the
		// joystick at rest and fire released.
		Engine.playerMovementAction = 5;
		Engine.isFireButtonPressed = false;
	}

	long count(Object... call) {
		// Matches whole calls with boxed equality, so float arguments must be given as floats: 60
		// would be an Integer and never equal 60.0f.
		return calls.stream().filter(c -> c.equals(List.of(call))).count();
	}

	@Test
	public void touchOnReportOpensGame() {
		Engine.whichReport = 1;
		ReportActivity report = Robolectric.setupActivity(ReportActivity.class);
		TextView text = (TextView) ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Mission Report 1\n"));

		report.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(MainGame.class.getName(),
				shadowOf(report).getNextStartedActivity().getComponent().getClassName());
		assertTrue(report.isFinishing());
	}

	// A touch on the game screen at a point of the 480 x 320 HUD, y up.
	void touch(MainGame game, int action, float x, float y) {
		View view = game.glView;
		// Turns a HUD point into view pixels with y flipped, and MainGame scales it back. So (90,
		// 65) gives dx = 30 and dy = 5 there, and the larger dx means right.
		game.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				x * view.getWidth() / 480, (320 - y) * view.getHeight() / 320, 0));
	}

	int flashesInFrame(GameRenderer renderer) {
		calls.clear();
		renderer.onDrawFrame(gl);
		// A frame that draws the flash shows up as one translate to the flash's position, 280,
		// 100, 0.
		return (int) count("glTranslatef", 280.0f, 100.0f, 0.0f);
	}

	@Test
	public void hudFollowsJoystickAndFire() {
		MainGame game = Robolectric.setupActivity(MainGame.class);
		shadowOf(Looper.getMainLooper()).idle();
		GameRenderer renderer = new GameRenderer();
		// The renderer ignores the config, so null serves.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 480, 320);
		assertEquals(1, count("glOrthof", 0.0f, 480.0f, 0.0f, 320.0f, -1.0f, 1.0f));

		calls.clear();
		renderer.onDrawFrame(gl);
		assertEquals(1, count("glTranslatef", 60.0f, 60.0f, 0.0f));
		assertEquals(1, count("glTranslatef", 430.0f, 270.0f, 0.0f));
		assertEquals(1, count("glTranslatef", 380.0f, 60.0f, 0.0f));

		touch(game, MotionEvent.ACTION_DOWN, 90, 65);
		assertEquals(2, Engine.playerMovementAction);
		calls.clear();
		renderer.onDrawFrame(gl);
		// With the player moving right, the knob is drawn 20 units right of its rest point.
		assertEquals(1, count("glTranslatef", 80.0f, 60.0f, 0.0f));
		touch(game, MotionEvent.ACTION_MOVE, 55, 20);
		// The point (55, 20) gives dx = -5 and dy = -40: the vertical offset is larger and
		// negative, so the action is down.
		assertEquals(4, Engine.playerMovementAction);
		touch(game, MotionEvent.ACTION_UP, 55, 20);
		assertEquals(5, Engine.playerMovementAction);

		GunM16w.ammo = 1;
		touch(game, MotionEvent.ACTION_DOWN, 300, 200);
		assertEquals(1, flashesInFrame(renderer));
		// A held fire button shows the flash for one frame only.
		assertEquals(0, flashesInFrame(renderer));
		touch(game, MotionEvent.ACTION_UP, 300, 200);
		// The shot is spent on release, taking the last round.
		assertEquals(0, GunM16w.ammo);
		touch(game, MotionEvent.ACTION_DOWN, 300, 200);
		assertEquals(0, flashesInFrame(renderer));
	}

	@Test
	public void loadedModelHoldsTheAssetsVertices() throws Exception {
		V3DA asset;
		try (ObjectInputStream in = new ObjectInputStream(Engine.context.getAssets().open("models/m16w.v3da"))) {
			asset = (V3DA) in.readObject();
		}
		Vertices3 model = SerializedObjectLoader.load(gl, "models/m16w.v3da");
		model.draw(GL10.GL_TRIANGLES);

		// glVertexPointer's arguments are size, type, stride and buffer, so index 4, after the
		// name, is the buffer drawn from.
		FloatBuffer drawn = (FloatBuffer) calls.stream().filter(c -> c.get(0).equals("glVertexPointer"))
				.findFirst().get().get(4);
		float[] vertices = new float[drawn.limit()];
		drawn.get(0, vertices);
		assertArrayEquals(asset.vertices, vertices, 0);
		// The draw count must match the asset's vertex count.
		assertEquals(1, count("glDrawArrays", GL10.GL_TRIANGLES, 0, asset.maxVertices));
	}
}
