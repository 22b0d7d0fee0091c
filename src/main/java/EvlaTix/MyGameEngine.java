/*
 * Runs the game on top of GameEngine: once start() is called, each display frame spins the face,
 * acts on a loss found earlier, advances the ball waves, and tests collisions. Balls come in
 * through addBall, bonus shapes through addBonusShape, and the face through addFace, which must
 * happen before start(). getStandardPoint turns a shape into sampled outline points in the frame
 * given by its frame matrix. Those points are fed to the inherited collision query: any ball
 * touching the face ends the game, and a bonus hitting the mouth shrinks the face.
 */
package EvlaTix;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLAutoDrawable;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MyGameEngine extends GameEngine{
    
    private JFrame myFrame;
    private int counter=0;
    private int bcounter=1;
    /**
     * Each frame their bounce bounds are reset to the camera's wide and tall values.
     */
    private ArrayList<MyDynamicBall> allBalls=new ArrayList<MyDynamicBall>();
    private MyCoolGameObject myFace;
    private ArrayList<BonusShape> allBonusShapes=new ArrayList<BonusShape>();
    private boolean isPlayerlose=false;
    private boolean isStarted=false;
    /**
     * Milliseconds at start(); popOutDialog measures survival time from it.
     */
    private long time;

    public MyGameEngine(Camera camera){
        super(camera);
    }

    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height){
        super.reshape(drawable,x,y,width,height);
    }

    public void addBall(MyDynamicBall newball){
        allBalls.add(newball);
    }

    public void addFace(MyCoolGameObject face){
        myFace=face;
    }
    
    private void updateWaves(){
        Camera theCamera=super.getCamera();
        double[] ncord={theCamera.getWide(),theCamera.getTall()};
        for(MyDynamicBall e:allBalls){
            e.setCoordinate(ncord);
        }
        counter++;
        // counter counts display frames; every 10*60 of them make a wave that creates two balls
        // and grows the face by 1.2.
        if(counter==10*60){
            bcounter++;
            counter=0;
            Game.createBall(this);
            Game.createBall(this);
            myFace.scale(1.2); 
        }

        // bcounter starts at 1, so the first wave takes it to 2, spawns a bonus and resets it to
        // 0; bonuses then come with every second wave: waves 1, 3, 5 and so on.
        if(bcounter==2){
            bcounter=0;
            Game.createBonousShape(this);
        }
        
    }
    public ArrayList<double[]>  getStandardPoint(GameObject nobject){
        ArrayList<double[]> a=new ArrayList<double[]>();
        // Sample points are taken as (x, y, 1) and multiplied by this matrix; only the first two
        // results are kept as the point used for collision.
        double[][] matrix=nobject.getFrameMatrix(nobject);
        int step=10;

        if(nobject instanceof CircularGameObject || nobject instanceof MyCoolGameObject){
            double[] center = null;
            double radius = 0;
            if (nobject instanceof CircularGameObject) {
                center = ((CircularGameObject) nobject).getCenter();
                radius = ((CircularGameObject) nobject).getRadius();
            }

            if (nobject instanceof MyCoolGameObject) {
                center = ((MyCoolGameObject) nobject).getCenter();
                radius = ((MyCoolGameObject) nobject).getRadius();
            }
            // Angles step by π/16 around the circle given by center and radius.
            for (int i = 0; i < 64; i ++)
            {
                double radian = Math.PI*(2 * i) / 32;
                double[] point = new double[]{center[0] + radius * Math.cos(radian), center[1] + radius * Math.sin(radian), 1};
                double[] multyplied = MathUtil.multiply(matrix, point);
                point[0] = multyplied[0];
                point[1] = multyplied[1];
                a.add(point);
            }
        }
        else if(nobject instanceof PolygonalGameObject){

            double[] polygon=((PolygonalGameObject)nobject).getPoints();
            // Each edge from one vertex to the next gives 10 evenly spaced points that include its
            // end but not its start; a 4-vertex polygon yields 3 edges here plus the closing edge
            // below, 40 points in all.
            for(int i=0;i<polygon.length-3;i+=2){
                double[] st={polygon[i],polygon[i+1]};
                double[] ed={polygon[i+2],polygon[i+3]};
                double[] lst={(ed[0]-st[0])/step,(ed[1]-st[1])/step};
                for(int j=0;j<step;j++){
                    double[] point=new double[]{st[0]+lst[0]*(j+1),st[1]+lst[1]*(j+1),1};
                    double[] multyplied=MathUtil.multiply(matrix,point);
                    point[0]=multyplied[0];
                    point[1]=multyplied[1];
                    a.add(point);
                }
            }
            // The closing edge is walked from the first vertex towards the last.
            double[] st={polygon[0],polygon[1]};
            double[] ed={polygon[polygon.length-2],polygon[polygon.length-1]};
            double[] lst={(ed[0]-st[0])/step,(ed[1]-st[1])/step};
            for(int i=0;i<step;i++){
                double[] point=new double[]{st[0]+lst[0]*(i+1),st[1]+lst[1]*(i+1),1};
                double[] multyplied=MathUtil.multiply(matrix,point);
                point[0]=multyplied[0];
                point[1]=multyplied[1];
                a.add(point);
            }
        }
        else if(nobject instanceof LineGameObject){
            // A line yields 10 points, from one tenth of the way along up to the end point; any
            // other shape type yields an empty list.
            double[] st=((LineGameObject)nobject).getStart();
            double[] ed=((LineGameObject)nobject).getEnd();
            double[] lst={(ed[0]-st[0])/step,(ed[1]-st[1])/step};
            for(int i=0;i<step;i++){
                double[] point=new double[]{st[0]+lst[0]*(i+1),st[1]+lst[1]*(i+1),1};
                double[] multyplied=MathUtil.multiply(matrix,point);
                point[0]=multyplied[0];
                point[1]=multyplied[1];
                a.add(point);
            }
        }
        
        return a;
    }


    
    
    public void display(GLAutoDrawable glDrawable){
        super.display(glDrawable);
        // Nothing runs until start(); the face must already be set through addFace, because it is
        // dereferenced on every later frame.
        if(!isStarted) return;
        myFace.rotate(1);
        // A loss found in one frame is acted on at the top of the next one.
        if(isPlayerlose){
            popOutDialog();
            System.exit(0);
        }
        updateWaves();
        // A ball among the objects hit by any outline sample of the face ends the game; every
        // other hit, including the face's own parts, is ignored.
        for(double[] d:getStandardPoint(myFace)){
            List<GameObject> crashobj=super.collision(d);
            if(crashobj.size()>0){
                for(GameObject e:crashobj){
                    if(e instanceof MyDynamicBall){
                        isPlayerlose=true;
                    }
                }
            }
        }
        // An eaten bonus leaves allBonusShapes, so the loop runs over a copy.
        for(BonusShape e:new ArrayList<BonusShape>(allBonusShapes)){
            List<GameObject> crashobj=super.collision(e.getGlobalPosition());
            if(crashobj.size()>0){
                // Only the first object returned at the bonus position is checked, and it must be
                // the mouth; each eaten bonus scales the face by 0.9, so one wave's 1.2 and one
                // bonus leave it at 1.08.
                if(crashobj.get(0)==myFace.getMouth()){
                    myFace.scale(0.9);
                    e.destroy();
                    allBonusShapes.remove(e);
                }
            }
        }
        
    }

    public void setFrame(JFrame frame){
        myFrame=frame;
    }
    
    private void popOutDialog(){
        
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension screenSize = kit.getScreenSize();
        int screenWidth = screenSize.width;
        int screenHeight = screenSize.height;
        int windowWidth = 1000;
        int windowHeight = 750;
        // The position is the top-left corner of a 1000×750 area centred on screen; on a 1920×1080
        // screen that gives (460,165).
        int x = (screenWidth - windowWidth) / 2;
        int y = (screenHeight - windowHeight) / 2;
        Dialog gameover = new Dialog(myFrame);
        gameover.setSize(300, 300);
        // Because the dialog is modal, setVisible below blocks until it closes; display then exits
        // anyway.
        gameover.setModal(true);
        gameover.setLocation(x,y);
        
        JButton confirm = new JButton("OK");
        confirm.setSize(100, 100);
        confirm.setVisible(true);
        confirm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        // Elapsed milliseconds since start(), shown in seconds with two decimals: 12340 ms reads
        // as 12.34.
        double timelong = System.currentTimeMillis() - time;
        JLabel timeLabel = new JLabel("You only last for "+String.format("%.2f", timelong/1000)+" seconds");
        timeLabel.setHorizontalAlignment(JLabel.CENTER);
        JPanel jp = new JPanel();
        jp.setBorder(BorderFactory.createEmptyBorder(30,10,30,10));
        jp.setLayout(new GridLayout(2,1, 3, 3));
        jp.add(timeLabel);
        jp.add(confirm);
        gameover.add(jp);

        gameover.setVisible(true);
    }

    public void addBonusShape(BonusShape b){
        allBonusShapes.add(b);
    }

    /**
     * Opens the gate in display and records the start time used by the game-over message.
     */
    public void start(){
        isStarted=true;
        time=System.currentTimeMillis();
        new Counter(time);
    }

    public double getStartTime(){
        return time;
    }

}
