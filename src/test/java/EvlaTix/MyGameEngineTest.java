/*
 * Builds the game on the fake GL, then drives it frame by frame. point and press feed the Mouse
 * singleton, Mouse.update hands presses to the next frame, and the engine's display advances the
 * scene. Results are read back through ALL_OBJECTS by type and through the objects' poses. setUp
 * leaves the pointer at the window's centre.
 */
package EvlaTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Canvas;
import java.awt.HeadlessException;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLException;

import org.junit.Before;
import org.junit.Test;

/**
 * The game as Game.main joins it, less the window. The texts of Intro and Counter need a GL
 * context, so they are hidden; their update still runs.
 */
public class MyGameEngineTest {
	private MyGameEngine engine;
	private Intro intro;
	private MyCoolGameObject face;

	@Before
	public void setUpLikeGameMain() throws Exception {
		FakeGL.clearScene();
		Camera cam = new Camera(GameObject.ROOT);
		cam.setScale(2);
		engine = new MyGameEngine(cam);
		// Game holds the engine in a private static field, which is set here to this test's
		// engine.
		Field field = Game.class.getDeclaredField("gameEngine");
		field.setAccessible(true);
		field.set(null, engine);
		intro = new Intro(GameObject.ROOT);
		intro.show(false);
		// The tests follow the first face found in ALL_OBJECTS.
		face = all(MyCoolGameObject.class).get(0);
		try {
			engine.reshape(FakeGL.DRAWABLE, 0, 0, 1000, 750);
		} catch (GLException noContext) {
			// gluOrtho2D needs a current GL context; the camera's extents are set before it.
		}
		// Reads the fake viewport and projection; update needs both before it can unproject the
		// pointer.
		Mouse.theMouse.reshape(FakeGL.GL);
		// (500, 375) is the window's centre, which unprojects to world (0, 0).
		point(500, 375);
		Mouse.theMouse.update(FakeGL.GL);
	}

	@Test
	public void faceFollowsThePointer() {
		point(750, 150);
		engine.display(FakeGL.DRAWABLE);
		// For x, 750 of 1000 is 0.5 in device units, times 4/3 from the projection and 2 from the
		// view gives 4/3. For y, 750 - 150 = 600 from the bottom is 0.6, times 1 and 2 gives 1.2.
		assertArrayEquals(new double[] { 4 / 3.0, 1.2 }, face.getPosition(), 1e-4);
	}

	@Test
	public void leftClickOnTheIntroStartsTheGame() {
		// BUTTON3 is the right button; the intro ignores it and stays.
		press(MouseEvent.BUTTON3);
		intro.update(0);
		assertTrue(GameObject.ALL_OBJECTS.contains(intro));
		start();
		assertFalse(GameObject.ALL_OBJECTS.contains(intro));
		assertEquals(2, all(MyDynamicBall.class).size());
		engine.display(FakeGL.DRAWABLE);
		assertEquals(1, face.getRotation(), 1e-9);
	}

	@Test
	public void ballsBounceOffTheWindowEdges() {
		start();
		// The balls take the camera's extents as their limits from the first frame on.
		engine.display(FakeGL.DRAWABLE);
		MyDynamicBall ball = all(MyDynamicBall.class).get(0);
		ball.setDirection(new double[] { 1, 0 });
		// In the fake view the window's right edge is at x = 8/3: device 1, times 4/3, times 2.
		ball.setPosition(8 / 3.0 - 0.01, 0);
		engine.display(FakeGL.DRAWABLE);
		// A move of 0.04 to the right would end at 8/3 + 0.03, past the edge; instead the ball
		// turned and moved 0.04 to the left.
		assertEquals(8 / 3.0 - 0.05, ball.getPosition()[0], 1e-9);
		// A ball leaving the wall slowly keeps going while it is still near it.
		ball.setDirection(new double[] { -0.1, 1 });
		ball.setPosition(8 / 3.0 - 0.02, 0);
		engine.display(FakeGL.DRAWABLE);
		// The direction is normalised, so x moves by 0.04 times -0.1 over sqrt(1.01), and the ball
		// keeps heading away rather than turning again.
		assertEquals(8 / 3.0 - 0.02 - 0.004 / Math.sqrt(1.01), ball.getPosition()[0], 1e-9);
	}

	@Test
	public void everyWaveBringsBallsAndGrowsTheFaceAndEverySecondOneABonus() {
		start();
		// The pointer goes far outside the window, to about (-18.7, 18) in world units.
		point(-3000, -3000);
		int[] balls = { 2, 4, 6, 8 };
		int[] bonuses = { 0, 1, 1, 2 };
		for (int wave = 0; wave < 4; wave++) {
			assertEquals(balls[wave], all(MyDynamicBall.class).size());
			assertEquals(bonuses[wave], all(BonusShape.class).size());
			assertEquals(0.2 * Math.pow(1.2, wave), face.getScale(), 1e-9);
			// 600 frames make one wave; for wave 3 only the starting counts are checked.
			for (int frame = 0; frame < 600 && wave < 3; frame++) {
				// Pinning every ball at (2, -1) before each frame lets the first frame's move be
				// measured from a known point.
				pinBalls();
				engine.display(FakeGL.DRAWABLE);
				if (frame == 0) {
					// The first balls move 0.04 a frame in the first wave and 0.06 in the second.
					MyDynamicBall first = all(MyDynamicBall.class).get(0);
					double[] moved = first.getPosition();
					// In the third wave the move is 0.08, so speed grows by 0.02 a wave.
					assertEquals(0.04 + 0.02 * wave, Math.hypot(moved[0] - 2, moved[1] + 1), 1e-9);
				}
			}
		}
	}

