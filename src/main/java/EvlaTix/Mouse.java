package EvlaTix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

/**
 * The pointer; Game.main registers theMouse on the canvas. Its last window position becomes world
 * coordinates through the viewport and projection read in reshape and the view read in update.
 */
public class Mouse extends MouseAdapter {
	public static final Mouse theMouse = new Mouse();

	private GLU myGlu = new GLU();
	private int[] myViewport = new int[4];
	private double[] myProjection = new double[16];
	private double[] myView = new double[16];
	private int myX, myY;
	private double[] myPosition = new double[2];
	// Buttons pressed since the last update, and those that update handed to the current frame.
	private Set<Integer> myPressed = new HashSet<Integer>();
	private Set<Integer> myFramePressed = new HashSet<Integer>();

	private Mouse() {
	}

	/**
	 * Called right after Camera.reshape has set the projection.
	 */
	public synchronized void reshape(GL2 gl2) {
		gl2.glGetIntegerv(GL2.GL_VIEWPORT, myViewport, 0);
		gl2.glGetDoublev(GL2.GL_PROJECTION_MATRIX, myProjection, 0);
	}

	/**
	 * Called every frame right after Camera.setView has loaded the view.
	 */
	public synchronized void update(GL2 gl2) {
		gl2.glGetDoublev(GL2.GL_MODELVIEW_MATRIX, myView, 0);
		double[] world = new double[3];
		// AWT's y runs down from the top of the window, GL's runs up from the bottom.
		if (myGlu.gluUnProject(myX, myViewport[3] - myY, 0, myView, 0, myProjection, 0, myViewport, 0, world, 0)) {
			myPosition = new double[] { world[0], world[1] };
		}
		myFramePressed = myPressed;
		myPressed = new HashSet<Integer>();
	}

	/**
	 * World coordinates {x, y} of the pointer as of the last update.
	 */
	public synchronized double[] getPosition() {
		return myPosition;
	}

	/**
	 * True during the frame after the button (a MouseEvent number) was pressed.
	 */
	public synchronized boolean wasPressed(int button) {
		return myFramePressed.contains(button);
	}

	@Override
	public synchronized void mouseMoved(MouseEvent e) {
		myX = e.getX();
		myY = e.getY();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}

	@Override
	public synchronized void mousePressed(MouseEvent e) {
		myPressed.add(e.getButton());
	}
}
