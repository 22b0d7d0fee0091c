/*
 * Shows an end screen of two text lines; a right click seen during a later update ends the
 * program.
 */
package EvlaTix;

import com.jogamp.opengl.util.gl2.GLUT;

import java.awt.event.MouseEvent;

import javax.media.opengl.GL2;

public class Ending extends GameObject{

	public Ending(GameObject parent) {
		super(parent);
	}
	@Override
	public void drawSelf(GL2 gl2){
		GLUT glut = new GLUT();
		gl2.glColor4d(0.3, 0, 0.7, 1);
		gl2.glRasterPos2d(-2.7, 1);
		glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, "Welcome to 'Don't touch my face");
		
		gl2.glColor4d(0.5, 0.9, 0.2, 1);
		gl2.glRasterPos2d(-2.7, 0.7);
		glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, "Left click to restart and right click to exit");
	}

	@Override
	public void update(double sec){
	// Only the right button is handled here; it ends the process.
	if(Mouse.theMouse.wasPressed(MouseEvent.BUTTON3)){
		// Ends the whole JVM, closing the window with it.
		System.exit(0);
	}
	
}
 
}
