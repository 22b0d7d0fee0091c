/*
 * Positions the view from the camera's own place in the scene tree and keeps an aspect-correct
 * orthographic projection. reshape sets the projection and records the visible width and height,
 * which stay zero until the first reshape. setView runs each frame before anything is drawn: it
 * clears to the background colour and loads the inverse of the camera's global frame as the
 * modelview.
 */
package EvlaTix;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

public class Camera extends GameObject{
private float[] myBackground = new float[4];
private double wide,tall;

public double getWide() {
	return wide;
}

public double getTall() {
	return tall;
}

public Camera(GameObject parent) {
	super(parent);
}

public Camera(){
	this(ROOT);
	
}

public float[] getBackground(){return myBackground;}
public void setBackground(float[] bg){myBackground = bg;}

public void setView(GL2 gl) {
	gl.glClearColor(myBackground[0], myBackground[1], myBackground[2], myBackground[3]);
	gl.glClear(GL2.GL_COLOR_BUFFER_BIT);
	gl.glMatrixMode(GL2.GL_MODELVIEW);
	gl.glLoadIdentity();
	// The inverse of the camera's translate-rotate-scale is issued in reverse order, so world
	// points are shifted, then rotated, then scaled by the camera.
	gl.glScaled(1.0/getGlobalScale(),1.0/getGlobalScale(), 1);
	gl.glRotated(-getGlobalRotation(), 0, 0, 1);
	gl.glTranslated(-getGlobalPosition()[0], -getGlobalPosition()[1], 0);

}

public void reshape(GL2 gl,int x, int y, int width, int height) {
	double left,right,top,bottom;
	gl.glMatrixMode(GL2.GL_PROJECTION);
	gl.glLoadIdentity();
	// The shorter side always spans -1 to 1; e.g. 1000 by 750 gives asp 1.333, so x runs -1.333 to
	// 1.333, wide = 2.667 and tall = 2.
	if(width > height){
	 double asp = (double)width/height;
		left = -asp;
		right = asp;
		top = 1;
		bottom = -1;
	}
	else{
		double asp = (double) height/width;
		left = -1;
		right =1;
		top = asp;
		bottom = -asp;
	}
	GLU glu = new GLU();
	wide = 2 *right;
	tall = 2 *top;
	glu.gluOrtho2D(left,right,bottom,top);


}
}
