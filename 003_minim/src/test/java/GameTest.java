/*
 * Plays a round of the running sketch on the real display, steering it with a java.awt Robot. It
 * reaches into the sketch's private canvas and balloon list by reflection, waits for states and
 * conditions by polling, and shifts the sketch's clock to skip the bomb's cool-down. The states
 * checked are 0 at start, 2 while playing and 3 at the end of a round, and clicks move between
 * them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import processing.core.PApplet;

// Plays one round on the display: the webcam stand-in sees the mouse pointer as its light, the
// microphone stand-in hears noise, and a clock offset skips the sound bomb's cool-down
public class GameTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Written by the test thread and read by the sketch's animation thread through millis(), hence
   * volatile.
   */
  private volatile int clock;
  private final InYourFriendsFace sketch = new InYourFriendsFace() {
    public int millis() {
      return super.millis() + clock;
    }
  };
  private Robot robot;

  @Test(timeout = 90000)
  @SuppressWarnings("unchecked")
  public void playsARound() throws Exception {
    System.setProperty("facebookapi.data", TestData.friends(tmp.getRoot()).getPath());
    System.setProperty("microphone.file", TestData.blowing(tmp.getRoot()).getPath());
    robot = new Robot();
    PApplet.runSketch(new String[] { "InYourFriendsFace" }, sketch);
    waitFor(() -> sketch.frameCount > 5);
    assertEquals(0, sketch.state);

    click();
    waitFor(() -> sketch.state == 2);
    Canvas canvas = (Canvas) field(sketch, "canvas");
    List<Balloon> balloons = (List<Balloon>) field(canvas, "balloons");

    // aim the light at a balloon until the water has burst it: 20 hits of 5 points, then 100
    waitFor(() -> shown(balloons).size() > 0);
    Balloon target = shown(balloons).get(0);
    // Each poll moves the pointer to 65 right of and 100 below the balloon's coordinates until the
    // balloon leaves the list.
    waitFor(() -> {
      aim(target.getXCoordinate() + 65, target.getYCoordinate() + 100);
      return !balloons.contains(target);
    });
    // paused: each hit scored 5, each burst balloon (20 hits) 100 more
    sketch.noLoop();
    Thread.sleep(200);
    int hits = 0;
    for (Balloon b : balloons) {
      hits += b.damage;
    }
    // Points minus 5 per hit on the remaining balloons leaves what the burst balloons earned. One
    // burst is 20 hits of 5 plus 100, giving 200, so the rest must be a non-zero multiple of 200.
    int bursts = canvas.getPoints() - 5 * hits;
    assertTrue(bursts >= 200 && bursts % 200 == 0);
    sketch.loop();

    // blowing once the bomb is ready clears the sky and starts the next cool-down
    List<Balloon> before = new ArrayList<Balloon>(balloons);
    assertFalse(before.isEmpty());
    // Moves millis() 11 s ahead, past the cool-down, so the noise the microphone hears fires the
    // bomb.
    clock = 11000;
    // The canvas time dropping below 100 marks the start of the next cool-down. By then every
    // balloon seen before must be gone.
    waitFor(() -> canvas.getTime() < 100);
    for (Balloon b : before) {
      assertFalse(balloons.contains(b));
    }

    waitFor(() -> sketch.state == 3);
    click();
    waitFor(() -> sketch.state == 2);
    // The canvas is read again because the new round's canvas has to start at 0 points.
    assertEquals(0, ((Canvas) field(sketch, "canvas")).getPoints());
  }

  @After
  public void close() {
    sketch.noLoop();
    if (sketch.frame != null)
      sketch.frame.dispose();
  }

  private List<Balloon> shown(List<Balloon> balloons) throws Exception {
    List<Balloon> shown = new ArrayList<Balloon>();
    // Iterates over a copy, because the sketch thread can change the live list meanwhile.
    for (Balloon b : new ArrayList<Balloon>(balloons)) {
      // Keeps only balloons with an image whose y lies strictly between 0 and 300.
      if (b != null && field(b, "img") != null && b.getYCoordinate() > 0 && b.getYCoordinate() < 300)
        shown.add(b);
    }
    return shown;
  }

  // the webcam stand-in's camera sees the whole screen
  private void aim(int x, int y) {
    Rectangle screen = screen();
    // Scales sketch coordinates to the screen. With a 1024-wide sketch on a 2048-wide screen,
    // sketch x 100 becomes screen offset 200.
    robot.mouseMove(screen.x + x * screen.width / sketch.width, screen.y + y * screen.height / sketch.height);
  }

  private void click() {
    // Clicks the centre of the part of the sketch window that lies on the screen.
    Rectangle shown = new Rectangle(sketch.getLocationOnScreen(), sketch.getSize()).intersection(screen());
    robot.mouseMove((int) shown.getCenterX(), (int) shown.getCenterY());
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  private static Rectangle screen() {
    return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
  }

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    // Polls every 20 ms and fails the test with "timed out" after 20 s.
    for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(20)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
    }
  }

  private static Object field(Object owner, String name) throws Exception {
    // Walks up from the runtime class, so fields declared in superclasses are found, such as the
    // sketch's fields under the anonymous subclass.
    for (Class<?> type = owner.getClass();; type = type.getSuperclass()) {
      for (Field field : type.getDeclaredFields()) {
        if (field.getName().equals(name)) {
          field.setAccessible(true);
          return field.get(owner);
        }
      }
    }
  }
}
