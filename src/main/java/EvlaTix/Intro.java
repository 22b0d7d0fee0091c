/*
 * Shows the title, instructions and rules as text until a left click, then removes itself and
 * starts the game through Game.start. Building it also builds the face through Game.createFace, so
 * the face exists before play begins.
 */
package EvlaTix;

import com.jogamp.opengl.util.gl2.GLUT;

import java.awt.event.MouseEvent;

import javax.media.opengl.GL2;

public class Intro extends GameObject {
	public Intro(GameObject parent) { 
		super(parent);
		// Game's engine must already exist, since createFace adds the face to it.
		Game.createFace();
	}
	
	@Override
	public void drawSelf(GL2 gl2){
		GLUT glut = new GLUT();
		gl2.glColor4d(0.3, 0, 0.7, 1);
		// Raster positions are in view units, so each line sits 0.2 to 0.3 below the one before.
		gl2.glRasterPos2d(-2.7, 1);
		glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, "Welcome to 'Don't touch my face");
		
		gl2.glColor4d(0.5, 0.9, 0.2, 1);
		gl2.glRasterPos2d(-2.7, 0.7);
		glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, "What you want to do in this game is to keep your face away from the balls moving on the ");
		gl2.glRasterPos2d(-2.7, 0.5);
		glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, "screen as long as possiblle.");
		gl2.glColor4d(0.5, 0.9, 0.7, 1);
		gl2.glRasterPos2d(-2.7, 0.2);
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18, "Rules:");
		gl2.glRasterPos2d(-2.7, 0);
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18,"1.Every certain period, the face will grow larger, which increases the difficulty to avoid the ball.");
		gl2.glRasterPos2d(-2.7, -0.2);
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18, "2.Every certain period, 2 more balls will be added in random angle at the fixed positions and the speed of previous balls will increase.");
		gl2.glRasterPos2d(-2.7, -0.4);
		glut.glutBitmapString(GLUT.BITMAP_HELVETICA_18, "3.Every certain period, bonus hexagon will be generated at randome spot, which turns you back to smaller when you eat them");
		gl2.glColor4d(0.7, 0.2, 0.1, 1);
		gl2.glRasterPos2d(-2.7, -0.7);
		glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, "ARE YOU READY? LEFT CLICK TO START");
		
	}
	@Override
	public void update(double sec){
		if (Mouse.theMouse.wasPressed(MouseEvent.BUTTON1)){
			// Destroying removes the intro from ALL_OBJECTS during the engine's update, which
			// iterates a copy, so the rest of that frame's updates still run.
			this.destroy();
			Game.start();
		}
		
	}
}
