import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class ProfileCatalog {
  
  // Arraylist for the profiles
  private ArrayList<Profile> profiles = new ArrayList<Profile>();
  
  //constructor
  public ProfileCatalog(){
  } 
  
  //adds a profile to the catalog
  public void addProfile(Profile profile){
    profiles.add(profile);
  }
  
  // returns an iterator
  public Iterator<Profile> getIterator(){
    return profiles.iterator();
  }
  
  // returns the number of profiles 
  public int getSize(){
    return profiles.size();
  }
  public ArrayList<Profile> getProfiles(){
    // This is the live list, so changes to it change the catalog.
    return profiles;
  }
  
  // get a random profile
  public Profile getRandomProfile(){
    
    Random generator = new Random();
    // Throws IllegalArgumentException when the catalog is empty.
    int rnd = generator.nextInt(profiles.size());
    return profiles.get(rnd);
  }
}
