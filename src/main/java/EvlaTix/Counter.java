/*
 * Shows the time elapsed since startTime, in seconds, as text near the top of the view, with its
 * green and blue tints cycling as it is drawn.
 */
package EvlaTix;

import com.jogamp.opengl.util.gl2.GLUT;

import javax.media.opengl.GL2;

public class Counter extends GameObject {
	private long startTime;
	private double[] color = new double[] { 1, 0, 0, 0 };
	private double seed = 0;

	public Counter(long startTime) {
		super(ROOT);
		this.startTime = startTime;
	}

	@Override
	public void drawSelf(GL2 gl2) {
		GLUT glut = new GLUT();

		// seed advances 0.005 per draw call, not per second, and drops by 2pi once past 7 so cos
		// and sin carry on seamlessly.
		seed += 0.005;
		if (seed > 7) {
			seed = seed - 2 * Math.PI;
		}
		color[1] = Math.abs(Math.cos(seed));
		color[2] = Math.abs(Math.sin(seed));
		gl2.glColor4d(color[0], color[1], color[2], color[3]);
		gl2.glRasterPos2d(-0.2, 1.6);
		long current = System.currentTimeMillis();
		// Milliseconds; e.g. 12340 ms shows as TIME:12.34S.
		double second = (current - startTime);
		glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, "TIME:" + String.format("%.2f", second / 1000) + "S");

	}

}
