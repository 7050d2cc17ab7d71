/*
 * Represents one friend's falling balloon. The constructor asks the client to download the
 * profile's big picture, and update does nothing until that picture arrives; it then sizes and
 * masks the image once and places it just above the top edge at a random x. After that it moves
 * down and sideways each frame, draw shrinks it by its damage, and hover tests the blaster
 * particles against its bounds.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import processing.core.PGraphics;
import processing.core.PImage;

public class Balloon {
  /**
   * Canvas removes a balloon when damage reaches exactly this value.
   */
  public static int MAXDAMAGE = 20;
  
  private Profile user;
  private PImage img;
  private int x;
  private int y;
  private PGraphics canvas;
  private PImage mask; 
  private Random r;
  public int damage;
 
  public Balloon(Profile user, PGraphics canvas, FBConnect client, PImage mask) {
    this.user = user;
    this.canvas = canvas;
    this.img = null;
    this.mask = mask;
    this.damage = 0;
    r = new Random();

    client.loadBigImage(user);
  }

  public void update() {
    if (user.getPic_big() == null)
      return;
    
    if (img == null) {
      img = user.getPic_big();
      img.resize(131, 160);
      img.mask(mask);
      Random r = new Random();
      x = r.nextInt(canvas.width - img.width);
      y = 0 - img.height;
    }
    
    y += 2;
    // Sideways drift is a random step from -2 to 2 pixels, while the fall is a steady 2 pixels per
    // frame.
    x += r.nextInt(5) - 2;
  }
  
  public void draw() {
    if (img == null)
      return;
    
    if (damage > 0) 
      canvas.image(img, x, y, img.width - damage, img.height - damage);
    else
      canvas.image(img, x, y);
  }

  public boolean hover(InYourFriendsFace parent, ArrayList<Particle> particles) {
    if (img == null)
      return false;
    
    // true if any particle lies inside the balloon's image bounds
    for (Particle p : particles) {
      if (p.getX() >= x && p.getX() <= x + img.width &&
          p.getY() >= y && p.getY() <= y + img.height)
        return true;
    }
    
    return false;
  }
  
  public int getXCoordinate() {
    return x;
  }
  
  public int getYCoordinate() {
    return y;
  }
  
  public int height() {
    return img.height;
  }
}
