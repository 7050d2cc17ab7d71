/*
 * Runs the social network client against a local XML file named by the facebookapi.data property.
 * After sign-in it reads the user's own profile, the friend catalog and one large picture that
 * loads on a background thread. Without a session every request fails, so the loaded values stay
 * null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Needs a display and a desktop browser handler: login() opens the sign-in page
public class FBConnectTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void signsInAndLoadsTheFriendsWithPictures() throws Exception {
    System.setProperty("facebookapi.data", TestData.friends(tmp.getRoot()).getPath());
    FBConnect client = new FBConnect(new InYourFriendsFace());
    assertTrue(client.login());
    assertTrue(client.startSession());
    assertEquals("Pat", client.getLoggedUserProfile().getName());

    ProfileCatalog catalog = client.getProfileCatalog();
    // Two of the three friends: Carol, whose picture is empty, is not in the catalog.
    assertEquals(2, catalog.getSize());
    Profile alice = catalog.getProfiles().get(0);
    Profile bob = catalog.getProfiles().get(1);
    assertEquals("Alice", alice.getName());
    assertEquals("Bob", bob.getName());
    assertEquals("1980-12-25", new SimpleDateFormat("yyyy-MM-dd").format(alice.getBirthday()));
    // Bob's birthday, 03/02, has no year and is expected back as null.
    assertNull(bob.getBirthday());

    client.loadBigImage(alice);
    // loadBigImage returns at once, so the test joins the load thread for up to ten seconds before
    // reading the picture. TestData writes that picture as 100 by 80.
    client.loadThread.join(10000);
    assertEquals(100, alice.getPic_big().width);
    assertEquals(80, alice.getPic_big().height);
  }

  @Test
  public void noSessionWithoutSignIn() {
    FBConnect client = new FBConnect(new InYourFriendsFace());
    assertFalse(client.startSession());
    // the requests fail without a session: nothing is loaded
    assertNull(client.getLoggedUserProfile());
    assertNull(client.getProfileCatalog());
  }
}
