/*
 * Checks three things: that a child's global pose composes its parent's translation, rotation and
 * scale with its own, that setParent keeps that global pose while moving the child between child
 * lists, and that destroy removes a whole subtree from ALL_OBJECTS.
 */
package EvlaTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class GameObjectTest {

	@Before
	public void clear() {
		FakeGL.clearScene();
	}

	@Test
	public void globalPoseComposesParentsAndSurvivesSetParent() {
		GameObject parent = new GameObject(GameObject.ROOT);
		parent.setPosition(2, 0);
		parent.setRotation(90);
		parent.setScale(2);
		GameObject child = new GameObject(parent);
		child.setPosition(1, 0);
		child.setRotation(100);
		child.setScale(0.5);
		// The child's (1, 0) turned by 90 is (0, 1), doubled is (0, 2), and moved by (2, 0) is (2,
		// 2).
		assertArrayEquals(new double[] { 2, 2 }, child.getGlobalPosition(), 1e-9);
		// 90 plus 100 is 190, normalised to -170; the scale is 2 times 0.5.
		assertEquals(-170, child.getGlobalRotation(), 1e-9);
		assertEquals(1, child.getGlobalScale(), 1e-9);

		GameObject other = new GameObject(GameObject.ROOT);
		other.setPosition(-1, 1);
		other.setRotation(45);
		other.setScale(4);
		child.setParent(other);
		// The global values are unchanged under the new parent, so the local pose was recomputed
		// against it.
		assertArrayEquals(new double[] { 2, 2 }, child.getGlobalPosition(), 1e-9);
		assertEquals(-170, child.getGlobalRotation(), 1e-9);
		assertEquals(1, child.getGlobalScale(), 1e-9);
		assertTrue(other.getChildren().contains(child));
		assertFalse(parent.getChildren().contains(child));
	}

	@Test
	public void destroyRemovesTheWholeSubtree() {
		GameObject parent = new GameObject(GameObject.ROOT);
		GameObject child = new GameObject(parent);
		GameObject sibling = new GameObject(parent);
		GameObject grandchild = new GameObject(child);
		parent.destroy();
		assertFalse(GameObject.ROOT.getChildren().contains(parent));
		for (GameObject gone : new GameObject[] { parent, child, sibling, grandchild }) {
			assertFalse(GameObject.ALL_OBJECTS.contains(gone));
		}
	}
}
