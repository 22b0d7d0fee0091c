/*
 * A circle that moves in a straight line at a growing speed and bounces inside a rectangle centred
 * on the origin, whose half-width and half-height are held in coordinate. setDirection and
 * setCoordinate configure it, update raises the speed, and drawSelf bounces, moves and draws it.
 */
package EvlaTix;

import javax.media.opengl.GL2;

public class MyDynamicBall extends CircularGameObject{

    private double basicspeed=0.02;
    private double speed=0.04;
    private double[] direction;
    /**
     * Half-extents of the bounce area: the x walls are at ±coordinate[0] and the y walls at
     * ±coordinate[1]; values are copied in, not shared.
     */
    private double[] coordinate={1,1};
    
    private int counter=0;

    public MyDynamicBall(GameObject parent, double radius, double[] fillColor, double[] lineColor){
        super(parent,radius,fillColor,lineColor);
        direction=new double[2];
    }

    public void setDirection(double[] direction){
        // The vector is scaled to length 1, so (3,4) becomes (0.6,0.8); a zero vector must not be
        // passed, since its length is the divisor.
        double length=Math.sqrt(direction[0]*direction[0]+direction[1]*direction[1]);
        this.direction[0]=direction[0]/length;
        this.direction[1]=direction[1]/length;
    }

    public void drawSelf(GL2 gl){
        // Only one axis can flip per frame, and x is tested first. Only a ball heading into a wall
        // turns, so one that is leaving it slowly does not flip back.
        if(speedequal(super.getGlobalPosition()[0],coordinate[0])&&direction[0]>0 || speedequal(super.getGlobalPosition()[0],-coordinate[0])&&direction[0]<0)
            direction[0]=-direction[0];
        else if(speedequal(super.getGlobalPosition()[1],coordinate[1])&&direction[1]>0 || speedequal(super.getGlobalPosition()[1],-coordinate[1])&&direction[1]<0)
            direction[1]=-direction[1];
        
        super.translate(direction[0]*speed,direction[1]*speed);
        super.drawSelf(gl);
    }
    
    private boolean speedequal(double a, double b){
        // The tolerance equals the step per frame, so one move can never carry the ball across the
        // band of width 2·speed around a wall.
        return Math.abs(a - b) < speed;
    }
    
    public void setCoordinate(double[] newCoordinate){
        coordinate[0]=newCoordinate[0];
        coordinate[1]=newCoordinate[1];
    }
    
    public void update(double deltatime){
        counter++;
        // Every 600 calls the speed grows by 0.02: 0.04 at first, 0.06 after 600 calls, 0.08 after
        // 1200.
        if(counter==600){
            counter=0;
            speed+=basicspeed;
        }
    }
    
}
