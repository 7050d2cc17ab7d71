import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

// Input files of the tests: the social network's data and what the microphone hears
final class TestData {
  // The player Pat (uid 1) and friends Alice, Bob and Carol; Carol has no picture
  static File friends(File dir) throws IOException {
    ImageIO.write(new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
    File data = new File(dir, "friends.xml");
    try (Writer w = new FileWriter(data)) {
      w.write("<network user='1'><user uid='1' name='Pat' picture='a.png' friends='2 3 4'/>"
          + "<user uid='2' name='Alice' birthday='12/25/1980' picture='a.png'/>"
          + "<user uid='3' name='Bob' birthday='03/02' picture='a.png'/>"
          + "<user uid='4' name='Carol' picture=''/></network>");
    }
    return data;
  }

  // A tenth of a second of loud noise: blowing into the microphone
  static File blowing(File dir) throws IOException {
    byte[] noise = new byte[1600];
    new Random(1).nextBytes(noise);
    AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
    File file = new File(dir, "blow.wav");
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(noise), format, 800), AudioFileFormat.Type.WAVE, file);
    return file;
  }
}
