/*
 * Wraps the facebookapi XML REST client for login, friend lookup and picture downloads. login must
 * run first: it creates an auth token and opens the browser login page. startSession later trades
 * that token for a session and the user id; only then do getLoggedUserProfile and
 * getProfileCatalog parse users_getInfo XML into Profile objects. loadBigImage hands a profile to
 * a new FBLoader on its own thread, and loadingPercent reads that loader's counters. Failures are
 * printed and returned as false or null rather than thrown.
 */
import com.google.code.facebookapi.FacebookException;
import com.google.code.facebookapi.FacebookXmlRestClient;
import com.google.code.facebookapi.ProfileField;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import processing.core.PApplet;

public class FBConnect {
  private static String API_KEY = "YOUR_API_KEY";
  private static String SECRET = "YOUR_SECRET";
  private String api_key;
  private String session_secret;
  private String session_key;
  /**
   * Replaced on each loadBigImage call, so it describes only the most recent download request.
   */
  public FBLoader loader;
  public Thread loadThread;
  
  public FacebookXmlRestClient client;

  private PApplet parent;
  private String token;
  private String session;
  private Long userId;

  public Profile user = null;
  public ProfileCatalog catalog = null;

  public FBConnect(PApplet parent) {
    this.parent = parent;

    this.client = new FacebookXmlRestClient(API_KEY , SECRET);

    this.loader = new FBLoader(this, this.parent);
    this.loadThread = new Thread(this.loader);
  }

  // Get auth token, must be called in order to log user in. Call startSession to continue with the same token.
  public boolean login() {
    try {
      // The token is kept so that startSession can reuse it once the user has logged in through
      // the browser.
      this.token = this.client.auth_createToken();
    } 
    catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    System.out.println("Auth token: "+this.token);

    String url = "http://www.facebook.com/login.php?api_key="+API_KEY+"&v=1.0+&auth_token="+this.token;
    // Opens the login page in a new browser window and returns at once, without waiting for the
    // user.
    parent.link(url, "_new");
    return true;
  }

  public boolean startSession() {
    try {
      this.session = this.client.auth_getSession(token, true);
      // userId is set only when both calls succeed.
      this.userId = this.client.users_getLoggedInUser();
    } 
    catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    System.out.println("Starting session succeed. Session key is "+this.session);
    System.out.println("Logged in User id is "+this.userId);
    return true;
  }

  public ArrayList<Profile> getUserInfo(Collection<Long> users) {
    Document data;
    // Only these four fields are requested; the parsing loop below reads each of them plus uid.
    Set<CharSequence> fieldStrings = new HashSet<CharSequence>();
    fieldStrings.add("name");
    fieldStrings.add("pic_square");
    fieldStrings.add("pic_big");
    fieldStrings.add("birthday_date");

    try {
      data = this.client.users_getInfo(users, fieldStrings);
    }
    catch (FacebookException e) {
      e.printStackTrace();
      System.err.println ("Could not download user info");
      return null;
    }

    NodeList userNodes = data.getElementsByTagName("user");
    ArrayList<Profile> profiles = new ArrayList<Profile>();
    DateFormat df = new SimpleDateFormat("M/d/y");

    for (int i = 0; i < userNodes.getLength(); i++) {
      Element userData = (Element)userNodes.item(i);

      Long uid = Long.parseLong(userData.getElementsByTagName("uid").item(0).getTextContent());
      String name = userData.getElementsByTagName("name").item(0).getTextContent();
      String pic_square_url = userData.getElementsByTagName("pic_square").item(0).getTextContent();
      String pic_big_url = userData.getElementsByTagName("pic_big").item(0).getTextContent();
      String birthday = userData.getElementsByTagName("birthday_date").item(0).getTextContent();
      Date birthdate = null;
      // Values of five characters or fewer, such as 12/25 without a year, keep a null birthdate. A
      // longer value that fails M/d/y parsing also stays null, while 12/25/1990 parses to that
      // date.
      if (birthday.length() > 5) {
        try {
          birthdate = df.parse(birthday);
        }
        catch (ParseException e) {
          System.out.println("Could't parse birthday: "+birthday);
        }
      }
      Profile profile = new Profile(uid, name, pic_square_url, pic_big_url, birthdate);
      profiles.add(profile);
    }

    return profiles;
  }

  public Collection<Long> getFriends() {
    Collection<Long> friends = new LinkedList<Long>();
    NodeList friendNodes;
    try {
      friendNodes = this.client.friends_get().getElementsByTagName("uid");
    }
    catch (FacebookException e) {
      e.printStackTrace();
      System.err.println ("Could't load friends");
      return null;
    }

    for (int i = 0; i < friendNodes.getLength(); i++) {
      Element friend =  (Element)friendNodes.item(i);
      // Each uid element's text becomes one Long in the returned list.
      friends.add(Long.valueOf(friend.getTextContent()));
    }

    return friends;
  }

  public int loadingPercent() {
    int[] status = loader.loadingStatus();
    // Percent done is counted down from the loader's remaining share: with 1 of 3 left, 100 -
    // 100/3 = 100 - 33 = 67.
    return 100 - status[0] * 100 / status[1];
  }


  public Profile getLoggedUserProfile() {
    Collection<Long> users = new LinkedList<Long>();
    users.add(this.userId);
    ArrayList<Profile> info = getUserInfo(users);
    // The logged-in user is expected back as the first and only entry; null when the request fails.
    this.user = info == null ? null : info.get(0);
    return this.user;
  }
  
  public void loadBigImage(Profile user) {
    // A fresh loader and thread are made on each call because a Thread can be started only once.
    // The profile is queued before start so that run sees it.
    this.loader = new FBLoader(this, this.parent);
    this.loadThread = new Thread(this.loader);
    this.loader.loadPic(user, ProfileField.PIC_BIG);
    this.loadThread.start();
  }

  public ProfileCatalog getProfileCatalog() {
    Collection<Long> friends;
    ArrayList<Profile> info;

    Profile friend;

    friends = getFriends();
    // null when the friend list or the friends' info cannot be loaded
    info = friends == null ? null : getUserInfo(friends);
    if (info == null)
      return null;
    catalog = new ProfileCatalog(); 

    for (int i = 0; i < info.size(); i++) {
      friend = info.get(i);
      
      // Friends whose big picture URL is empty are left out of the catalog, so Balloon never gets
      // one of them.
      if (!"".equals(friend.pic_big_url))
        catalog.addProfile(friend);
    }

    return catalog;
  }
}