	@Test
	public void aBonusUnderTheMouthIsEatenOnce() {
		start();
		for (int frame = 0; frame < 15; frame++) {
			pinBalls();
			engine.display(FakeGL.DRAWABLE);
		}
		// Creates one bonus directly instead of waiting for a wave.
		Game.createBonousShape(engine);
		BonusShape bonus = all(BonusShape.class).get(0);
		PolygonalGameObject mouth = (PolygonalGameObject) face.getMouth();
		double[] p = mouth.getPoints();
		// Averages the mouth's first four local vertices; the trailing 1 makes it a homogeneous
		// point for MathUtil.multiply.
		double[] centre = { (p[0] + p[2] + p[4] + p[6]) / 4, (p[1] + p[3] + p[5] + p[7]) / 4, 1 };
		centre = MathUtil.multiply(mouth.getFrameMatrix(mouth), centre);
		bonus.setPosition(centre[0], centre[1]);
		for (int frame = 0; frame < 5; frame++) {
			pinBalls();
			engine.display(FakeGL.DRAWABLE);
		}
		// Five frames under the mouth still shrink the face only once, by 0.9.
		assertFalse(GameObject.ALL_OBJECTS.contains(bonus));
		assertEquals(0.2 * 0.9, face.getScale(), 1e-9);
	}

	@Test
	public void aBallOnTheFaceOutlineEndsTheGame() {
		start();
		engine.display(FakeGL.DRAWABLE);
		// The first standard point is a world point on the face's outline.
		double[] outline = engine.getStandardPoint(face).get(0);
		all(MyDynamicBall.class).get(0).setPosition(outline[0], outline[1]);
		// This frame must not open the dialog; the next one must.
		engine.display(FakeGL.DRAWABLE);
		try {
			engine.display(FakeGL.DRAWABLE);
			fail("the game-over dialog did not open");
		} catch (HeadlessException dialog) {
			// Headless, the dialog cannot open; it was asked for.
		}
	}

	@Test
	public void standardPointsLieOnTheWorldOutline() {
		LineGameObject line = new LineGameObject(GameObject.ROOT, null);
		line.setPosition(5, 0);
		// Moved by 5, the line's tenth sample sits at (6, 0), returned as [x, y, 1].
		assertArrayEquals(new double[] { 6, 0, 1 }, engine.getStandardPoint(line).get(9), 1e-9);

		CircularGameObject circle = new CircularGameObject(GameObject.ROOT, null, null);
		circle.setPosition(1, 1);
		circle.setScale(2);
		// The first sample is (3, 1), which is 2 to the right of the centre (1, 1).
		assertArrayEquals(new double[] { 3, 1, 1 }, engine.getStandardPoint(circle).get(0), 1e-9);

		// The last point sampled closes the polygon at its last vertex.
		PolygonalGameObject square = new PolygonalGameObject(GameObject.ROOT, new double[] { 0, 0, 1, 0, 1, 1, 0, 1 }, null, null);
		square.setPosition(-1, 0);
		square.setScale(3);
		List<double[]> points = engine.getStandardPoint(square);
		assertEquals(40, points.size());
		// Vertex (0, 1) times 3 is (0, 3), and moved by (-1, 0) it is (-1, 3).
		assertArrayEquals(new double[] { -1, 3, 1 }, points.get(39), 1e-9);
	}

	@Test
	public void rightClickOnTheEndingExits() {
		Ending ending = new Ending(GameObject.ROOT);
		press(MouseEvent.BUTTON1);
		// A left press must not exit; with no manager installed yet, an exit here would end the
		// whole run.
		ending.update(0);
		press(MouseEvent.BUTTON3);
		// The manager turns System.exit into a SecurityException that carries the status in its
		// message.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ending.update(0);
			fail("no exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Removes the manager so that later tests run without it.
			System.setSecurityManager(null);
		}
	}

	/** Clicks the intro as the engine's update does, then hides the Counter's text. */
	private void start() {
		press(MouseEvent.BUTTON1);
		intro.update(0);
		all(Counter.class).get(0).show(false);
	}

	private void pinBalls() {
		for (MyDynamicBall ball : all(MyDynamicBall.class)) {
			ball.setPosition(2, -1);
		}
	}

	private static void point(int x, int y) {
		// Coordinates are window pixels with y counted down from the top; the next Mouse.update
		// turns them into world coordinates.
		Mouse.theMouse.mouseMoved(new MouseEvent(new Canvas(), MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
	}

	/** A press, handed to the frame by the Mouse's update. */
	private static void press(int button) {
		Mouse.theMouse.mousePressed(new MouseEvent(new Canvas(), MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false, button));
		Mouse.theMouse.update(FakeGL.GL);
	}

	private static <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Keeps the order of ALL_OBJECTS, so get(0) returns the first object of that type in that
		// order.
		for (GameObject object : GameObject.ALL_OBJECTS) {
			if (type.isInstance(object)) {
				found.add(type.cast(object));
			}
		}
		return found;
	}
}
