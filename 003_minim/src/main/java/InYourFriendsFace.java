/*
 * Main sketch that drives the game through a state number. State 0 shows instructions until a
 * click, 1 starts the session and builds the friend catalog, and 2 runs a Canvas round. State 3
 * shows game over until a click builds a new Canvas and goes back to 2. setup opens the login page
 * and the camera before any state is drawn, and Canvas moves state from 2 to 3 itself.
 */
import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class InYourFriendsFace extends PApplet {
  private PFont fontSmall;
  private PFont fontBig;
  private ProfileCatalog catalog;
  private Profile loginUser;
  private FBConnect client;
  /**
   * Public so that Canvas can move play on to game over.
   */
  public int state;
  private String statusMessage;
  private PImage bgimage;
  private Canvas canvas;
  private CameraTracker camera;
  
  public void setup() {
    size(1024, 700);
    bgimage = loadImage("background.png");
    fontBig = createFont("Arial", 25);
    fontSmall = createFont("Arial", 12);
    client = new FBConnect(this);
    client.login();
    camera = new CameraTracker(this);
    state = 0;
  }
  
  public void draw() {
    switch (state) {
    case 0:
      background(loadImage("instructions.png"));
      break;
    case 1: 
      // Runs on the first frame of state 1; startSession depends on the user having finished the
      // browser login opened in setup.
      if (client.startSession()) {
        loginUser = client.getLoggedUserProfile();
        catalog = client.getProfileCatalog();
      }
      // A null catalog, from a failed session or a failed friend download, stops the sketch with a
      // message instead of starting a round.
      if (catalog != null) {
        generateCanvas();
        state++;
      } else {
        background(bgimage);
        setStatusMessage("Starting session failed. Please check connection and reload app.");
        drawStatusMessage();
        stop();
      }
      break;
    case 2:
      canvas.update();
      canvas.draw();
      drawFps();
      drawPoints();
      drawSoundStatus();
      break;
    case 3:
      background(bgimage);
      setStatusMessage("Game Over. Click to start new.");
      drawStatusMessage();
      break;
    }
  }

  public void mouseClicked() {
    switch (state) {
    case 0:
      background(bgimage);
      setStatusMessage("Starting...");
      drawStatusMessage();
      state++;
      break;
    case 1:
      start();
      break;
    case 3:
      generateCanvas();
      state--;
    }
  }
  
  public void generateCanvas() {
    canvas = new Canvas(this, catalog, client, bgimage, camera);
  }
  
  public void setStatusMessage(String message) {
    this.statusMessage = message;
  }

  private void drawStatusMessage() {
    fill(255);
    textFont(fontBig);
    textAlign(CENTER);
    text(this.statusMessage, width / 2 - 350, 50, 700, 200);
  }
  
  private void drawFps() {
    fill(255);
    textFont(fontSmall);
    textAlign(LEFT);
    text("FPS: "+this.frameRate, 10, 20);
  }
  
  private void drawPoints() {
    fill(255);
    textFont(fontBig);
    textAlign(RIGHT);
    text("Score: "+canvas.getPoints(), 1000, 40);
  }
  
  public void drawPoints(int points, float x, float y) {
    fill(255);
    textFont(fontBig);
    textAlign(LEFT);
    text(points, x, y);
  }
  
  private void drawSoundStatus() {
    fill(255);
    textFont(fontSmall);
    textAlign(LEFT);
    // getTime is treated as a percentage: below 100 it is shown as loading progress, and it sets
    // the width of the green bar inside the 100-pixel frame.
    if (canvas.getTime() < 100)
      text("Loading sound bomb: "+canvas.getTime()+"%", 850, 680);
    else
      text("Loading sound bomb: READY", 850, 680);
    fill(34.f, 139.f, 34.f);
    rect(850, 650, canvas.getTime(), 10);
    noFill();
    rect(850, 650, 100, 10);
  }
  
  public static void main(String args[]) {
    PApplet.main(new String[] { InYourFriendsFace.class.getName() });
  }
}
