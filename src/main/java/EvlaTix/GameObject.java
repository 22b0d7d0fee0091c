/*
 * Forms a scene tree of 2D objects, each with a translation, a rotation in degrees and a uniform
 * scale relative to its parent. ROOT is the only parentless node, and ALL_OBJECTS lists every
 * object that has not been destroyed. draw applies translate, rotate and scale, then draws the
 * object and its children. The matrix helpers build the same local-to-world transform for hit
 * tests and reparenting. Subclasses override drawSelf and update, and destroy removes an object
 * and its subtree from its parent and from ALL_OBJECTS.
 */
package EvlaTix;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;

public class GameObject {
	/**
	 * Declared before ROOT because static fields initialise in text order, and ROOT's constructor
	 * adds itself to this list.
	 */
	public static final List<GameObject> ALL_OBJECTS = new ArrayList<GameObject>();
	public static final GameObject ROOT = new GameObject();
	
	private GameObject myParent;
	private List<GameObject> myChildren;
	//control the position, positioning
	private double myRotation;
	private double myScale;
	private double[] myTranslation;
	
	private boolean amShowing;
	
	//creates the root object, which has no parent
	private GameObject(){
		  myParent = null;
		  myChildren = new ArrayList<GameObject>();
		  myRotation = 0;
		  myScale = 1;
		  myTranslation = new double[2];
		  myTranslation[0]=0;
		  myTranslation[1] = 0;
		  amShowing = true;
		  ALL_OBJECTS.add(this);
	}
	
	/**
	 * parent must be non-null; the new object is appended to its parent's children and to
	 * ALL_OBJECTS.
	 */
	public GameObject(GameObject parent){
		myParent = parent;
		myChildren = new ArrayList<GameObject>();
		parent.myChildren.add(this);
		myRotation = 0;
		myScale = 1;
		myTranslation = new double[2];
		  myTranslation[0]=0;
		  myTranslation[1] = 0;
		  amShowing = true;
		  ALL_OBJECTS.add(this);
		
	}
	
	public void destroy(){
		// Each child's destroy removes it from myChildren, so the loop runs over a copy.
		for (GameObject child:new ArrayList<GameObject>(myChildren)){
			child.destroy();
		}
		// Only objects with a parent can be destroyed, since ROOT's myParent is null.
		myParent.myChildren.remove(this);
		ALL_OBJECTS.remove(this);
	}
	
	public GameObject getParent(){return myParent;}
	public List<GameObject> getChildren(){return myChildren;}
	
	public double getRotation(){return myRotation;}
	public void setRotation(double rot){
		myRotation = MathUtil.normaliseAngle(rot);
	}
	public void rotate(double rot){
		
		myRotation +=rot;
		myRotation = MathUtil.normaliseAngle(myRotation);
		
	}
	public double getScale(){return myScale;}
	public void setScale(double s){
		myScale = s;
	}
	public void scale(double sc){
		myScale *= sc;
	}
	public double[] getPosition(){
		// Returns a copy, so changing the result does not move the object.
		double[] temp = new double[2];
		temp[0] = myTranslation[0];
		temp[1] = myTranslation[1];
		return temp;
	}
	public void setPosition(double x, double y){
		myTranslation[0] = x;
		myTranslation[1] = y;
		
	}
	public void translate(double x,double y){
		myTranslation[0] +=x;
		myTranslation[1] +=y;
	}
	public boolean isShowing(){return amShowing;}
	public void show(boolean s){amShowing = s;}
	
	public void update(double elapsedSeconds){
		
	}
	
	public void drawSelf(GL2 gl2){
		
	}
	
	public void draw(GL2 gl2){
		// A hidden object hides its whole subtree as well.
		if(!amShowing){return;}
		// Push and pop keep the parent's matrix intact for the siblings drawn after this object.
		gl2.glPushMatrix();
		gl2.glTranslated(myTranslation[0], myTranslation[1],0);
		gl2.glRotated(myRotation,0, 0, 1);
		gl2.glScaled(myScale, myScale,1);
		drawSelf(gl2);
		for(GameObject child:myChildren){

			child.draw(gl2);
		}
		gl2.glPopMatrix();
		
	}
	void drawSelf(){
		
	}
	/**
	 * Maps the local position through the parent's frame; e.g. a parent under ROOT at (1,0) with
	 * scale 2 and a child at (0.5,0) gives (2,0).
	 */
	public double[] getGlobalPosition(){
		double[] globalposition= new double[2];
		double[] originalloca = new double[]{this.getPosition()[0],this.getPosition()[1],1};
		double[][] matrix = getFrameMatrix(myParent);
		double[] result = MathUtil.multiply(matrix, originalloca);
		globalposition[0] = result[0];
		globalposition[1] = result[1];
		
		return globalposition;
	}
	public double getGlobalRotation(){
		double result  = 0;
		GameObject obj = this;
		// Sums rotations up to and including ROOT; getGlobalScale multiplies scales the same way.
		while(obj.getParent()!=null){
		
			result+=obj.getRotation();
		    obj =obj.getParent();
		}
		result+=obj.getRotation();
		return MathUtil.normaliseAngle(result);
	}
	
