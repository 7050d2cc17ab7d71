import processing.core.PGraphics;
import processing.core.PImage;
import processing.core.PVector;

public class WaterBlaster {

  private ParticleSystem ps;
  private InYourFriendsFace parent;
  private PGraphics canvas;

  public WaterBlaster(InYourFriendsFace parent, PGraphics canvas) {
    this.parent = parent;
    this.canvas = canvas;
    
    PImage msk = this.parent.loadImage("texture.gif");

    // make an image the size of the mask
    PImage img = new PImage(msk.width, msk.height);

    // color the image all blue
    for (int i=0; i<img.pixels.length; i++)
      img.pixels[i] = this.parent.color(0, 153, 204);

    // and mask it with the texture mask
    img.mask(msk);

    ps = new ParticleSystem(0, 
      new PVector(this.canvas.width/2, this.canvas.height), img, this.canvas);
  }

  public ParticleSystem getPS() {
    return ps;
  } // getPS()

  public void draw(float x, float y) {

    //x, y coordinates of blow relative to the centre of bottom edge of image
    float dx = (float) ((x - this.canvas.width/2) / 500.0);
    // Offsets from the bottom centre, scaled by 1/500: a blow 250 px left of centre gives dx =
    // -0.5.
    float dy = (float) ((y - this.canvas.height) / 500.0);

    // Caps the downward push at 0.05; dy is positive only when y lies below the canvas.
    if (dy > 0.05) {
      dy = 0.05f;
    } 

    PVector wind = new PVector(dx, dy, 0);
    // Added before run so this frame's update uses it.
    ps.add_force(wind);

    ps.run();
    
    for (int i = 0; i < 7; i++) {
      ps.addParticle();
    }
  }
}
