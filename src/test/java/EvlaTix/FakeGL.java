/*
 * Builds one generated object that serves as both the GL2 and the drawable, and sends every
 * abstract call to invoke. invoke fills query arrays from the tables, logs transforms in
 * TRANSFORMS and returns zero, false or null. clearScene empties the shared scene between tests.
 */
package EvlaTix;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

/**
 * A do-nothing GL2 and GLAutoDrawable for headless tests; GL2 has too many methods for
 * java.lang.reflect.Proxy. It records the transform calls, and its queries answer as a 1000x750
 * window would, seen by a camera of scale 2: gluOrtho2D(-4/3, 4/3, -1, 1) and glScaled(1/2),
 * column-major.
 */
class FakeGL implements InvocationHandler {
	static final int[] VIEWPORT = { 0, 0, 1000, 750 };
	static final double[] PROJECTION = { 0.75, 0, 0, 0, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1 };
	static final double[] VIEW = { 0.5, 0, 0, 0, 0, 0.5, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	/**
	 * Static and shared by all tests, so a test clears it just before the calls it checks.
	 */
	static final List<String> TRANSFORMS = new ArrayList<String>();
	static final GL2 GL = make();
	static final GLAutoDrawable DRAWABLE = (GLAutoDrawable) GL;

	private static GL2 make() {
		// Only abstract methods are intercepted; Object's own methods keep their usual behaviour.
		try {
			return (GL2) new ByteBuddy().subclass(Object.class).implement(GL2.class, GLAutoDrawable.class)
					.method(ElementMatchers.isAbstract())
					.intercept(InvocationHandlerAdapter.of(new FakeGL()).withoutMethodCache()).make()
					.load(FakeGL.class.getClassLoader()).getLoaded().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void clearScene() {
		// Iterates over a copy because destroy takes each child out of ROOT's children.
		for (GameObject child : new ArrayList<GameObject>(GameObject.ROOT.getChildren())) {
			child.destroy();
		}
	}

	@Override
	public Object invoke(Object self, Method method, Object[] args) {
		String name = method.getName();
		if (name.startsWith("getGL")) {
			return self;
		}
		if (name.equals("glGetIntegerv")) {
			// The query name in args[0] is ignored, so every integer query gets the viewport.
			System.arraycopy(VIEWPORT, 0, args[1], 0, 4);
		}
		if (name.equals("glGetDoublev")) {
			System.arraycopy((Integer) args[0] == GL2.GL_PROJECTION_MATRIX ? PROJECTION : VIEW, 0, args[1], 0, 16);
		}
		if (name.matches("gl(Scaled|Rotated|Translated)")) {
			TRANSFORMS.add(name + Arrays.toString(args));
		}
		Class<?> type = method.getReturnType();
		// A fresh one-element array holds the type's zero value, e.g. 0.0 or false; void and
		// object returns give null.
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}
}