	public double getGlobalScale(){
		double result = 1;
		GameObject obj = this;
		while(obj.getParent()!=null){
			result*=obj.getScale();
			obj = obj.getParent();
		}
		result*=obj.getScale();
		return result;
		
	}
	/**
	 * Moves the object under newParent while keeping its world position, rotation and scale, by
	 * re-expressing each relative to newParent's global frame.
	 */
	public void setParent(GameObject newParent){
		double[] initialPostion = this.getGlobalPosition();
		double initialRotation = this.getGlobalRotation();
		double initialScale = this.getGlobalScale();
	
		double[][] f = getInversedFrame(newParent);
		
		//syncronize rotation and normalise it
		this.myRotation = initialRotation - newParent.getGlobalRotation();
		this.myRotation = MathUtil.normaliseAngle(this.myRotation);
		
		//syncronize scale
		this.myScale = initialScale / newParent.getGlobalScale();
		
		//syncronize position
		double[] temp = new double[3];
		temp[0] = initialPostion[0];
		temp[1] = initialPostion[1];
		temp[2] = 1;
		// The inverse frame maps the world position into newParent's local coordinates.
		temp = MathUtil.multiply(f,temp);
		
		this.myTranslation[0] = temp[0];
		this.myTranslation[1] = temp[1];
		//syncronize parent
		this.myParent.getChildren().remove(this);
		this.myParent = newParent;
		this.myParent.getChildren().add(this);


		
	}
	
	/**
	 * Builds T·R·S for obj, then left-multiplies by each ancestor's T·R·S in turn, so the product
	 * maps obj's local points to world coordinates. A null obj gives the identity.
	 */
	public double[][] getFrameMatrix(GameObject obj){
		double[][] original = new double[][]{
				new double[]{1,0,0},
				new double[]{0,1,0},
				new double[]{0,0,1}
		};
		
		GameObject a = obj;
		//repeatedly change frame
		//we are multiplying the transform matrix (in 3x3 format of object to it's parent coordinates)
		//so that the last frame transforms it into global coordinates
		while(a!= null){
			double scale = a.getScale();
			double rotation = a.getRotation();
			double[] postion = a.getPosition();
			double[][] t = MathUtil.translationMatrix(postion);
			double[][] r = MathUtil.rotationMatrix(rotation);
			double[][] s = MathUtil.scaleMatrix(scale);
			original =MathUtil.multiply(MathUtil.multiply(MathUtil.multiply(t, r), s), original);
			
			a=a.getParent();
			
		}
		return original;
	}
	
/**
 * Builds the inverse of newparent's frame by right-multiplying each level's inverse, scale then
 * rotation then translation, while climbing to ROOT; a scale of 0 at any level makes the entries
 * infinite.
 */
private double[][] getInversedFrame(GameObject newparent){
		
		double[][] original = new double[][]{
				new double[]{1,0,0},
				new double[]{0,1,0},
				new double[]{0,0,1}
		};
		
		GameObject a = newparent;
		//repeatedly change frame
		//we are multiplying the inverse matrix of object to global coordinates
		//so that the last frame transforms it into parent coordinates
		while(a!= null){
			double scale = a.getScale();
			double rotation = a.getRotation();
			double[] postion = a.getPosition();
			double[][] t = MathUtil.translationMatrix(new double[]{-postion[0],-postion[1]});
			double[][] r = MathUtil.rotationMatrix(-rotation);
			double[][] s = MathUtil.scaleMatrix(1/scale);
			original =MathUtil.multiply(original, MathUtil.multiply(MathUtil.multiply(s,r), t));
			
	
			a=a.getParent();
		}
		return original;
	}
	

	
}
