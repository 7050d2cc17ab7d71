import java.util.ArrayList;
import java.util.Iterator;

import processing.core.PGraphics;
import processing.core.PImage;
import processing.core.PVector;

// A list of particles sharing one origin and image; dead particles are dropped as it runs
public class ParticleSystem {
  private ArrayList<Particle> particles;
  private PVector origin;
  private PImage img;
  private PGraphics app;

  public ParticleSystem(int n, PVector origin, PImage img, PGraphics app) {
    this.particles = new ArrayList<Particle>();
    this.origin = origin.get();
    this.img = img;
    this.app = app;
    for (int i = 0; i < n; i++) {
      addParticle();
    }
  }

  // Updates and draws every particle, then removes the dead ones
  public void run() {
    for (Iterator<Particle> it = particles.iterator(); it.hasNext();) {
      Particle p = it.next();
      p.run();
      if (p.dead()) {
        it.remove();
      }
    }
  }

  public void add_force(PVector f) {
    for (Particle p : particles) {
      p.add_force(f);
    }
  }

  public void addParticle() {
    particles.add(new Particle(origin, img, app));
  }

  public ArrayList<Particle> getParticles() {
    return particles;
  }
}
