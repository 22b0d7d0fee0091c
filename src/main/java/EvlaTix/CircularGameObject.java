/*
 * Draws a circle around a settable local center, as a filled 32-sided polygon and as an outline.
 * Either colour may be null to skip that pass, and each non-null colour needs four RGBA entries.
 * GameEngine treats it as a disc for hit tests, using its global position and radius times global
 * scale.
 */
package EvlaTix;

import javax.media.opengl.GL2;

public class CircularGameObject extends GameObject {

/**
 * Local center, which drawing offsets by; defaults to the origin.
 */
private double[] center = new double[]{0,0};
private double radius;
private double[] myLineColor;
private double[] myFillColor;
public CircularGameObject(GameObject parent, double[] myFillColor,double[] myLineColor) {
	super(parent);
	// Without an explicit radius the circle has radius 1 in local units.
	radius = 1;
	this.myFillColor = myFillColor;
	this.myLineColor = myLineColor;
}

public CircularGameObject(GameObject parent, double r, double[] myFillColor,double[] myLineColor) {
	 super(parent);
	 radius = r;
	 this.myFillColor = myFillColor;
		this.myLineColor = myLineColor;
}

public double[] getMyLineColor() {
		return myLineColor;
	}

	public void setMyLineColour(double[] myLineColour) {
		this.myLineColor = myLineColour;
	}

	public double[] getMyFillColor() {
		return myFillColor;
	}

	public void setMyFillColor(double[] myFillColor) {
		this.myFillColor = myFillColor;
	}

public double[] getCenter(){return center;}
public void setCenter(double x, double y){
	center[0] = x;
	center[1] = y;
}
public double getRadius(){return radius;}
public void setRadius(double r){radius = r;}

@Override
public void drawSelf(GL2 gl2){
	if(myFillColor != null){
	gl2.glColor4d(myFillColor[0],myFillColor[1],myFillColor[2],myFillColor[3]);
	gl2.glPolygonMode(GL2.GL_FRONT, GL2.GL_FILL);
	gl2.glBegin(GL2.GL_POLYGON);
	// theta steps from 0 to 32 and angle = theta*pi/16, so 33 vertices cover a full turn and the
	// last one (angle 2pi) repeats the first, closing the outline strip.
	for(double theta = 0;theta<=32;theta+=1){
		double angle = (theta * Math.PI)/16;
		gl2.glVertex2d(radius * Math.cos(angle) + center[0], radius * Math.sin(angle) + center[1]);

	}gl2.glEnd();}
	if(myLineColor != null){
	gl2.glColor4d(myLineColor[0],myLineColor[1],myLineColor[2],myLineColor[3]);
	gl2.glBegin(GL2.GL_LINE_STRIP);
	for(double theta = 0;theta<=32;theta+=1){
		double angle = (theta * Math.PI)/16;
		gl2.glVertex2d(radius * Math.cos(angle) + center[0], radius * Math.sin(angle) + center[1]);

	}
	gl2.glEnd();}

}
}
