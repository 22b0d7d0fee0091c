/*
 * Builds the window, GL panel, camera, engine and mouse listeners, then puts the intro screen
 * under ROOT. The intro's left click calls start, which spawns two balls and starts the engine.
 * Static helpers create random balls, bonus hexagons and the face and register them with the
 * engine kept in a static field, so main must run before any of them.
 */
package EvlaTix;

import com.jogamp.opengl.util.FPSAnimator;

import java.util.Random;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JFrame;

public class Game {
	private static MyGameEngine gameEngine;
public static void main(String[] args){
	GLProfile glp = GLProfile.getDefault();
	GLCapabilities caps = new GLCapabilities(glp);
	GLJPanel canvas = new GLJPanel(caps);
	Camera cam = new Camera(GameObject.ROOT);
	cam.setScale(2);
	gameEngine = new MyGameEngine(cam);
	canvas.addGLEventListener(gameEngine);  
    canvas.addMouseMotionListener(Mouse.theMouse);
    canvas.addMouseListener(Mouse.theMouse);
    // The Intro constructor calls createFace, which needs gameEngine to be set already.
    new Intro(GameObject.ROOT);
    //set up the frames per second 
	FPSAnimator animator = new FPSAnimator(1000);
	
	animator.add(canvas);
	animator.start();
	JFrame main = new JFrame("My Valuable Face"); 
	
    main.setResizable(false);
	main.add(canvas);
	main.setSize(1000, 750);
	main.setVisible(true);
	main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	gameEngine.setFrame(main);
	
	
}

public static void createObject(MyGameEngine gameEngine){
	
		 for(int i =0;i<2;i++){
			 createBall(gameEngine);
		 }
	
}
public static void createBall(MyGameEngine gameEngine){

		
		double radius = 0.05;
		Random rn = new Random();
		double[] seed = new double[]{1,-1};
		double[] color = new double[]{
				rn.nextFloat(),rn.nextFloat(),rn.nextFloat(),rn.nextFloat()
		};
		// Each speed component is below 1e-5 before its random sign is applied.
		double randomx = rn.nextDouble()/100000.0;
		double randomy = rn.nextDouble()/100000.0;
		
		// Math.abs of nextInt()%2 is 0 or 1, which picks +1 or -1 from seed.
		double skewx = seed[Math.abs(rn.nextInt()%2)];
		double skewy = seed[Math.abs(rn.nextInt()%2)];
	 MyDynamicBall ball = new MyDynamicBall(GameObject.ROOT,radius,color,null);
	 // Starts the ball at one of the four corners (plus or minus 1, plus or minus 1) in ROOT
	 // coordinates.
	 ball.translate(seed[Math.abs(rn.nextInt()%2)], seed[Math.abs(rn.nextInt()%2)]);
	 gameEngine.addBall(ball);
	 ball.setDirection(new double[]{randomx*skewx,randomy*skewy});
		
	
	
}

public static void createBonousShape(MyGameEngine gameEngine){

	Random rn = new Random();
	// Vertices of a unit hexagon, shrunk by the 0.04 scale below.
	double[] points = new double[]{0.866,0.5,
			0.866,-0.5,
			0,-1,
			-0.866,-0.5,
			-0.866,0.5,
			0,1
	};
	
	double[] color = new double[]{
			rn.nextFloat(),rn.nextFloat(),rn.nextFloat(),rn.nextFloat()
	};
	
	BonusShape shape = new BonusShape(GameObject.ROOT,points,color,color);
	double wide = gameEngine.getCamera().getWide();
	double tall = gameEngine.getCamera().getTall();
	// Places the shape uniformly within plus or minus wide by plus or minus tall, so the camera
	// must have been reshaped first or both ranges are zero.
	shape.translate(-wide +rn.nextFloat()*2*wide, -tall+rn.nextFloat()*2*tall);
	shape.scale(0.04);
	gameEngine.addBonusShape(shape);


}

public static void createObject(){
createObject(gameEngine);
gameEngine.start();
}

public static void createFace(){
	MyCoolGameObject myCool = new MyCoolGameObject();
	myCool.scale(0.2);
    myCool.setDynamic();
	gameEngine.addFace(myCool);
	
}
public static void start() {
	createObject();
}

}
