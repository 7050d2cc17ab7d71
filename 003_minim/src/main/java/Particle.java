/*
 * Moves one sprite particle with simple per-frame physics and draws it on a Processing graphics
 * surface. Forces passed to add_force build up in acceleration until the next update, which
 * applies them to velocity, then velocity to location, and then clears them, so forces must be
 * added before each update. The timer starts at 100 and drops by 2.5 per update, so dead() turns
 * true after 40 updates.
 */
import java.util.Random;

import processing.core.PConstants;
import processing.core.PGraphics;
import processing.core.PImage;
import processing.core.PVector;

// A simple Particle class
public class Particle {
  private PVector location;
  private PVector velocity;
  private PVector acceleration = new PVector(0f, 0f, 0f);
  private float timer;
  private PImage img;
  private PGraphics app;
  private Random generator = new Random();


  // Starts at the given position with a random, mostly upward velocity
  public Particle(PVector position, PImage img, PGraphics app) {



    float x = (float) generator.nextGaussian() * 0.3f;
    // Subtracting 1 gives a mean upward pull, since Processing's y axis grows downward.
    float y = (float) generator.nextGaussian() * 0.3f - 1.0f;

    velocity = new PVector(x, y, 0);

    location = position.get();
    timer = 100f;

    this.img = img;
    this.app = app;
  }


  public void run() {
    update();
    render();
  }

  public void add_force(PVector f) {
    acceleration.add(f);
  } // add_force()

  // Method to update location
  public void update() {
    velocity.add(acceleration);
    location.add(velocity);
    timer -= 2.5;
    acceleration.mult(0.0f);
  }

  // Method to display
  public void render() {
    app.imageMode(PConstants.CORNER);
    // Subtracting half the image size centres the sprite on location even in CORNER mode.
    app.image(img, location.x - img.width/2, location.y - img.height/2);
  }

  // Is the particle still useful?
  public boolean dead() {
    if (timer <= 0.0f) {
      return true;
    } 
    else {
      return false;
    }
  }
  
 
  public float getX(){
    return location.x;
  }
  
  public float getY(){
    return location.y;
  }
}
