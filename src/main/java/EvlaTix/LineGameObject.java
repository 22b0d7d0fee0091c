/*
 * A line segment from start to end in local coordinates, drawn in one RGBA colour; by default it
 * runs from (0,0) to (1,0). GameEngine maps start and end through the object's frame to test
 * whether a point lies on it.
 */
package EvlaTix;

import javax.media.opengl.GL2;

public class LineGameObject extends GameObject{
	private double[] myLineColor;
	private double[] start;
	private double[] end;
	
	
	public LineGameObject(GameObject parent, double[] myLineColor) {
		super(parent);
	    this.myLineColor = myLineColor;
	    start = new double[]{0,0};
	    end = new double[]{1,0};
	}
	public LineGameObject(GameObject parent, double x1, double y1, double x2, double y2, double[] myLineColor){
		super(parent);
	    this.myLineColor = myLineColor;
	    this.start = new double[]{x1,y1};
	    this.end = new double[]{x2, y2};
		
	}
	public double[] getMyLineColor() {
		return myLineColor;
	}

	public void setMyLineColor(double[] myLineColor) {
		this.myLineColor = myLineColor;
	}
	//to get the line scaled and rotated we can set the line here
	//so that this class is more controllable
	public void setlinePoints(double x1, double x2, double y1, double y2){
		this.start[0] = x1;
		this.start[1] = y1;
		this.end[0] = x2;
		this.end[1] = y2;
	}
	@Override
	public void drawSelf(GL2 gl2){
		// Needs a non-null colour with four entries.
		gl2.glColor4d(myLineColor[0],myLineColor[1],myLineColor[2],myLineColor[3]);
		gl2.glBegin(GL2.GL_LINES);
		gl2.glVertex2d(start[0],start[1]);
		gl2.glVertex2d(end[0], end[1]);
		gl2.glEnd();
	}
	
	/**
	 * Both getters return the stored arrays, so changing them moves the line.
	 */
	public double[] getStart(){return start;}
	public double[] getEnd(){return end;}
	

}
