package unnamed;

/**
 * A pending notice that a friend logged in or out (world 0 means offline), queued in
 * client.friendNotices. A later notice for the same name with the opposite state unlinks this one;
 * ComponentCanvas shows it once it is more than 5 seconds old (timestamp: seconds, stored times
 * -745623495, read times -272744951) and then unlinks it.
 */
public class FriendNotice extends LinkNode {

   String name;
   int world;
   int timestamp;

   FriendNotice(String name, int world) {
      this.name = name;
      this.world = world;
      // The seconds are truncated to int before the factor is applied, and the product may wrap.
      this.timestamp = (int) (MonotonicClock.currentTime(1770815659) / 1000L) * -745623495;
   }
}
