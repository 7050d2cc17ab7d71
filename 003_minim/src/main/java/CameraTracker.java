/*
 * Follows bright spots seen by the webcam and turns them into one screen position. The constructor
 * starts JMyron at 320x240, set to track white blobs and adapt to the background. Each update
 * fetches the blob centers and averages them. When that average lies strictly inside the camera
 * frame, it is mapped to mirrored screen coordinates; otherwise the last position is kept. draw
 * shows the raw centers, their average and the tracked point, and needs update to have run first
 * so centers is set.
 */
import JMyron.JMyron;

import processing.core.PApplet;

public class CameraTracker {
  private PApplet parent;
  private JMyron webcam;
  private float x, y;
  private float averageX, averageY;
  private float zoomFactorX, zoomFactorY;
  private int[][] centers;
  private static int width = 320, height = 240;
  
  public CameraTracker(PApplet parent) {
    this.parent = parent;
    this.x = this.parent.width / 2;
    this.y = this.parent.height / 2;
    // These factors scale camera pixels to sketch pixels: for a 1024x700 sketch, 1024/320 = 3.2
    // across and 700/240 ≈ 2.92 down.
    this.zoomFactorX = (float)this.parent.width / (float)this.width;
    this.zoomFactorY = (float)this.parent.height / (float)this.height;
    
    this.webcam = new JMyron();
    webcam.start(this.width, this.height);
    webcam.findGlobs(1);
    webcam.trackColor(255, 255, 255, 668);
    webcam.update();
    webcam.adaptivity(10);
    webcam.adapt();
    System.out.println("Myron "+webcam.version());
  }
  
  public void update() {
    webcam.update();
    countAverage();
    updatePosition();
  }
    
  public void countAverage() {
    centers = webcam.globCenters();
    averageX = 0;
    averageY = 0;
    for(int i = 0; i < centers.length; i++) {
      averageX += (float)centers[i][0];
      averageY += (float)centers[i][1];
    }
    // With no blobs both averages stay 0, which updatePosition rejects, so the position does not
    // jump to a corner.
    if (centers.length > 1) {
      averageX /= centers.length;
      averageY /= centers.length;
    }
  }
  
  // Maps the camera average to screen coordinates, mirrored horizontally
  public void updatePosition() {
    if (averageX > 0 && averageY > 0 && averageX < this.width && averageY < this.height) {
      x = parent.width - (averageX * zoomFactorX);
      y = averageY * zoomFactorY;
    }
  }
  
  public void draw()  {
    drawGlobCenters();
    drawGlobAverage();
    drawPosition();
  }
  
  public void drawGlobCenters() {
    parent.fill(80);
    for(int i = 0; i < centers.length; i++) {
      parent.rect(centers[i][0] * zoomFactorX, centers[i][1] * zoomFactorY, 5, 5);
    }
  }
  
  public void drawGlobAverage() {
    parent.fill(255, 0, 0);
    parent.rect(averageX * zoomFactorX, averageY * zoomFactorY, 5, 5);
  }
  
  public void drawPosition() {
    parent.fill(80, 25, 0);
    parent.ellipseMode(PApplet.CENTER);
    parent.ellipse(x, y, 30, 30);
  }
  
  public int getX() {
    return (int)x; 
  }
  
  public int getY() {
    return (int)y; 
  }
}
