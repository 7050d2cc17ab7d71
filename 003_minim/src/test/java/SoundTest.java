/*
 * Drives the sound trigger through a sketch whose millis() returns a clock the test sets. The
 * microphone reads the file named by the microphone.file property. The tests check that the
 * trigger fires only once the cool-down has passed, and that timeLeft reports its progress.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The microphone is the stand-in of stubs/microphone where the machine has none
public class SoundTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private int clock;
  private final InYourFriendsFace sketch = new InYourFriendsFace() {
    public int millis() {
      // Ignores real time completely, so the cool-down depends only on clock.
      return clock;
    }
  };

  @Test
  public void blowingTriggersOnlyAfterTheCoolDown() throws Exception {
    System.setProperty("microphone.file", TestData.blowing(tmp.getRoot()).getPath());
    Sound sound = new Sound(sketch);
    clock = 10100;
    // the microphone's first buffer takes a moment
    for (long end = System.currentTimeMillis() + 5000; !sound.getTrigger(); Thread.sleep(20)) {
      assertTrue(System.currentTimeMillis() < end);
    }
    assertEquals(0, sound.timeLeft());
    clock = 15000;
    assertFalse(sound.getTrigger());
    // 4900 ms after the trigger at 10100, timeLeft reads 49 and the trigger stays off.
    assertEquals(49, sound.timeLeft());
    clock = 20200;
    // 10100 ms after the first trigger, the cool-down has passed and blowing triggers again.
    assertTrue(sound.getTrigger());
    sound.stop();
  }

  @Test
  public void silenceNeverTriggers() throws Exception {
    System.setProperty("microphone.file", "");
    Sound sound = new Sound(sketch);
    Thread.sleep(500);
    clock = 20000;
    assertFalse(sound.getTrigger());
    // Long past any cool-down, silence still leaves the trigger off, with timeLeft at 100.
    assertEquals(100, sound.timeLeft());
    sound.stop();
  }
}
