/*
 * Stands in for the webcam library's capture-and-tracking class. No camera is used: the "camera"
 * looks at the whole screen, and the bright light it tracks is the mouse pointer. Each update()
 * takes one frame: while a colour is tracked and globs are wanted, the pointer is the one glob,
 * reported at its place in the camera frame, mirrored as a camera facing the player sees it.
 */
package JMyron;

import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Rectangle;

public class JMyron {
  private int width;
  private int height;
  private int maxGlobs;
  private boolean tracking;
  private int[][] centers = new int[0][];

  public void start(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void findGlobs(int on) {
    this.maxGlobs = on;
  }

  public void trackColor(int red, int green, int blue, int tolerance) {
    tracking = true;
  }

  public void adaptivity(float frames) {
  }

  public void adapt() {
  }

  public String version() {
    return "stand-in (mouse pointer as the light)";
  }

  public void update() {
    centers = new int[0][];
    if (!tracking || maxGlobs < 1 || GraphicsEnvironment.isHeadless())
      return;
    PointerInfo pointer = MouseInfo.getPointerInfo();
    if (pointer == null)
      return;
    Rectangle screen = pointer.getDevice().getDefaultConfiguration().getBounds();
    int x = (pointer.getLocation().x - screen.x) * width / screen.width;
    int y = (pointer.getLocation().y - screen.y) * height / screen.height;
    centers = new int[][] { { width - x, y } };
  }

  public int[][] globCenters() {
    return centers;
  }
}
