package unnamed;

/**
 * A pending notice that a friend logged in or out (world 0 means offline), queued in
 * client.friendNotices. A later notice for the same name with the opposite state unlinks this one.
 */
public class FriendNotice extends LinkNode {

   String name;
   int world;

   FriendNotice(String name, int world) {
      this.name = name;
      this.world = world;
   }
}
