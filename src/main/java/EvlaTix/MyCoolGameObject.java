/*
 * Builds and animates a yellow face out of child objects under the root: two eyes with pupils, two
 * tilted brows, eight square teeth in two rows of four, and a black mouth polygon between the
 * rows. Each drawSelf call moves the two tooth rows apart or together and rebuilds the mouth from
 * the teeth positions. It follows the mouse once setDynamic has been called, then draws a unit
 * disc with an outline. getCenter and getRadius describe that same disc to the collision code.
 */
package EvlaTix;

import javax.media.opengl.GL2;

public class MyCoolGameObject extends GameObject{

    /**
     * Fixed slots: 0–7 are teeth, 8 and 9 eye whites, 10 the mouth, 11 and 12 brows, 13 and 14
     * pupils; drawSelf and getMouth rely on these indices.
     */
    private GameObject[] myChild;
    /**
     * Runs between 0 and 30, counting up while spread is true (mouth opening) and down while it is
     * false.
     */
    private int oscilateCounter=0;
    /**
     * +1 moves the lower tooth row down and the upper row up; -1 reverses both.
     */
    private int direction=1;
    private double teethwidth=0.15;
    private boolean spread=true;
    private boolean dynamic=false;

    public MyCoolGameObject(){
        super(ROOT);
        myChild=new GameObject[15];
        double[] black={0,0,0,1};
        double[] white={1,1,1,1};
        
        ///create eyes
        myChild[8]=new CircularGameObject(this,1,white,black);
        myChild[8].translate(0.4,0.25);
        myChild[8].scale(0.25);
        
        // Pupils sit on the same centres as the eye whites, at scale 0.16 against 0.25.
        myChild[13]=new CircularGameObject(this,1,black,black);
        myChild[13].translate(0.4,0.25);
        myChild[13].scale(0.16);

        myChild[9]=new CircularGameObject(this,1,white,black);
        myChild[9].translate(-0.4,0.25);
        myChild[9].scale(0.25);
        
        myChild[14]=new CircularGameObject(this,1,black,black);
        myChild[14].translate(-0.4,0.25);
        myChild[14].scale(0.16);
        
        ///create mouth

        double[] tooth={0,0,teethwidth,0,teethwidth,teethwidth,0,teethwidth};
        
        // Teeth 0–3 form the lower row and 4–7 the upper; with width 0.15, tooth 0 lands at
        // (-0.3,-0.6), tooth 3 at (0.15,-0.6), tooth 4 at (-0.3,-0.45) and tooth 7 at
        // (0.15,-0.45).
        for(int i=0;i<8;i++){
            myChild[i]=new PolygonalGameObject(this,tooth,white,black);
            myChild[i].translate(i%4*teethwidth-2*teethwidth,i/4*teethwidth-4*teethwidth);
        }

        // The corners take the top edge of the lower row and the bottom edge of the upper row; at
        // first both lie on y=-0.45, so the mouth starts with zero height and opens only as
        // drawSelf parts the rows.
        double[] mouth={myChild[0].getPosition()[0],myChild[0].getPosition()[1]+teethwidth,myChild[3].getPosition()[0]+teethwidth,
            myChild[3].getPosition()[1]+teethwidth,myChild[7].getPosition()[0]+teethwidth,myChild[7].getPosition()[1],
            myChild[4].getPosition()[0],myChild[4].getPosition()[1]};

        myChild[10]=new PolygonalGameObject(this,mouth,black,black);

        double[] rbrow={0.75,0.55,0.2,0.55,0.2,0.42,0.75,0.42};
        double[] lbrow={-0.2,0.55,-0.75,0.55,-0.75,0.42,-0.2,0.42};
        myChild[11]=new PolygonalGameObject(this,rbrow,black,black);
        myChild[11].rotate(10);
        myChild[12]=new PolygonalGameObject(this,lbrow,black,black);
        myChild[12].rotate(-10);

    }

    public void drawSelf(GL2 gl){

        if(dynamic)
            super.setPosition(Mouse.theMouse.getPosition()[0],Mouse.theMouse.getPosition()[1]);

        // The counter is stepped before the bound checks, so the frame that reaches 30 or 0
        // already moves the teeth in the new direction.
        if(spread)
            oscilateCounter++;
        else
            oscilateCounter--;

        if(oscilateCounter==30){
            spread=false;
            direction=-1;
        }

        if(oscilateCounter==0){
            spread=true;
            direction=1;
        }

        // Each row moves 0.004 per frame, so the gap changes by 0.008 a frame, about 0.24 over a
        // 30-frame half cycle.
        for(int i=0;i<8;i++){
            if(i/4==0)
                myChild[i].translate(0,-direction*0.004);
            else
                myChild[i].translate(0,direction*0.004);
        }

        // Same corner formula as in the constructor, recomputed so that the mouth polygon tracks
        // the moved teeth.
        double[] mouth={myChild[0].getPosition()[0],myChild[0].getPosition()[1]+teethwidth,myChild[3].getPosition()[0]+teethwidth,
            myChild[3].getPosition()[1]+teethwidth,myChild[7].getPosition()[0]+teethwidth,myChild[7].getPosition()[1],
            myChild[4].getPosition()[0],myChild[4].getPosition()[1]};

        ((PolygonalGameObject)myChild[10]).setPoints(mouth);

        double[] color={1,1,0,1};
        double[] black={0,0,0,1};
        gl.glColor4d(color[0],color[1],color[2],color[3]);
        gl.glBegin(GL2.GL_POLYGON);
        // i runs to 32 inclusive with a step of π/16, so the last vertex at 2π equals the first
        // and the line strip below closes the outline.
        for(int i=0;i<=32;i++){
            double radian=Math.PI*i/16;
            gl.glVertex2d(Math.cos(radian),Math.sin(radian));
        }
        gl.glEnd();

        gl.glColor4d(black[0],black[1],black[2],black[3]);
        gl.glBegin(GL2.GL_LINE_STRIP);
        for(int i=0;i<=32;i++){
            double radian=Math.PI*i/16;
            gl.glVertex2d(Math.cos(radian),Math.sin(radian));
        }
        gl.glEnd();

    }
    
    public void setDynamic(){
        dynamic=true;
    }
    
    /**
     * A unit circle at the origin, matching the disc drawn in drawSelf; the engine samples this
     * outline for collisions.
     */
    public double[] getCenter(){
        return new double[]{0,0};
    }
    
    public double getRadius(){
        return 1;
    }

    public GameObject getMouth(){
        return myChild[10];
    }

}
