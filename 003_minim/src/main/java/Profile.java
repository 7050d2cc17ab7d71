/*
 * Holds one person's id, name, birthday, picture URLs and the picture images loaded from them. The
 * images start as null and are only filled in through their setters. getAge works out whole years
 * from the stored birthday against the current clock, using the default calendar.
 */
import com.google.code.facebookapi.ProfileField;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import processing.core.PImage;

public class Profile {

  private Long uid;
  private String name;
  private PImage pic_square = null; //normal profile picture
  private PImage pic_big = null; // bigger profile picture
  public String pic_square_url;
  public String pic_big_url;
  private ProfileField size_to_download;
  private Date birthday;
  

  public Profile(final Long uid, final String name, final String pic_square_url, final String pic_big_url, final Date birthday) {
    this.uid = uid;
    this.name = name;
    this.pic_square_url = pic_square_url;
    this.pic_big_url = pic_big_url;
    this.birthday = birthday;
  }

  public String getName() {
    return name;
  }

  public PImage getPic_square() {
    return pic_square;
  }

  public void setPic_square(PImage picSquare) {
    pic_square = picSquare;
  }

  public PImage getPic_big() {
    return pic_big;
  }

  public void setPic_big(PImage picBig) {
    pic_big = picBig;
  }

  public ProfileField getSizeToDownload() {
    return size_to_download;
  }

  public void setSizeToDownload(ProfileField size_to_download) {
    this.size_to_download = size_to_download;
  }
  
  public Date getBirthday(){
    return birthday;
  }
  
  public int getAge(){
    Calendar now = new GregorianCalendar();
    Calendar birthday = new GregorianCalendar();
    birthday.setTime(this.birthday);
    int age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
    // The birthday is moved forward by the year difference. If it is still ahead of now, that
    // year's birthday has not passed yet, so one year is taken off. For example, someone born late
    // in a year and checked early in a year 34 years later gets a difference of 34, the moved
    // birthday still lies ahead, and the result is 33.
    birthday.add(Calendar.YEAR, age);
    if (now.before(birthday)) {
        age--; 
    }
    return age;
  }
}
