import ddf.minim.AudioInput;
import ddf.minim.Minim;

// This class initializes and stores the microphone input
public class Sound {
  private Minim minim;
  private AudioInput in;
  private InYourFriendsFace parent;
  private int start;
  private boolean ready;

  // Constructor
  public Sound(InYourFriendsFace parent) {
    this.parent = parent;
    this.minim = new Minim(this.parent);
    this.minim.debugOn();
    this.in = minim.getLineIn(Minim.STEREO, 512);
    // The cooldown starts at construction, so nothing triggers for about the first ten seconds.
    this.start = this.parent.millis();
  }
  
  // Returns true as soon as blowing is detected
  // note that this can only return true once the cooldown from timeLeft() is over
  public boolean getTrigger() {
    // The level is read only once the cooldown reports 100.
    if (timeLeft() == 100) { 
      float current = this.in.mix.level();
      // A mix level above 0.05 counts as blowing.
      if (current * 20 > 1) {
        this.start = this.parent.millis();
        this.ready = false;
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }

  // This is how the microphon will close when the application stops
  public void stop() {
    this.in.close();
    this.minim.stop();
  }
  
  
  // Returns the time since the last trigger in tenths of a second,
  // or 100 once the cooldown is over, to prevent over trigger
  public int timeLeft() {
    // Integer tenths of a second, so this needs at least 10.1 s since the last trigger.
    if ((this.parent.millis() - this.start) / 100 > 100) {
      this.ready = true;
      return 100;
    }
    else if (!this.ready && (this.parent.millis() - this.start) / 100 < 100) {
      this.ready = false;
      return (this.parent.millis() - this.start) / 100;
    }
    else {
      // Once ready, this stays 100 until a trigger resets start.
      return 100;
    }
  }
}
