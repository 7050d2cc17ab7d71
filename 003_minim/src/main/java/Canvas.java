/*
 * Runs one round of the game on an off-screen Java2D buffer. Each update can raise the balloon
 * target and adds at most one new balloon per frame toward it. It scores and damages balloons hit
 * by blaster particles, removes destroyed ones, and moves the game state on once any balloon nears
 * the bottom. draw paints the background, the balloons and the blaster at the camera position into
 * the buffer, then copies it onto the sketch.
 */
import java.util.ArrayList;

import processing.core.PGraphics;
import processing.core.PImage;

public class Canvas {
  private static int BalloonAmountFrames = 500;  
  private static final int BALLOON_KILL = 100;
  private static final int BALLOON_DAMAGE = 5;
  private InYourFriendsFace parent;
  private ProfileCatalog catalog;
  private PImage bgimage;
  private PGraphics canvas;
  private ArrayList<Balloon> balloons;
  private WaterBlaster blaster;
  private Sound sound;
  private CameraTracker camera;
  private FBConnect client;
  private int balloonAmount;
  
  private int points;
  
	public Canvas(InYourFriendsFace parent, ProfileCatalog catalog, FBConnect client, PImage bgimage, CameraTracker camera) {
    this.parent = parent;
    this.catalog = catalog;
    this.client = client;
    this.bgimage = bgimage;
    this.camera = camera;

    balloons = new ArrayList<Balloon>();
    balloonAmount = 5;
    
    canvas = parent.createGraphics(parent.width, parent.height, PGraphics.JAVA2D);
    blaster = new WaterBlaster(parent, canvas);
    sound = new Sound(parent);
  }

  public void update() {
    // frameCount counts from sketch start, not from this canvas, so in a later round the first
    // increase can come sooner than 500 frames in.
    if (parent.frameCount % BalloonAmountFrames == 0) {
      balloonAmount++;
      System.out.println("BalloonAmount: "+balloonAmount);
    }
    
    if (balloons.size() < balloonAmount) {
      Profile random = catalog.getRandomProfile();
  		Balloon newballoon = new Balloon(random, canvas, client, parent.loadImage("mask.png"));
      balloons.add(newballoon);
    }
    
    for (int i = 0; i < balloons.size(); i++) {      
      Balloon b = balloons.get(i);
      if (b.hover(parent, blaster.getPS().getParticles())) {
        points += BALLOON_DAMAGE;
        parent.drawPoints(BALLOON_DAMAGE, balloons.get(i).getXCoordinate(), balloons.get(i).getYCoordinate()+balloons.get(i).height());
        b.damage++;
      }
      
      // A hit adds 5 points per frame, so 20 hit frames (100 points) lead to the 100-point kill
      // bonus; stepping the index back keeps the next balloon from being skipped.
      if (b.damage == Balloon.MAXDAMAGE) {
        points += BALLOON_KILL;
        parent.drawPoints(BALLOON_KILL, balloons.get(i).getXCoordinate(), balloons.get(i).getYCoordinate()+balloons.get(i).height());
        balloons.remove(i);
        i--;
      } else {
        b.update();
      }
      if (b.getYCoordinate() > canvas.height - 160) {
        parent.state++;
        break;
      }
    }
    
    camera.update();
    
    // When Sound reports its trigger, every balloon is removed at once without scoring.
    if (sound.getTrigger()) {
      balloons.clear();
    }
  }
  
  public void draw()  {
    canvas.beginDraw();
    canvas.background(bgimage);
    
    for (int i = 0; i < balloons.size(); i++) {
      Balloon b = balloons.get(i);
      b.draw();
    }
    blaster.draw(camera.getX(), camera.getY());
    
    canvas.endDraw();
    parent.image(canvas, 0, 0);
  }
  
  public int getTime() {
    return sound.timeLeft();
  }
  
  public int getPoints() {
    return points;
  }
}
