/*
 * Marks polygon objects as bonus shapes; drawing and point data all come from PolygonalGameObject.
 */
package EvlaTix;

public class BonusShape extends PolygonalGameObject{

	public BonusShape(GameObject parent, double[] points, double[] myFillColor, double[] myLineColor) {
		super(parent,points,myFillColor,myLineColor);
	}
	
}
