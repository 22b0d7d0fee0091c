/*
 * Acts as the JOGL listener that drives each frame. display sets the camera view, updates the
 * mouse, calls update on every object with the seconds since the last frame, then draws the tree
 * from ROOT. reshape passes new sizes to the camera and the mouse. collision returns every object
 * except the camera whose shape holds a world point: discs by distance, polygons by counting ray
 * crossings, and lines by matching fractions along the segment.
 */
package EvlaTix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

/*
 * A basic implementation of the JOGL interface.
 */
public class GameEngine implements GLEventListener
{
	private Camera myCamera;
	private long myTime;
	
	public GameEngine(Camera camera){
		myCamera = camera;
		
	}
	
    public void init(GLAutoDrawable glDrawable)
    {
    	myTime = System.currentTimeMillis();
    }

    public void dispose(GLAutoDrawable drawable)
    {
    }

   
    public void reshape(GLAutoDrawable glDrawable, int x, int y, int width, int height)
    {
        GL2 gl2 = glDrawable.getGL().getGL2();
        myCamera.reshape(gl2,x,y,width,height);
       Mouse.theMouse.reshape(gl2);
       
    }

 
    public void display(GLAutoDrawable glDrawable)
    {
        GL2 gl2 = glDrawable.getGL().getGL2();
        myCamera.setView(gl2);
        Mouse.theMouse.update(gl2);
        //update all game objects
        update();
        GameObject.ROOT.draw(gl2);
        
    }
    
    private void update(){
    	long currentTime = System.currentTimeMillis();
    	// The first frame measures from init; later frames measure from the previous frame.
    	double elapsedSeconds = (currentTime - myTime)/1000.0;
    	myTime = currentTime;
    	
    	// find every one in GameObject loop, and then update it
    	Iterator<GameObject> it = (new ArrayList<GameObject>(GameObject.ALL_OBJECTS)).iterator();
    	while(it.hasNext()){
    		GameObject cur = it.next();
    		cur.update(elapsedSeconds);
    	}
    }
    
    public List<GameObject> collision(double[] location){
    	List<GameObject> lists = new ArrayList<GameObject>();
    	// ALL_OBJECTS already holds every object, so each one is tested directly and no tree walk
    	// is needed.
    	for(GameObject obj : GameObject.ALL_OBJECTS){
    		if (obj != myCamera){
    		iterativeCheck(lists,obj,location);
    		}
    	}
    	return lists;
    }
    
    private void iterativeCheck(List<GameObject> lists,GameObject obj,double[] location){
    		if(obj instanceof CircularGameObject){
    			double[] objLoca = obj.getGlobalPosition();
    			// Radius in world units; the comparison is strict, so a point exactly on the edge
    			// does not count.
    			double objRa = ((CircularGameObject) obj).getRadius()*obj.getGlobalScale();
    			if((objLoca[0]-location[0])*(objLoca[0]-location[0])+(objLoca[1]-location[1])*(objLoca[1]-location[1])<objRa*objRa
    					&&!lists.contains(obj)){lists.add(obj);}
    		}else{
    			if(obj instanceof PolygonalGameObject){
    				int cross = 0;
    				double[] points = ((PolygonalGameObject) obj).getPoints();
    				// Maps the local vertices into world coordinates before the crossing test.
    				double[][] f = obj.getFrameMatrix(obj);
    				// Tests each edge between consecutive vertices; the closing edge from last
    				// back to first is tested after the loop.
    				for(int i =0;i<points.length-3;i+=2){
    				double[] point1 = new double[]{points[i],points[i+1],1};
    				double[] point2 = new double[]{points[i+2],points[i+3],1};
    			      point1 = MathUtil.multiply(f,point1);
    			      point2 = MathUtil.multiply(f, point2);
    			      if(hasIntersection(point1[0],point1[1],point2[0],point2[1], location[0],location[1])){
    			    	  cross++;
    			      }
    				
    				}
    				double[] point1 = new double[]{points[0],points[1],1};
    				double[] point2 = new double[]{points[points.length-2],points[points.length-1],1};
    				point1 = MathUtil.multiply(f,point1);
    			    point2 = MathUtil.multiply(f, point2);
    			    if(hasIntersection(point1[0],point1[1],point2[0],point2[1], location[0],location[1])){
    			    	  cross++;
    			      }
    			    // An odd count of crossings puts the point inside, by the even-odd rule.
    			    if(cross%2==1){
    			    	if(!lists.contains(obj)){lists.add(obj);}
    			    }
    			   
    			}else{
    				if(obj instanceof LineGameObject){
    					double[] start = ((LineGameObject)obj).getStart();
    					double[] point1 = new double[]{start[0],start[1],1};
    					double[] end = ((LineGameObject)obj).getEnd();
    					double[] point2 = new double[]{end[0],end[1],1};
    					double[][] f = obj.getFrameMatrix(obj);
    					point1 = MathUtil.multiply(f,point1);
    					point2 = MathUtil.multiply(f,point2);
    					// x and y are the fractions along the segment where the point's
    					// coordinates fall; e.g. segment (0,0) to (2,2) and point (1,1) give 0.5
    					// and 0.5, which is a hit.
    					double x = (location[0]-point1[0])/(point2[0]-point1[0]);
    					double y = (location[1]-point1[1])/(point2[1]-point1[1]);
    					// A vertical or horizontal line has no fraction along that axis: the point
    					// must lie on it there, and the other fraction decides.
    					if(doubleequal(point2[0],point1[0])&&doubleequal(location[0],point1[0])) x=y;
    					if(doubleequal(point2[1],point1[1])&&doubleequal(location[1],point1[1])) y=x;
    					if(doubleequal(x,y)&&x<=1&&x>=0){
    						if(!lists.contains(obj)){lists.add(obj);}
    					}
    				}
    			}
    		}
    	
    }
    /**
     * Absolute tolerance of 1e-14, so it absorbs only rounding at magnitudes near 1.
     */
    private boolean doubleequal(double x, double y)
    {
	    return (Math.abs(x - y) < 0.00000000000001);
    }
    /**
     * Tests whether a ray from (px,py) towards +x crosses the segment from (x,y) to (ox,oy): a is
     * the fraction along the segment at height py and b the x there, so a hit needs b > px and a
     * in 0 to 1. A horizontal edge makes a infinite or NaN, which fails the range test, so it
     * never counts.
     */
    private boolean hasIntersection(double x, double y, double ox, double oy, double px, double py)
    {
        boolean intersect = false;

        // Point 1
        double[] p1 = new double[]{x,y};

        // Point 2
        double[] p2 = new double[]{ox-x,oy-y};

        // compute y-intercept with point coming from (0, py)
        double a = (py - p1[1])/p2[1];
        // compute x-intercept with point coming from (0, py)
        double b = p1[0] + p2[0]*a;

        if ((b>px)&&(a<=1)&&(a>=0))
        {
        	// c is the crossing's y; a crossing at the segment's lower endpoint is skipped, so a
        	// ray through a vertex counts once where the boundary passes on and twice or not at
        	// all at a peak or valley, keeping the parity right.
        	double c = (p1[1]+p2[1]*a);
        	if (y>oy&&!doubleequal(c, oy)) {intersect = true;}
        	if (y<=oy&&!doubleequal(c, y)) {intersect = true;}
        	
        }
        
        return intersect;
    }

	public Camera getCamera() {
		return myCamera;
	}
}
