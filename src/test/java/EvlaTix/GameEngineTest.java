/*
 * Checks GameEngine.collision against circles, polygons and lines placed through their transforms.
 * It also checks that a Camera's setView undoes its pose and that reshape sets its extents from
 * the window's aspect. Each test starts from an emptied scene and a fresh engine.
 */
package EvlaTix;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import javax.media.opengl.GLException;

import org.junit.Before;
import org.junit.Test;

public class GameEngineTest {
	private GameEngine engine;

	@Before
	public void clear() {
		FakeGL.clearScene();
		engine = new GameEngine(new Camera());
	}

	@Test
	public void collisionFindsCirclesPolygonsAndLinesInWorldCoordinates() {
		CircularGameObject circle = new CircularGameObject(GameObject.ROOT, 0.5, null, null);
		circle.setPosition(1, 1);
		circle.setScale(2);
		// A radius of 0.5 scaled by 2 gives a world radius of 1 around (1, 1), and (1.9, 1) is 0.9
		// from the centre.
		assertEquals(Arrays.asList(circle), engine.collision(new double[] { 1.9, 1 }));
		// The rim itself misses.
		assertEquals(Collections.emptyList(), engine.collision(new double[] { 2, 1 }));

		// The unit square, moved to (2, 0), turned by 90 and halved: x in [1.5, 2], y in [0, 0.5].
		PolygonalGameObject square = new PolygonalGameObject(GameObject.ROOT, new double[] { 0, 0, 1, 0, 1, 1, 0, 1 }, null, null);
		square.setPosition(2, 0);
		square.setRotation(90);
		square.setScale(0.5);
		assertEquals(Arrays.asList(square), engine.collision(new double[] { 1.75, 0.25 }));
		// (0.25, 0.25) lies inside the raw unit square, so a miss shows that the points are tested
		// after the transform.
		assertEquals(Collections.emptyList(), engine.collision(new double[] { 0.25, 0.25 }));
		assertEquals(Collections.emptyList(), engine.collision(new double[] { 2.2, 0.25 }));

		LineGameObject line = new LineGameObject(GameObject.ROOT, -2, -2, -1, -1, null);
		assertEquals(Arrays.asList(line), engine.collision(new double[] { -1.5, -1.5 }));
		assertEquals(Collections.emptyList(), engine.collision(new double[] { -1.5, -1.4 }));
		// (-0.5, -0.5) lies on the same infinite line but beyond the end (-1, -1), so the
		// segment's ends bound a hit.
		assertEquals(Collections.emptyList(), engine.collision(new double[] { -0.5, -0.5 }));
		// Horizontal and vertical lines.
		LineGameObject flat = new LineGameObject(GameObject.ROOT, -2, 2, -1, 2, null);
		assertEquals(Arrays.asList(flat), engine.collision(new double[] { -1.5, 2 }));
		LineGameObject upright = new LineGameObject(GameObject.ROOT, 3, -2, 3, -1, null);
		assertEquals(Arrays.asList(upright), engine.collision(new double[] { 3, -1.5 }));
		assertEquals(Collections.emptyList(), engine.collision(new double[] { 3.1, -1.5 }));
		// A flat line turned upright by its transform.
		LineGameObject turned = new LineGameObject(GameObject.ROOT, 0, 0, 1, 0, null);
		turned.setRotation(90);
		// Turning (1, 0) by 90 about the origin gives (0, 1), so the line runs from (0, 0) to (0,
		// 1).
		assertEquals(Arrays.asList(turned), engine.collision(new double[] { 0, 0.5 }));
	}

	@Test
	public void cameraViewUndoesItsPoseAndReshapeKeepsTheShorterSideTwoHigh() {
		Camera cam = new Camera();
		cam.setPosition(1, 2);
		cam.setRotation(30);
		cam.setScale(2);
		FakeGL.TRANSFORMS.clear();
		// The view applies the inverse pose in reverse order: scale by 1/2, rotate by -30, then
		// translate by (-1, -2).
		cam.setView(FakeGL.GL);
		assertEquals(Arrays.asList("glScaled[0.5, 0.5, 1.0]", "glRotated[-30.0, 0.0, 0.0, 1.0]",
				"glTranslated[-1.0, -2.0, 0.0]"), FakeGL.TRANSFORMS);

		reshape(cam, 1000, 750);
		// At 1000x750 the height is the shorter side, so tall is 2 and wide is 2 times 1000/750,
		// which is 8/3; the turned window swaps them.
		assertEquals(8 / 3.0, cam.getWide(), 1e-9);
		assertEquals(2, cam.getTall(), 1e-9);
		reshape(cam, 750, 1000);
		assertEquals(2, cam.getWide(), 1e-9);
		assertEquals(8 / 3.0, cam.getTall(), 1e-9);
	}

	private void reshape(Camera cam, int width, int height) {
		try {
			cam.reshape(FakeGL.GL, 0, 0, width, height);
		} catch (GLException noContext) {
			// gluOrtho2D needs a current GL context; the extents are set before it.
		}
	}
}
