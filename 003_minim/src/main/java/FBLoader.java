/*
 * Downloads queued profile pictures on a background thread. loadPic records which size a profile
 * needs, queues it and counts it as remaining. run walks the queue once, loads each chosen image
 * through the sketch, stores it back on the profile and counts remaining down. loadingStatus and
 * isLoading expose that counter against the queue length.
 */
import com.google.code.facebookapi.ProfileField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import processing.core.PApplet;
import processing.core.PImage;

public class FBLoader implements Runnable {
  private int remaining;
  public PApplet parent;
  private List<Profile> queue;
  
  public FBLoader(FBConnect client, PApplet parent) {
    this.parent = parent;
    this.queue = new ArrayList<Profile>();
    this.remaining = 0;
  }
  
  @Override
  public void run() {
    for (Iterator<Profile> it = queue.iterator(); it.hasNext();) {
      Profile user = it.next();
      // A profile with a size other than PIC_BIG or PIC_SQUARE is skipped but still counted as
      // done.
      ProfileField size = user.getSizeToDownload();
      String url = "";

      switch (size) {
        case PIC_BIG:
          url = user.pic_big_url;
          PImage pic = parent.loadImage(url);
          user.setPic_big(pic);
          break;
        case PIC_SQUARE:
          url = user.pic_square_url;
          pic = parent.loadImage(url);
          user.setPic_square(pic);
          break;
        default:
          break;
      }
      System.out.println(remaining+": Downloaded "+url);
      remaining--;
    }
  }
  
  public void loadPic(Profile user, ProfileField size) {
    user.setSizeToDownload(size);
    queue.add(user);
    remaining++;
  }
  
  public int[] loadingStatus() {
    return new int[] { remaining, queue.size() };
  }

  public boolean isLoading() {
    if (remaining > 0) return true;
    return false;
  }
}
