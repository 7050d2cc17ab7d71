/*
 * Draws the water blaster for 60 frames on an off-screen Java2D canvas built without starting the
 * sketch, aimed at (100, 200). It then checks how many drops are alive and that, on average, they
 * lie toward the aim point's side.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import processing.core.PGraphics;
import processing.core.PGraphicsJava2D;

public class WaterBlasterTest {
  @Test
  public void waterStreamsTowardTheLightAndDriesUp() {
    InYourFriendsFace sketch = new InYourFriendsFace();
    // the off-screen canvas Canvas makes, without a running sketch
    PGraphics canvas = new PGraphicsJava2D();
    canvas.setParent(sketch);
    canvas.setPrimary(false);
    canvas.setSize(1024, 700);
    WaterBlaster blaster = new WaterBlaster(sketch, canvas);
    for (int frame = 0; frame < 60; frame++) {
      canvas.beginDraw();
      blaster.draw(100, 200);
      canvas.endDraw();
    }
    // seven drops a frame, each lasting forty frames
    assertEquals(280, blaster.getPS().getParticles().size());
    float x = 0;
    for (Particle p : blaster.getPS().getParticles()) {
      x += p.getX();
    }
    // The mean x of the 280 drops must stay below 400.
    assertTrue(x / 280 < 400);
  }
}
