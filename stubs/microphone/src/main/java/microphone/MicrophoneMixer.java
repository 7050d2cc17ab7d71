/*
 * Stands in for a sound card with a microphone input: a Java Sound mixer that has capture lines
 * (MicrophoneLine) and playback lines (SpeakerLine) for signed PCM of 8 or 16 bits, any rate and
 * number of channels.
 */
package microphone;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

public class MicrophoneMixer extends StandInPart implements Mixer {
  private static final int ANY = AudioSystem.NOT_SPECIFIED;
  private static final Mixer.Info INFO = new Mixer.Info("Stand-in microphone", "stubs/microphone",
      "Records the file named by -Dmicrophone.file, or silence", "1.0") {
  };
  private static final AudioFormat[] FORMATS = new AudioFormat[] {
      new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, 16, ANY, ANY, ANY, false),
      new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, 16, ANY, ANY, ANY, true),
      new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, 8, ANY, ANY, ANY, false) };
  static final DataLine.Info LINE_INFO = new DataLine.Info(TargetDataLine.class, FORMATS, ANY, ANY);
  static final DataLine.Info SPEAKER_INFO = new DataLine.Info(SourceDataLine.class, FORMATS, ANY, ANY);

  private boolean open;

  public Mixer.Info getMixerInfo() {
    return INFO;
  }

  public Line.Info[] getSourceLineInfo() {
    return new Line.Info[] { SPEAKER_INFO };
  }

  public Line.Info[] getTargetLineInfo() {
    return new Line.Info[] { LINE_INFO };
  }

  public Line.Info[] getSourceLineInfo(Line.Info info) {
    return info.matches(SPEAKER_INFO) ? getSourceLineInfo() : new Line.Info[0];
  }

  public Line.Info[] getTargetLineInfo(Line.Info info) {
    return info.matches(LINE_INFO) ? getTargetLineInfo() : new Line.Info[0];
  }

  public boolean isLineSupported(Line.Info info) {
    return info.matches(LINE_INFO) || info.matches(SPEAKER_INFO);
  }

  public Line getLine(Line.Info info) throws LineUnavailableException {
    if (info.matches(LINE_INFO))
      return new MicrophoneLine();
    if (info.matches(SPEAKER_INFO))
      return new SpeakerLine();
    throw new IllegalArgumentException("Line not supported: " + info);
  }

  public int getMaxLines(Line.Info info) {
    return isLineSupported(info) ? ANY : 0;
  }

  /**
   * Both getSourceLines() and getTargetLines() answer empty arrays even while lines from getLine()
   * are open; Java Sound's Mixer answers the lines currently open on the mixer.
   */
  public Line[] getSourceLines() {
    return new Line[0];
  }

  public Line[] getTargetLines() {
    return new Line[0];
  }

  public void synchronize(Line[] lines, boolean maintainSync) {
    throw new IllegalArgumentException("Synchronization not supported");
  }

  public void unsynchronize(Line[] lines) {
  }

  public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
    return false;
  }

  public Line.Info getLineInfo() {
    return new Line.Info(Mixer.class);
  }

  public void open() {
    open = true;
  }

  public void close() {
    open = false;
  }

  public boolean isOpen() {
    return open;
  }
}
