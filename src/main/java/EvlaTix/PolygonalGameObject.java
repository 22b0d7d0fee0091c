package EvlaTix;

import javax.media.opengl.GL2;

/**
 * Polygon with points x0, y0, x1, y1, ... in local coordinates; either colour may be null to skip
 * the fill or the outline.
 */
public class PolygonalGameObject extends GameObject {

private double[] myPoints;
private double[] myFillColor;
private double[] myLineColor;

public PolygonalGameObject(GameObject parent, double[] points, double[] myFillColor, double[] myLineColor) {
	super(parent);
	myPoints = points;
	this.myFillColor = myFillColor;
	this.myLineColor = myLineColor;
}

public double[] getPoints(){return myPoints;}
public void setPoints(double[] points){myPoints = points;}

@Override
public void drawSelf(GL2 gl2){
	drawPoints(gl2, myFillColor, GL2.GL_POLYGON);
	drawPoints(gl2, myLineColor, GL2.GL_LINE_LOOP);
}

private void drawPoints(GL2 gl2, double[] color, int mode){
	if(color == null){return;}
	// Colours need four components (RGBA).
	gl2.glColor4d(color[0],color[1],color[2],color[3]);
	gl2.glBegin(mode);
	for(int i = 0;i<myPoints.length;i+=2){
		gl2.glVertex2d(myPoints[i], myPoints[i+1]);
	}
	gl2.glEnd();
}
}
