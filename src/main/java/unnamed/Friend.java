package unnamed;

/**
 * One entry of the friend list (client.friends), filled from the friend list packet. world,
 * rank, worldType and worldFlags are stored multiplied by the factors the packet handler uses;
 * a world of 0 means offline.
 */
public class Friend {

   String name;
   String previousName;
   /**
    * 0 stays 0 under the stored factor, so a stored world of 0 still means offline.
    */
   int world;
   String worldName;
   int rank;
   int worldType;
   int worldFlags;
   boolean isNew;
   boolean isReferred;
   String note;

   /** Pushed by the friend-list script ops; nothing in this tree sets it. The value is not in this tree. */
   boolean visible;
}
